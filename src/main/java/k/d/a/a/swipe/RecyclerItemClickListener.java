/*
 * Reports taps on RecyclerView rows without consuming any touch events. A GestureDetector decides
 * when a tap has completed. The touch point is then followed down through nested ViewGroups to the
 * deepest visible child under it, and that view is passed to the listener with the row's adapter
 * position.
 */
package k.d.a.a.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public final ItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ItemClickListener listener) {
        this.listener = listener;
        // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent return true for the
        // up event of a tap, while downs and scrolls return false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Stays -1 when no view holder is found for the touched view.
        int childPosition = -1;
        RecyclerView.ViewHolder child = RecyclerView.L(childView);
        if (child !=null )
            childPosition = child.getAdapterPosition();
        // Fires only when a tap has completed over a row and a listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            float x = e.getX();
            float y = e.getY();
            View target = childView;
            // Descend to the deepest visible child under the touch point
            while (childView instanceof ViewGroup && target != null) {
                // Moves the point into this group's coordinates, translation included, before
                // testing its children.
                x -= (float) childView.getLeft() + ViewCompat.getTranslationX(childView);
                y -= (float) childView.getTop() + childView.getTranslationY();
                ViewGroup group = (ViewGroup) childView;
                target = null;
                // Children are scanned from last to first because later children draw on top, so
                // the topmost visible hit wins.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View candidate = group.getChildAt(i);
                    if (candidate.getVisibility() == View.GONE)
                        continue;
                    float translationX = ViewCompat.getTranslationX(candidate);
                    float translationY = candidate.getTranslationY();
                    // Bounds include each child's x offset from ViewCompat.getTranslationX and its translationY.
                    if (x >= candidate.getLeft() + translationX && x <= candidate.getRight() + translationX
                            && y >= candidate.getTop() + translationY && y <= candidate.getBottom() + translationY) {
                        target = candidate;
                        break;
                    }
                }
                // When no child contains the point, target stays null and the loop ends on the
                // current view. Example: row at left 0, top 200, touch at (50, 230) gives (50, 30)
                // inside the row; a child spanning x 40–100 and y 10–50 contains it, so the walk
                // descends into that child.
                if (target != null)
                    childView = target;
            }
            listener.onItemClick(childView, childPosition);
        }
        // Always returns false, so the RecyclerView and its children still get every event and
        // scrolling keeps working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
