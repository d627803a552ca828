/*
 * Finds the adapter position of a RecyclerView child view through the view holder bound to it.
 */
package app.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPositionHelper implements PositionSource {

    public final RecyclerView recyclerView;

    public ViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Returns -1 when the view has no view holder.
    public int getViewPosition(View view) {
        RecyclerView.ViewHolder holder = RecyclerView.L(view);
        int position = -1;
        if (holder != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while an adapter
            // update is still pending, so callers get -1 in that case as well.
            position = holder.getAdapterPosition();
        }
        return position;
    }
}
