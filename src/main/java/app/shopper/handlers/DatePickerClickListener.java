/*
 * Opens a DatePickerFragment tagged "datePicker" when the view is clicked. It passes action code
 * 12, the reminder calendar's day, month and year as the initial date, and today's date as
 * min_day, min_month and min_year.
 */
package app.shopper.handlers;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.NewShoppingListFragment;

import java.util.Calendar;

import app.dialog.DatePickerFragment;

public class DatePickerClickListener implements View.OnClickListener {

    public final NewShoppingListFragment fragment;

    public DatePickerClickListener(NewShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Calendar currentCal = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("action", 12);
        args.putInt("day", fragment.remindCalendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged, so the picker
        // receives that same convention.
        args.putInt("month", fragment.remindCalendar.get(Calendar.MONTH));
        args.putInt("year", fragment.remindCalendar.get(Calendar.YEAR));
        args.putInt("min_day", currentCal.get(Calendar.DAY_OF_MONTH));
        args.putInt("min_month", currentCal.get(Calendar.MONTH));
        args.putInt("min_year", currentCal.get(Calendar.YEAR));
        DialogFragment datePicker = DatePickerFragment.newInstance(args);
        datePicker.show(fragment.getActivity().getFragmentManager(), "datePicker");
    }
}
