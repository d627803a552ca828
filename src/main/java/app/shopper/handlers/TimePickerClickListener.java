/*
 * Opens a TimePickerFragment tagged "timePicker" on click. It passes action code 13 and the
 * reminder calendar's hour and minute as the starting time; unlike the date picker, it sets no
 * minimum.
 */
package app.shopper.handlers;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.NewShoppingListFragment;

import java.util.Calendar;

import app.dialog.TimePickerFragment;

public class TimePickerClickListener implements View.OnClickListener {

    public final NewShoppingListFragment fragment;

    public TimePickerClickListener(NewShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("action", 13);
        // HOUR_OF_DAY runs from 0 to 23, so 3 PM is passed as 15 rather than 3.
        args.putInt("hour", fragment.remindCalendar.get(Calendar.HOUR_OF_DAY));
        args.putInt("minute", fragment.remindCalendar.get(Calendar.MINUTE));
        DialogFragment timePicker = TimePickerFragment.newInstance(args);
        timePicker.show(fragment.getActivity().getFragmentManager(), "timePicker");
    }
}
