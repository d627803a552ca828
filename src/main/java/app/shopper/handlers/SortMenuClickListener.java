/*
 * Shows a sort popup for the shopping list fragment. Each click builds a new PopupMenu with
 * Ascending and Descending entries, anchored to the fragment's sort button. The chosen title is
 * passed to sortDictionary unless the recents-only switch is on, and the button text always shows
 * the chosen title.
 */
package app.shopper.handlers;

import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.ShoppingListFragment;

public class SortMenuClickListener implements View.OnClickListener {
    public final ShoppingListFragment fragment;

    public SortMenuClickListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(fragment.requireActivity(), R.style.popupMenuStyle);
        // Anchored to fragment.sortButton, not to the clicked view v.
        PopupMenu sortPopup = new PopupMenu(ctw, fragment.sortButton);
        sortPopup.getMenu().add("Ascending");
        sortPopup.getMenu().add("Descending");

        sortPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(!fragment.recentsOnlySwitch.isChecked()) {
                    // The menu title string itself is what sortDictionary receives, so renaming an
                    // entry changes the value passed in.
                    fragment.sortDictionary(item.getTitle().toString());
                }
                fragment.sortButton.setText(item.getTitle());
                // Returning true marks the selection as handled.
                return true;
            }
        });

        sortPopup.show();
    }
}
