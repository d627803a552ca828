package app.list.adapter;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

/**
* Forwards a RecyclerView's scroll state changes to an AbsListView.OnScrollListener.
* Scroll offsets are not forwarded.
*/
public class ScrollForwarder extends RecyclerView.OnScrollListener {

    public final AbsListView.OnScrollListener listener;

    /**
     * positionSource is accepted but never stored; only the listener is kept.
     */
    public ScrollForwarder(ViewPositionHelper positionSource, AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The listener gets null in place of an AbsListView, so it must not use its view argument.
        // RecyclerView's states 0, 1, 2 match AbsListView's idle, touch-scroll and fling, so
        // newState passes through unchanged.
        listener.onScrollStateChanged(null, newState);
    }
}
