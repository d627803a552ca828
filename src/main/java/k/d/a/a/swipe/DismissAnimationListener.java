/*
 * Listens for the end of the height-collapse animation started by
 * SwipeTouchListener.collapsePendingDismiss. At the end it reports the dismiss to the owner's
 * callbacks, if canDismiss still allows that position. It then resets the row's views so the
 * container is back to full height, with the content showing and the background hidden. Without
 * this reset the view would keep its 1 px height, faded-out content and visible background.
 */
package k.d.a.a.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DismissAnimationListener extends AnimatorListenerAdapter {
    public final SwipeTouchListener owner;
    public final SwipeTouchListener.PendingDismiss pendingDismiss;
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;

    public DismissAnimationListener(SwipeTouchListener swipeTouchListener, SwipeTouchListener.PendingDismiss pendingDismiss, ViewGroup.LayoutParams layoutParams, int originalHeight) {
        this.owner = swipeTouchListener;
        this.pendingDismiss = pendingDismiss;
        this.layoutParams = layoutParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Notify the callbacks of the dismiss if the item may be dismissed
        if (owner.callbacks.canDismiss(pendingDismiss.position))
            owner.callbacks.onDismiss(owner.listView, pendingDismiss.position);

        // Posting queues the reset on the container's thread instead of running it inline, so it
        // runs after onDismiss has returned.
        pendingDismiss.swipeItem.contentView.post(new Runnable() {
            @Override
            public void run() {
                // Restore animated values
                pendingDismiss.swipeItem.contentView.setTranslationX(0);
                pendingDismiss.swipeItem.contentView.setAlpha(1);

                // Hide the background
                pendingDismiss.swipeItem.backgroundView.setVisibility(View.GONE);
                pendingDismiss.swipeItem.backgroundView.setTranslationX(0);
                pendingDismiss.swipeItem.backgroundView.setAlpha(1);

                // Restore the original height
                layoutParams.height = originalHeight;
                pendingDismiss.swipeItem.container.setLayoutParams(layoutParams);
            }
        });
    }
}
