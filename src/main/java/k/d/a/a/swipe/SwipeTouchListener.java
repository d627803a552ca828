/*
 * Swipe-to-dismiss for the rows of a RecyclerView reached through ViewPositionHelper. onTouch
 * records a down on a dismissable row and slides and fades its front view while the user drags
 * horizontally. On release it either animates the row off-screen or back into place. A row swiped
 * off becomes the single pendingDismiss, with its background view shown. collapsePendingDismiss
 * later shrinks that row to 1 px, and DismissAnimationListener reports onDismiss and restores the
 * views. The listener from createScrollListener collapses the pending row on any scroll-state
 * change and blocks new swipes during touch scrolling. The CollectionView must be a
 * ViewPositionHelper, because every use casts it to one.
 */
package k.d.a.a.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.list.adapter.PositionSource;
import app.list.adapter.ScrollForwarder;
import app.list.adapter.ViewPositionHelper;

public class SwipeTouchListener<CollectionView extends PositionSource> implements View.OnTouchListener {

    /**
     * canDismiss is checked at touch-down and again when a collapse ends, just before onDismiss is
     * called.
     */
    public interface Callbacks<CollectionView extends PositionSource> {
        void onDismiss(CollectionView listView, int position);
        boolean canDismiss(int position);
    }

    /**
     * compareTo returns another.position minus this.position, so sorting puts higher positions
     * first. For example, 3 compared with 5 gives 2, which places 5 before 3.
     */
    public class PendingDismiss implements Comparable {
        public int position;
        public SwipeItem swipeItem;

        public PendingDismiss(int position, SwipeItem swipeItem) {
            this.position = position;
            this.swipeItem = swipeItem;
        }

        @Override
        public int compareTo(Object another) {
            // Sort by descending position
            return ((PendingDismiss) another).position - position;
        }
    }

    /**
     * Wraps one row, which must be a ViewGroup whose child 0 is the front content and child 1 is
     * the background revealed after a swipe; swiped records that the content has already been
     * moved off.
     */
    public class SwipeItem {
        public final View container;
        public final View contentView;
        public final View backgroundView;
        public boolean swiped;

        public SwipeItem(ViewGroup container) {
            this.container = container;
            this.contentView = container.getChildAt(0);
            this.backgroundView = container.getChildAt(1);
            this.swiped = false;
        }

        /**
         * Once swiped, the content is off-screen and the background is what shows, so later drags
         * and animations move the background instead.
         */
        public View getContentView() {
            return swiped? backgroundView : contentView;
        }
    }

    /**
     * Starts below 2 so the first onTouch replaces it with the list width; it is re-read as long
     * as it stays under 2, for example while the list has zero width.
     */
    public int viewWidth = 1;
    public CollectionView listView;
    public Callbacks<CollectionView> callbacks;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Duration in milliseconds for every slide, fade and collapse animation, read from the
     * platform short animation time.
     */
    public long animationTime;

    public int touchSlop;
    /**
     * True only while the list is in touch-scroll state; new downs and moves are ignored
     * meanwhile.
     */
    public boolean paused;
    public boolean swiping;
    /**
     * Plus or minus touchSlop, subtracted from the drag distance so the row starts moving from
     * zero instead of jumping by the slop. Example: slop 8 and deltaX 20 give a translation of 12.
     */
    public int swipingSlop;
    /**
     * Non-null only during a gesture that began on a dismissable row; up, cancel and move ignore
     * events while it is null.
     */
    public VelocityTracker velocityTracker;

    public int downPosition;
    public SwipeItem downItem;
    /**
     * At most one swiped-away row waits here to be collapsed; a new swipe collapses the previous
     * one first.
     */
    public PendingDismiss pendingDismiss;

    public float downX;
    public float downY;

    public SwipeTouchListener(CollectionView listView, Callbacks<CollectionView> callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(((ViewPositionHelper)listView).recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The platform minimum is multiplied by 16 so only fast flings dismiss; a scaled minimum
        // of 50 px/s becomes 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationTime = ((ViewPositionHelper)listView).recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Returns the forwarder without attaching it; the caller must register it for scroll changes
     * to collapse the pending row and pause swiping.
     */
    public Object createScrollListener() {
        return new ScrollForwarder((ViewPositionHelper)listView, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                collapsePendingDismiss(); // Collapse the pending dismiss on scroll
                // A fling or idle state clears paused; only touch scrolling sets it.
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * If there is a pending dismiss the onDismiss method is called and the
     * dismissed view is made visible again
     * @return <code>true</code> if there was a pending dismiss
     */
    public boolean collapsePendingDismiss() {
        // Only a row whose slide-off animation has finished counts, because swiped is set in that
        // animation's end callback.
        boolean hadPendingDismiss = pendingDismiss!=null && pendingDismiss.swipeItem.swiped;
        if (hadPendingDismiss) {
            // The field is cleared before animating, so a second call, from a scroll or a new
            // swipe, cannot collapse the same row twice; the local copy keeps the row for the
            // animator listeners.
            final PendingDismiss pendingDismiss = this.pendingDismiss;
            this.pendingDismiss = null;

            // Reset the layout params height to animate it
            final ViewGroup.LayoutParams layoutParams = pendingDismiss.swipeItem.container.getLayoutParams();
            final int originalHeight = pendingDismiss.swipeItem.container.getHeight();

            // Animates from the current height down to 1 px; a 120 px row steps from 120 to 1 over
            // animationTime, and DismissAnimationListener puts the 120 back afterwards.
            ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime); //1px height
                animator.addListener(new DismissAnimationListener(SwipeTouchListener.this, pendingDismiss, layoutParams, originalHeight));

                animator.addUpdateListener(new HeightUpdateListener(SwipeTouchListener.this, layoutParams, pendingDismiss));

                animator.start();
        }
        return hadPendingDismiss;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Set the view width from the list view if it isn't known yet
        if (viewWidth<2)
            viewWidth = ((ViewPositionHelper)listView).recyclerView.getWidth();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused)
                    return false;

                // Find the views from this parent touch point
                Rect rect = new Rect();
                int childCount = ((ViewPositionHelper)listView).recyclerView.getChildCount();
                final int[] listViewCoordinates = new int[2];
                ((ViewPositionHelper)listView).recyclerView.getLocationOnScreen(listViewCoordinates);
                int x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];

                for (int i=0;  i< childCount; i++) {
                    View child = ((ViewPositionHelper)listView).recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        // A new SwipeItem is built on every down, so the swiped flag is carried
                        // over only when the touched row is the one already pending.
                        boolean wasSwiped = pendingDismiss != null
                                && pendingDismiss.position == ((ViewPositionHelper)listView).getViewPosition(child) && pendingDismiss.swipeItem.swiped;
                        downItem = new SwipeItem((ViewGroup)child);
                        downItem.swiped = wasSwiped;
                        break;
                    }
                }

                if (downItem!=null) {
                    downX = event.getRawX();
                    downY = event.getRawY();

                    downPosition = ((ViewPositionHelper)listView).getViewPosition(downItem.container);

                    // Rows that cannot be dismissed get no tracker, so every later event of this
                    // gesture is ignored.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    } else {
                        downItem = null; // don't touch non swipeable items
                    }
                }
                // A down is never consumed; falling through to return false lets the list handle
                // it normally.
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Nothing is tracked for this gesture, so there is nothing to undo.
                if (velocityTracker==null)
                    break;

                if (downItem!=null && swiping) {
                    // Cancelled
                    downItem.getContentView().animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationTime)
                            .setListener(null);
                }
                // Resets the gesture state exactly as ACTION_UP does, so the next down starts
                // clean.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downItem = null;
                downPosition = AbsListView.INVALID_POSITION;
                swiping = false;
                break;
            }

            case MotionEvent
                    .ACTION_UP:
                if (velocityTracker==null)
                    break;

                // ACTION_UP decides the outcome from total drag distance and release velocity.
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Units of 1000 give velocities in pixels per second, the same unit as the fling
                // limits.
                velocityTracker.computeCurrentVelocity(1000);
                final float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dismiss by distance: with viewWidth 1080, any drag beyond 540 px dismisses in
                // the drag direction whatever the speed. Both rules require swiping, so a plain
                // tap never dismisses.
                if (Math.abs(deltaX) > viewWidth/2 && swiping) { //be dismissed by distance
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) { //be dismissed by fling
                    // A drag left (deltaX -100) released with a rightward velocity (+900) gives
                    // false, so the row springs back.
                    dismiss = (velocityX < 0) == (deltaX < 0); //dismiss only if dragging was started in fling direction
                    dismissRight = velocityTracker.getXVelocity()>0;
                }

                if (dismiss && downPosition != AbsListView.INVALID_POSITION) {
                    final SwipeItem swipeItem = downItem;
                    final int position = downPosition;

                    // Handle the dismiss animation
                    swipeItem.getContentView().animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    PendingDismiss pendingDismiss = SwipeTouchListener.this.pendingDismiss;
                                    if (pendingDismiss != null) {
                                        // Swiping the row that is already pending again just
                                        // collapses it, which ends in onDismiss, and no new
                                        // pending dismiss is made.
                                        boolean isDifferent = pendingDismiss.position != position;

                                        // continuous dismissing
                                        int currentPosition = pendingDismiss.position;
                                        int newPosition = position;

                                        // The new position drops by one when the row being
                                        // collapsed lies above it: pending 2 and new 5 give 4,
                                        // while pending 7 and new 5 keep 5.
                                        if (currentPosition<newPosition)
                                            newPosition -= 1;
                                        // Collapses the previous pending row and clears the field;
                                        // the assignment below then stores the new one.
                                        collapsePendingDismiss(); // Collapse the pending dismiss

                                        if (!isDifferent) // The dismiss was collapsed
                                            return;
                                        // The row now shows its background, with the content
                                        // translated off and transparent.
                                        swipeItem.swiped=true;
                                        swipeItem.backgroundView.setVisibility(View.VISIBLE);

                                        pendingDismiss = new PendingDismiss(newPosition, swipeItem);
                                    } else {
                                        swipeItem.swiped=true;
                                        swipeItem.backgroundView.setVisibility(View.VISIBLE);

                                        pendingDismiss = new PendingDismiss(position, swipeItem);
                                    }
                                    SwipeTouchListener.this.pendingDismiss = pendingDismiss;
                                }
                            });
                } else {
                    // Cancelled
                    downItem.getContentView().animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationTime)
                            .setListener(null);
                }
                // Clears every piece of gesture state so that move and up events without a new
                // down are ignored.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downItem = null;
                downPosition = AbsListView.INVALID_POSITION;
                swiping = false;
                break;

            case MotionEvent
                    .ACTION_MOVE: {
                // MOVE events do nothing without an active gesture, or while the list is
                // touch-scrolling.
                if (velocityTracker==null || paused)
                    break;

                velocityTracker.addMovement(event);
                deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once horizontal travel passes the slop and vertical travel is
                // under half of it. With slop 8 and dx 20, dy 9 starts a swipe and dy 11 does not.
                // Once set, swiping stays true until up or cancel.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipingSlop = (deltaX > 0 ? touchSlop : -touchSlop);
                    ((ViewPositionHelper)listView).recyclerView.requestDisallowInterceptTouchEvent(true);

                    // Cancel the list view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    ((ViewPositionHelper)listView).recyclerView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    downItem.getContentView().setTranslationX(deltaX - swipingSlop);
                    // Alpha is 1 − 2·|dx|/width, clamped to [0.8, 1]. With width 1000, dx 50 gives
                    // 0.9 and dx 200 gives 0.6, which is clamped to 0.8.
                    downItem.getContentView().setAlpha(Math.max(0.8f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consuming the move keeps the list from scrolling while the row follows the
                    // finger.
                    return true;
                }
                break;
            }
        }
        // Events that don't continue a swipe are left unconsumed for the list to handle.
        return false;
    }
}
