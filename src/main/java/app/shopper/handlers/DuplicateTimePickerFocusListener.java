/*
 * When the attached view gains focus, opens a time picker dialog seeded with the hour and minute
 * of the fragment's remindCalendar, with action set to 13. Losing focus does nothing. The dialog
 * is shown through the hosting activity's fragment manager, so the fragment must still be attached
 * when focus arrives, because getActivity() is null otherwise.
 */
package app.shopper.handlers;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import app.dialog.TimePickerFragment;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

import java.util.Calendar;

public class DuplicateTimePickerFocusListener implements View.OnFocusChangeListener {

    public final DuplicateShoppingListFragment fragment;

    public DuplicateTimePickerFocusListener(DuplicateShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Bundle args = new Bundle();
            args.putInt("action", 13);
            // The hour of day (0 to 23), as the picker gives it back.
            args.putInt("hour", fragment.remindCalendar.get(Calendar.HOUR_OF_DAY));
            args.putInt("minute", fragment.remindCalendar.get(Calendar.MINUTE));
            DialogFragment timePicker = TimePickerFragment.newInstance(args);
            timePicker.show(fragment.getActivity().getFragmentManager(), "timePicker");
        }
    }
}
