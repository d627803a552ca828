/*
 * Applies each animated integer as the container's layout height, which drives the shrink toward 1
 * px started by collapsePendingDismiss. Assigning the height field alone does not trigger a
 * relayout; calling setLayoutParams does.
 */
package k.d.a.a.swipe;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final SwipeTouchListener.PendingDismiss pendingDismiss;

    public HeightUpdateListener(SwipeTouchListener swipeTouchListener, ViewGroup.LayoutParams layoutParams, SwipeTouchListener.PendingDismiss pendingDismiss) {
        this.layoutParams = layoutParams;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        pendingDismiss.swipeItem.container.setLayoutParams(layoutParams);
    }

}
