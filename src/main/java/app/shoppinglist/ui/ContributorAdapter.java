/*
 * RecyclerView adapter that shows one row per UserAccount in contributors, using a single view
 * type and a holder that caches the row's name TextView. Each row's text is built from the first
 * name, last name and email.
 */
package app.shoppinglist.ui;

import com.google.firebase.database.FirebaseDatabase;
import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.R;

import java.util.ArrayList;

import shopping.model.UserAccount;

public class ContributorAdapter extends RecyclerView.Adapter {

  public Context context;
  /**
   * Held by reference; getItemCount reads its size directly.
   */
  public ArrayList<UserAccount> contributors;

  public ContributorAdapter(ArrayList<UserAccount> contributors, Context context) {
    this.context = context;
    this.contributors = contributors;
    FirebaseDatabase.getInstance().getReference();
    // contributors must not be null, since its size is read here.
    Log.v("TestData", "Graph Items size: " + this.contributors.size());
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ContributorAdapter.ContributorViewHolder holder = (ContributorAdapter.ContributorViewHolder) viewHolder;
    context.getSharedPreferences("ShoppersList", Context.MODE_PRIVATE).edit();
    new BackupManager(context);

    UserAccount contributor = this.contributors.get(position);
    TextView nameView = holder.name;
    StringBuilder label = new StringBuilder();
    // A missing name part contributes nothing: first "Ann", last "Lee", email "e" gives "Ann Lee
    // (e)", and with both names null gives " (e)".
    label.append(contributor.first_name != null ? contributor.first_name + " " : "");
    label.append(contributor.last_name != null ? contributor.last_name : "");
    label.append(" (");
    label.append(contributor.email);
    label.append(")");
    nameView.setText(label.toString());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ContributorAdapter.ContributorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contributor_item, parent, false));
  }

  @Override
  public int getItemCount() {
    return this.contributors.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row shares one layout.
    return 0;
  }

  public static class ContributorViewHolder extends RecyclerView.ViewHolder {

    public TextView name;

    public ContributorViewHolder(View itemView) {
      super(itemView);
      // The name view is looked up once per holder and reused on every bind.
      this.name = itemView.findViewById(R.id.name);
    }
  }
}
