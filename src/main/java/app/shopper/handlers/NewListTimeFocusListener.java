/*
 * Opens a time picker when the new-list fragment's reminder time field gains focus. The picker
 * starts at the hour and minute currently held in the fragment's remindCalendar; losing focus does
 * nothing.
 */
package app.shopper.handlers;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.NewShoppingListFragment;

import java.util.Calendar;

import app.dialog.TimePickerFragment;

public class NewListTimeFocusListener implements View.OnFocusChangeListener {
    public final NewShoppingListFragment fragment;

    @Override
    public void onFocusChange(View v, boolean hasFocus) { // hour, minute
        if (hasFocus) {
            Bundle args = new Bundle();
            // The action value is passed to the picker unchanged. The hour comes from the 0–23
            // HOUR_OF_DAY field, so 2 PM is sent as 14.
            args.putInt("action", 13);
            args.putInt("hour",
                       this.fragment.remindCalendar.get(Calendar.HOUR_OF_DAY));
            args.putInt("minute",
                       this.fragment.remindCalendar.get(Calendar.MINUTE));
            TimePickerFragment.newInstance(args).show(this.fragment.getActivity().getFragmentManager(), "timePicker");

        }

    }

    public NewListTimeFocusListener(final NewShoppingListFragment fragment) {
        this.fragment = fragment;
    }
}
