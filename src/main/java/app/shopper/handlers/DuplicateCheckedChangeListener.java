/*
 * Shows or hides the duplicate-list fragment's reminder date/time group as a toggle changes. It
 * also sets the fragment's remindEnabled flag to match, so the flag always agrees with what the
 * user sees.
 */
package app.shopper.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

public class DuplicateCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DuplicateShoppingListFragment fragment;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.fragment.dateTimeRemindGroup.setVisibility(View.VISIBLE);
            this.fragment.remindEnabled = true;
        } else {
            // GONE, rather than INVISIBLE, also frees the group's layout space.
            this.fragment.dateTimeRemindGroup.setVisibility(View.GONE);
            this.fragment.remindEnabled = false;
        }
    }

    public DuplicateCheckedChangeListener(final DuplicateShoppingListFragment fragment) {
        this.fragment = fragment;
    }
}
