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
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        ListTitleViewHolder holder = (ListTitleViewHolder) paramViewHolder;
        Context localContext = this.context;
        localContext.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE).edit();
        new BackupManager(localContext);

        ItemCheckState sl = this.titles.get(paramInt);
        holder.titleView.setText(sl.name);

        // Only rows with a nonzero order set the strike icons. checked == 1 shows the strike icon;
        // any other value shows the un-strike icon.
        if (sl.order != 0) {
            holder.itemView.setVisibility(View.VISIBLE);

            if (sl.checked == 1) {
                holder.strikeView.setVisibility(View.VISIBLE);
                holder.unStrikeView.setVisibility(View.GONE);
            } else {
                holder.strikeView.setVisibility(View.GONE);
                holder.unStrikeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        // Every view type inflates the same list_title layout.
        return new ListTitleViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.list_title,
                paramViewGroup, false));
    }

    public ListTitleAdapter(ArrayList<ItemCheckState> paramArrayList, Context paramContext) {
        this.titles = paramArrayList;
        Log.v("iSaveMoney", "New Adapter number " + titles.size());

        this.context = paramContext;
        this.selectedIds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        Log.v("iSaveMoney", "New Adapter Number Now " + this.titles.size());
        return this.titles.size();
    }

    /**
     * Each distinct order value is its own view type, so a holder is only reused for rows with the
     * same order. An order-0 holder therefore only ever shows order-0 rows.
     */
    @Override
    public int getItemViewType(int paramInt) {
        return this.titles.get(paramInt).order;
    }

    public static class ListTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView strikeView;

        public ImageView unStrikeView;

        public ListTitleViewHolder(View paramView) {
            super(paramView);

            this.titleView = (TextView) paramView.findViewById(R.id.title);
            this.strikeView = (ImageView) paramView.findViewById(R.id.item_strike);
            this.unStrikeView = (ImageView) paramView.findViewById(R.id.item_un_strike);
        }
    }
}
