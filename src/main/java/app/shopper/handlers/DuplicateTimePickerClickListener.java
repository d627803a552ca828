/*
 * Opens a time picker on a click, seeded with the hour of day (0 to 23) and the minute of
 * fragment.remindCalendar and tagged with action 13.
 */
package app.shopper.handlers;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

import java.util.Calendar;

import app.dialog.TimePickerFragment;

public class DuplicateTimePickerClickListener implements View.OnClickListener {
    public final DuplicateShoppingListFragment fragment;


    @Override
    public void onClick(View v) { // hour, minute
        Bundle args = new Bundle();
        args.putInt("action", 13);
        args.putInt("hour",
                   this.fragment.remindCalendar.get(Calendar.HOUR_OF_DAY));
        args.putInt("minute",
                   this.fragment.remindCalendar.get(Calendar.MINUTE));
        // Shown through the activity's framework fragment manager, so getActivity() must be
        // non-null when the click arrives.
        TimePickerFragment.newInstance(args).show(this.fragment.getActivity().getFragmentManager(), "timePicker");
    }

    public DuplicateTimePickerClickListener(final DuplicateShoppingListFragment fragment) {
        this.fragment = fragment;
    }
}
