/*
 * Same date-picker launch as DatePickerClickListener, but triggered by focus. When the view gains
 * focus, it opens a DatePickerFragment with action 12, the reminder date as the initial value and
 * today as the minimum.
 */
package app.shopper.handlers;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.NewShoppingListFragment;

import java.util.Calendar;

import app.dialog.DatePickerFragment;

public class DatePickerFocusListener implements View.OnFocusChangeListener {

    public final NewShoppingListFragment fragment;

    public DatePickerFocusListener(NewShoppingListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing. Each time the view gains focus again, another picker is
        // shown.
        if(hasFocus) {
            Calendar currentCal = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt("action", 12);
            args.putInt("day", fragment.remindCalendar.get(Calendar.DAY_OF_MONTH));
            args.putInt("month", fragment.remindCalendar.get(Calendar.MONTH));
            args.putInt("year", fragment.remindCalendar.get(Calendar.YEAR));
            args.putInt("min_day", currentCal.get(Calendar.DAY_OF_MONTH));
            args.putInt("min_month", currentCal.get(Calendar.MONTH));
            args.putInt("min_year", currentCal.get(Calendar.YEAR));
            DialogFragment datePicker = DatePickerFragment.newInstance(args);
            datePicker.show(fragment.getActivity().getFragmentManager(), "datePicker");
        }
    }
}
