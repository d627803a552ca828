/*
 * RecyclerView adapter over ItemCheckState entries that writes each entry's name into a title, and
 * for entries with a non-zero order shows either a strike or an unstrike icon. Every view type
 * inflates the same list_title layout.
 */
package app.shoppinglist.ui;

import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.R;

import java.util.ArrayList;

import app.support.backup.ItemCheckState;

/**
 * Shows ItemCheckState rows. The title shows the entry's name, and the entry's order also serves as
 * the view type.
 */
public class ListTitleAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemCheckState> titles;
    public ArrayList<String> selectedIds;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListTitleViewHolder holder = (ListTitleViewHolder) viewHolder;
        context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE).edit();
        new BackupManager(context);

        ItemCheckState entry = this.titles.get(position);
        holder.titleView.setText(entry.name);

        // Entries with order 0 get only their title; visibility and icons stay as the holder last
        // had them.
        if (entry.order != 0) {
            holder.itemView.setVisibility(View.VISIBLE);

            // Only a checked value of 1 shows the strike icon; any other value shows the unstrike
            // icon.
            if (entry.checked == 1) {
                holder.strikeView.setVisibility(View.VISIBLE);
                holder.unStrikeView.setVisibility(View.GONE);
            } else {
                holder.strikeView.setVisibility(View.GONE);
                holder.unStrikeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_title,
                parent, false));
    }

    public ListTitleAdapter(ArrayList<ItemCheckState> titles, Context context) {
        this.titles = titles;
        Log.v("iSaveMoney", "New Adapter number " + titles.size());

        this.context = context;
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        Log.v("iSaveMoney", "New Adapter Number Now " + this.titles.size());
        return this.titles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct order becomes its own view type and so its own recycling pool, though the
        // layout is the same.
        return this.titles.get(position).order;
    }

    public static class ListTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView strikeView;

        public ImageView unStrikeView;

        public ListTitleViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.title);
            this.strikeView = itemView.findViewById(R.id.item_strike);
            this.unStrikeView = itemView.findViewById(R.id.item_un_strike);
        }
    }
}
