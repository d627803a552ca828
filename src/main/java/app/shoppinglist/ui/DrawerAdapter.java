/*
 * Backs the navigation drawer's RecyclerView: position 0 is always an account header, and every
 * later position p shows items[p - 1]. Each ListSettingsBackup's theme doubles as its view type,
 * so 132 is the header (position 0 only), 127 a new-list header, 126 a separator, and any other
 * value a plain drawer item. DrawerViewHolder collapses these into its own viewType 0, 2 or 1,
 * which onBindViewHolder branches on. The constructor filters allItems through addVisibleItem,
 * which depends on accountExpanded, and fixes itemCount at one more than the visible items.
 * DrawerTouchListener turns single taps into clickOnItem calls carrying the adapter position.
 */
package app.shoppinglist.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrotor.diamondcoming.shopperslist.NavigationDrawerRecyclerView;
import com.welrotor.diamondcoming.shopperslist.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import app.support.backup.ListSettingsBackup;
import com.google.firebase.auth.FirebaseUser;

public class DrawerAdapter extends RecyclerView.Adapter {
  /**
   * Equal to the my_account string means nobody is shown as logged in; any other value is
   * displayed as the user's email.
   */
  public String accountLabel;
  /**
   * Full unfiltered list; items holds only the entries addVisibleItem accepted.
   */
  public ArrayList<ListSettingsBackup> allItems;
  /**
   * Chooses which themes addVisibleItem keeps and which dropdown arrow the header shows.
   */
  public boolean accountExpanded = false;
  public Context context;
  /**
   * getItemCount returns this value, so it must be recomputed whenever items changes.
   */
  public int itemCount;
  public ArrayList<ListSettingsBackup> items;
  public Typeface typeface;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DrawerViewHolder holder = (DrawerViewHolder)viewHolder;
    Log.v("iSaveMoney", position + " - " + holder.viewType);
    // Holder viewType 0 is only produced for the 132 header, that is, position 0.
    if (holder.viewType == 0) {
      if (this.context.getResources().getString(R.string.my_account).equals(this.accountLabel))
      {
        holder.notLoggedInLayout.setVisibility(View.VISIBLE);
        holder.loggedInLayout.setVisibility(View.GONE);
      }
      else
      {
        holder.notLoggedInLayout.setVisibility(View.GONE);
        holder.loggedInLayout.setVisibility(View.VISIBLE);
        holder.emailView.setText(this.accountLabel);
        holder.emailView.setTypeface(this.typeface, Typeface.NORMAL);
        if (this.accountExpanded)
        {
          holder.dropdownDown.setVisibility(View.GONE);
          holder.dropdownUp.setVisibility(View.VISIBLE);
        }
        else
        {
          holder.dropdownDown.setVisibility(View.VISIBLE);
          holder.dropdownUp.setVisibility(View.GONE);
        }
      }
      FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
      if ((user != null) && (user.isAnonymous())) {
        holder.accountProfile.setVisibility(View.GONE);
      }
    } else {
      // Minus one because the header occupies position 0.
      ListSettingsBackup item = this.items.get(position - 1);
      int theme = item.theme;
      // Themes 127 and 137 always get a bold title and an icon. Other rows split on the holder's
      // type: a separator (126, holder type 2) gets a bold title only, and a plain item (holder
      // type 1) gets a normal title.
      if ((theme != 127) && (theme != 137))
      {
        if (holder.viewType == 2)
        {
          holder.titleView.setText(item.comment);
          holder.titleView.setTypeface(this.typeface, Typeface.BOLD);
        }
        else
        {
          if (item.active != 0) {
            // active holds a drawable resource id; 0 leaves whatever icon the view already has.
            holder.iconView.setImageResource(item.active);
          }
          holder.titleView.setText(item.comment);
          holder.titleView.setTypeface(this.typeface, Typeface.NORMAL);
        }
      }
      else
      {
        Log.v("NewListDrawer", "New: " + item.comment);
        holder.titleView.setText(item.comment);
        holder.titleView.setTypeface(this.typeface, Typeface.BOLD);
        holder.iconView.setImageResource(item.active);
      }
      // Theme 137 rows replace the arrow with a switch whose state follows item.done.
      if (item.theme == 137)
      {
        holder.arrowView.setVisibility(View.GONE);
        holder.themeSwitch.setVisibility(View.VISIBLE);
        holder.themeSwitch.setChecked(item.done);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    // viewType is the value getItemViewType returned, so 132 appears only for position 0.
    if (viewType == 132) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false);
    } else {
      if (viewType == 127) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header_new_list, parent, false);
      } else if (viewType == 126) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_separator, parent, false);
      } else {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false);
      }
    } return new DrawerViewHolder(view, viewType);
  }

  public DrawerAdapter(ArrayList<ListSettingsBackup> allItems, Context context) {
    this.context = context;
    // The label starts at my_account, so the header first shows the not-logged-in layout.
    this.accountLabel = this.context.getResources().getString(R.string.my_account);
    this.items = new ArrayList<>();
    // accountExpanded is still false here, so entries with themes 124 and 125 are left out.
    for (ListSettingsBackup item : allItems) {
      addVisibleItem(item);
    }
    this.allItems = allItems;
    // One extra row for the header: five entries with one of theme 124 give four items and an
    // itemCount of 5.
    this.itemCount = (1 + this.items.size());
    if (Build.VERSION.SDK_INT >= 23)
    {
      this.context.getResources().getColor(R.color.black, null);
      this.context.getResources().getColor(R.color.blue, null);
    }
    else
    {
      this.context.getResources().getColor(R.color.blue);
      this.context.getResources().getColor(R.color.black);
    }
    // The typeface is applied to every title and to the header email.
    this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
    Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
  }

  @Override
  public int getItemCount() {
    return this.itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    boolean bool = false;
    int i = 0;
    // Position 0 maps to 132; any other position returns the theme of items[position - 1].
    if (position != 0) {
      bool = false;
    } else {
      bool = true;
    }
    if (bool) {
      i = 132;
    } else {
      i = (this.items.get(position - 1)).theme;
    }
    return i;
  }

  // with the account menu open only entries 124 and 125 are shown, otherwise all but those
  public final void addVisibleItem(ListSettingsBackup backup) {
    // Accepted entries are appended, so call order sets row order.
    if (this.accountExpanded) {
      int i = backup.theme;
      if ((i != 124) && (i != 125)) {
        return;
      }
    }
    else {
      int i = backup.theme;
      if ((i == 124) || (i == 125)) {
        return;
      }
    }
    this.items.add(backup);
  }

  public static class DrawerTouchListener implements RecyclerView.OnItemTouchListener
  {
    /**
     * Its onSingleTapUp returns true, so the detector reports true for the event that completes a
     * single tap.
     */
    public GestureDetector gestureDetector;
    public DrawerTouchListener.DrawerItemClickListener listener;

    public DrawerTouchListener(Context context, DrawerTouchListener.DrawerItemClickListener listener)
    {
      this.listener = listener;
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
      {
        @Override
        public boolean onSingleTapUp(MotionEvent event)
        {
          return true;
        }
      });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
    {
      View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
      int position;
      // The detector sees every intercepted event, but the branch runs only on a tap that lands on
      // a row while a listener is set.
      if ((childView != null) && (this.listener != null) && (this.gestureDetector.onTouchEvent(event)))
      {
        RecyclerView.ViewHolder holder = RecyclerView.L(childView);
        if (holder != null) {
          // getAdapterPosition itself can also return -1 when the row has no current adapter
          // position.
          position = holder.getAdapterPosition();
        } else {
          position = -1;
        }
        // The listener must be a NavigationDrawerRecyclerView.ItemClickHandler, or this cast
        // throws.
        NavigationDrawerRecyclerView.ItemClickHandler handler = (NavigationDrawerRecyclerView.ItemClickHandler)this.listener;
        // the header row is not animated
        if (position != 0)
        {
          AnimatorSet animatorSet = ((AnimatorSet)AnimatorInflater.loadAnimator(handler.drawer.context, R.animator.property_alpha_animator));
          animatorSet.setTarget(childView);
          animatorSet.start();
        }
        // Only non-negative positions are reported; position 0 is the header row.
        if (position >= 0) {
          handler.clickOnItem(position);
        }
      }
      // Returning false never claims the gesture, so the RecyclerView keeps handling touches such
      // as scrolling.
      return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {}

    public interface DrawerItemClickListener {
      void clickOnItem(int itemPosition);
    }
  }

  /**
   * Holds the views of whichever of the three layouts was inflated; fields for the other layouts
   * stay null.
   */
  public static class DrawerViewHolder extends RecyclerView.ViewHolder {
    public TextView emailView;

    public ImageView arrowView;

    public LinearLayout loggedInLayout;

    public LinearLayout notLoggedInLayout;

    public int viewType;

    public ImageView dropdownDown;

    public ImageView dropdownUp;

    public ImageView iconView;

    public SwitchCompat themeSwitch;

    public TextView titleView;

    public LinearLayout accountProfile;

    public DrawerViewHolder(View itemView, int viewType) {
      super(itemView);
      Log.v("iSaveMoney", "Type - " + viewType);
      // Remaps the adapter type: 132 becomes 0, 126 becomes 2, and every other value becomes 1,
      // which onBindViewHolder checks.
      if (viewType == 132) {
        this.emailView = itemView.findViewById(R.id.user_email);
        ImageView profilePicture = itemView.findViewById(R.id.profile_picture);
        this.notLoggedInLayout = itemView.findViewById(R.id.not_login);
        this.loggedInLayout = itemView.findViewById(R.id.logged_in);
        this.emailView = itemView.findViewById(R.id.user_email);
        this.dropdownDown = itemView.findViewById(R.id.dropdown_down);
        this.dropdownUp = itemView.findViewById(R.id.dropdown_up);
        this.accountProfile = itemView.findViewById(R.id.account_profile);
        viewType = 0;
      } else if (viewType == 126) {
        this.titleView = itemView.findViewById(R.id.title);
        viewType = 2;
      } else  {
        this.titleView = itemView.findViewById(R.id.title);
        this.iconView = itemView.findViewById(R.id.icon);
        this.arrowView = itemView.findViewById(R.id.arrow);
        this.themeSwitch = itemView.findViewById(R.id.switch_theme);
        viewType = 1;
      }

      this.viewType = viewType;
    }
  }
}
