package app.shopper.handlers;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import app.dialog.TimePickerFragment;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

import java.util.Calendar;

public class TimePickerFocusListener implements View.OnFocusChangeListener {

    public final DuplicateShoppingListFragment fragment;

    public TimePickerFocusListener(DuplicateShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The picker opens only when the field gains focus, not when it loses it.
        if (hasFocus) {
            Bundle args = new Bundle();
            args.putInt("action", 13);
            // Calendar.HOUR is the 12-hour field (0 to 11), so a time of 14:30 passes hour 2.
            args.putInt("hour", fragment.remindCalendar.get(Calendar.HOUR));
            args.putInt("minute", fragment.remindCalendar.get(Calendar.MINUTE));
            DialogFragment timePicker = TimePickerFragment.newInstance(args);
            timePicker.show(fragment.j().getFragmentManager(), "timePicker");
        }
    }
}
