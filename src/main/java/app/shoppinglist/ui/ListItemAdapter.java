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

/**
 * Shows shopping lists with their creation date, an optional reminder and a check mark. Selection
 * state lives in each ShoppingList.checked.
 */
public class ListItemAdapter extends RecyclerView.Adapter {
  public ArrayList<ShoppingList> items;
  public Context context;
  public ArrayList<String> selectedGids;

  public ListItemAdapter(ArrayList<ShoppingList> paramArrayList, Context paramContext) {
    this.context = paramContext;
    this.items = paramArrayList;
    paramContext.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE).edit();
    new BackupManager(paramContext);
    this.items.size();
    this.selectedGids = new ArrayList();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
    ListItemAdapter.ListItemViewHolder holder = (ListItemAdapter.ListItemViewHolder)paramViewHolder;

    // A new listener on every bind, so the stored position always matches the row now shown.
    holder.itemView.setOnClickListener(new ItemPositionClickListener(this, paramInt));
    ShoppingList sl = this.items.get(paramInt);
    Context context = this.context;
    new BackupManager(context);
    Calendar localCalendar = Calendar.getInstance();
    // insert_date is in seconds and Calendar needs milliseconds. 1000L keeps the product in long
    // arithmetic, so 1700000000 becomes 1700000000000 without int overflow.
    localCalendar.setTimeInMillis(sl.getInsert_date() * 1000L);

    holder.creationDateView.setText(this.context.getResources().getString(R.string.created_date) + " " + AppUtils.formatDate(localCalendar.getTimeInMillis(), this.context));

    // Only remind == 1 shows the reminder; any other value hides it. Both branches set visibility
    // because holders are reused across rows.
    if (sl.getRemind() == 1) {
      holder.reminderView.setVisibility(View.VISIBLE);
      localCalendar = Calendar.getInstance();
      localCalendar.setTimeInMillis(sl.getDatetime_remind() * 1000L);
      String date = AppUtils.formatDate(localCalendar.getTimeInMillis(), this.context);
      String str = AppUtils.formatTime(localCalendar.getTimeInMillis());
      holder.reminderView.setText(this.context.getResources().getString(R.string.reminder_date) + " " + date + " @ " + str);
    } else {
      holder.reminderView.setVisibility(View.GONE);
    }

    Log.v("AllList", "Item: " + sl.getName());
    holder.descriptionView.setText(sl.getName());

    // Both icons are set in either branch, so a reused holder does not keep the previous row's
    // check state.
    if (sl.checked) {
      holder.checkOffView.setVisibility(View.GONE);
      holder.checkOnView.setVisibility(View.VISIBLE);
    } else {
      holder.checkOffView.setVisibility(View.VISIBLE);
      holder.checkOnView.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
    Log.v("AllList", "type: " + paramInt);
    View view = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.merge_list_item, paramViewGroup, false);
    return new ListItemViewHolder(view);
  }

  /**
   * Sets the checked flag of the list at paramInt; paramInt must be a valid index into items.
   */
  public void setItemChecked(int paramInt, boolean paramBoolean) {
    ShoppingList sl = this.items.get(paramInt);
    sl.checked = paramBoolean;
    this.items.set(paramInt, sl);
    notifyItemChanged(paramInt);
  }

  @Override
  public int getItemCount() {
    Log.v("AllList", "List nb 2: " + this.items.size());
    return this.items.size();
  }

  @Override
  public int getItemViewType(int paramInt) {
    return 0;
  }

  /**
   * Rebuilds selectedGids from the checked flags on each call, in list order, and returns that new
   * list. Earlier returned lists are not changed. The result is empty when nothing is checked.
   */
  public ArrayList<String> getSelectedGids() {
    this.selectedGids = new ArrayList<>();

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

    public ListItemViewHolder(View paramView) {
      super(paramView);

      this.descriptionView = ((TextView) paramView.findViewById(R.id.description));
      this.creationDateView = ((TextView) paramView.findViewById(R.id.creationDate));
      this.reminderView = ((TextView) paramView.findViewById(R.id.reminderTime));
      this.checkOnView = ((ImageView) paramView.findViewById(R.id.item_check_on));
      this.checkOffView = ((ImageView) paramView.findViewById(R.id.item_check_off));
    }
  }
}
