/*
 * Keeps the new-list reminder controls in step with a switch. Checking it shows the date/time
 * reminder group and sets remindEnabled. Unchecking hides the group with GONE, so it takes no
 * layout space, and clears the flag.
 */
package app.shopper.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.welrotor.diamondcoming.shopperslist.NewShoppingListFragment;

public class NewListCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    public final NewShoppingListFragment fragment;

    public NewListCheckedChangeListener(NewShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            fragment.dateTimeRemindGroup.setVisibility(View.VISIBLE);
            fragment.remindEnabled = true;
        }else{
            fragment.dateTimeRemindGroup.setVisibility(View.GONE);
            fragment.remindEnabled = false;
        }
    }
}
