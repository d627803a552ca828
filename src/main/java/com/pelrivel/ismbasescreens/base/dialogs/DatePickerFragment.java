/*
 * Date picker dialog whose initial date and limits come from the millisecond arguments
 * current_date, min_date and max_date; each is ignored when it is 0. With no current_date, the
 * picker opens on today. The chosen day goes to the host listener from BaseForm as milliseconds
 * under "value".
 */
package com.pelrivel.ismbasescreens.base.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends BaseForm implements DatePickerDialog.OnDateSetListener{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        // getArguments() must be set; any missing key reads as 0, meaning no limit.
        long minDate = getArguments().getLong("min_date", 0);
        long maxDate = getArguments().getLong("max_date", 0);
        long currentDate = getArguments().getLong("current_date", 0);
        if(currentDate != 0) c.setTimeInMillis(currentDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH); // Get current date


        DatePickerDialog datePicker = new DatePickerDialog(getContext(), this, year, month, day);


        // Each limit is applied on its own, so either may be set without the other.
        if (minDate != 0) {

            if (minDate > maxDate) {// the Throwable is created but not thrown
                new Throwable("Min date should be less or equal to Max date");
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(minDate);
            datePicker.getDatePicker().setMinDate(cal.getTimeInMillis());
        }
        if (maxDate != 0) {

            if (minDate > maxDate) {// the Throwable is created but not thrown
                new Throwable("Min date should be less or equal to Max date");
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(maxDate);
            datePicker.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }
        return datePicker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Starts from the current instant, so the returned millis keep the present time of day on
        // the chosen date.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        // month arrives zero-based, matching Calendar.MONTH, so it is stored unchanged.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        Bundle result = new Bundle();
        result.putLong("value", c.getTimeInMillis());
        listener.onResult(result);
    }




}
