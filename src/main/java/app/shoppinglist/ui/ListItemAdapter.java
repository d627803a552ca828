/*
 * RecyclerView adapter over ShoppingList objects that shows each list's name, creation date,
 * optional reminder and a checked mark. Selection lives in each list's own checked flag:
 * setItemChecked sets one flag and refreshes that row, and getSelectedGids rebuilds the gid list
 * from the flags. Every row uses one layout.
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
import java.util.Calendar;

import app.util.AppUtils;
import shopping.model.ShoppingList;

public class ListItemAdapter extends RecyclerView.Adapter {
  public ArrayList<ShoppingList> items;
  public Context context;
  /**
   * Replaced with a fresh list on each getSelectedGids call.
   */
  public ArrayList<String> selectedGids;

  public ListItemAdapter(ArrayList<ShoppingList> items, Context context) {
    this.context = context;
    this.items = items;
    context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE).edit();
    new BackupManager(context);
    this.items.size();
    this.selectedGids = new ArrayList();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ListItemAdapter.ListItemViewHolder holder = (ListItemAdapter.ListItemViewHolder)viewHolder;

    // A new listener is attached on every bind, carrying the position it was bound at.
    holder.itemView.setOnClickListener(new ItemPositionClickListener(this, position));
    ShoppingList sl = this.items.get(position);
    new BackupManager(this.context);
    Calendar calendar = Calendar.getInstance();
    // Dates are stored in seconds and scaled to milliseconds: 60 becomes 60000.
    calendar.setTimeInMillis(sl.getInsert_date() * 1000L);

    holder.creationDateView.setText(this.context.getResources().getString(R.string.created_date) + " " + AppUtils.formatDate(calendar.getTimeInMillis(), this.context));

    // Only a remind value of 1 shows the reminder; both branches set visibility because holders
    // are recycled.
    if (sl.getRemind() == 1) {
      holder.reminderView.setVisibility(View.VISIBLE);
      calendar = Calendar.getInstance();
      // Same seconds-to-milliseconds scaling as the creation date, formatted as date and time.
      calendar.setTimeInMillis(sl.getDatetime_remind() * 1000L);
      String date = AppUtils.formatDate(calendar.getTimeInMillis(), this.context);
      String time = AppUtils.formatTime(calendar.getTimeInMillis());
      holder.reminderView.setText(this.context.getResources().getString(R.string.reminder_date) + " " + date + " @ " + time);
    } else {
      holder.reminderView.setVisibility(View.GONE);
    }

    Log.v("AllList", "Item: " + sl.getName());
    holder.descriptionView.setText(sl.getName());

    // Both icons are set either way so a recycled holder never keeps the previous row's mark.
    if (sl.checked) {
      holder.checkOffView.setVisibility(View.GONE);
      holder.checkOnView.setVisibility(View.VISIBLE);
    } else {
      holder.checkOffView.setVisibility(View.VISIBLE);
      holder.checkOnView.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Log.v("AllList", "type: " + viewType);
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merge_list_item, parent, false);
    return new ListItemViewHolder(view);
  }

  /**
   * Sets the checked flag of the list at position; position must be a valid index into items.
   */
  public void setItemChecked(int position, boolean checked) {
    ShoppingList sl = this.items.get(position);
    sl.checked = checked;
    this.items.set(position, sl);
    // Rebinds only this row, so the check icons update without redrawing the list.
    notifyItemChanged(position);
  }

  @Override
  public int getItemCount() {
    Log.v("AllList", "List nb 2: " + this.items.size());
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  public ArrayList<String> getSelectedGids() {
    this.selectedGids = new ArrayList<>();

    // gids come out in the same order as items.
    for (ShoppingList sl : this.items) {
      if (sl.checked) {
        this.selectedGids.add(sl.gid);
      }
    }

    return this.selectedGids;
  }

  public static class ListItemViewHolder extends RecyclerView.ViewHolder {

    public TextView descriptionView;
    public TextView creationDateView;
    public TextView reminderView;
    public ImageView checkOnView;
    public ImageView checkOffView;

    public ListItemViewHolder(View itemView) {
      super(itemView);

      this.descriptionView = itemView.findViewById(R.id.description);
      this.creationDateView = itemView.findViewById(R.id.creationDate);
      this.reminderView = itemView.findViewById(R.id.reminderTime);
      this.checkOnView = itemView.findViewById(R.id.item_check_on);
      this.checkOffView = itemView.findViewById(R.id.item_check_off);
    }
  }
}
