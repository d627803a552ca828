/*
 * Opens a date picker on a click for DuplicateShoppingListFragment. The picker is seeded with the
 * day, month and year of fragment.remindCalendar and with today as the minimum date, all passed as
 * Bundle arguments with action 12.
 */
package app.shopper.handlers;

import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.DuplicateShoppingListFragment;

import java.util.Calendar;

import app.dialog.DatePickerFragment;

public class DuplicateDatePickerClickListener implements View.OnClickListener{
    public final DuplicateShoppingListFragment fragment;

    @Override
    public void onClick(View v) { // day, month, year, minday, minmonth, minyear
        final Calendar currentCalendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("action", 12);
        args.putInt("day", this.fragment.remindCalendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so these month values run from 0 to 11, and the picker
        // must read them the same way.
        args.putInt("month", this.fragment.remindCalendar.get(Calendar.MONTH));
        args.putInt("year", this.fragment.remindCalendar.get(Calendar.YEAR));
        args.putInt("min_day", currentCalendar.get(Calendar.DAY_OF_MONTH));
        args.putInt("min_month", currentCalendar.get(Calendar.MONTH));
        args.putInt("min_year", currentCalendar.get(Calendar.YEAR));
        DatePickerFragment.newInstance(args).show(this.fragment.getActivity().getFragmentManager(), "datePicker");

    }

    public DuplicateDatePickerClickListener(final DuplicateShoppingListFragment fragment) {
        this.fragment = fragment;
    }
}
