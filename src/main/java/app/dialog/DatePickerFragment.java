package app.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker whose start date and optional bounds come from arguments. The chosen date goes back
 * with the caller's action code through listener.onDismissed.
 */
public class DatePickerFragment extends BaseDialogFragment
        implements DatePickerDialog.OnDateSetListener {
    public int month, year, day;
    public int maxMonth, maxYear, maxDay;
    public int minMonth, minYear, minDay;
    public int action;

    public static DatePickerFragment newInstance(Bundle args) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is no default here, so a missing action reads as 0.
        action = getArguments().getInt("action");
        DatePickerDialog picker;
        final Calendar c = Calendar.getInstance();

        month = getArguments().getInt("month", 0);
        year = getArguments().getInt("year", 0);
        day = getArguments().getInt("day", 0);

        maxMonth = getArguments().getInt("max_month", 0);
        maxYear = getArguments().getInt("max_year", 0);
        maxDay = getArguments().getInt("max_day", 0);

        minMonth = getArguments().getInt("min_month", 0);
        minYear = getArguments().getInt("min_year", 0);
        minDay = getArguments().getInt("min_day", 0);

        // A zero year or day means "not given", and today is used instead. Months are zero-based,
        // so month 0 is January.
        if (year != 0 && day != 0) {
            picker = new DatePickerDialog(getActivity(), this, year, month, day);
        } else {
            picker =
                    new DatePickerDialog(
                            getActivity(),
                            this,
                            c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH),
                            c.get(Calendar.DAY_OF_MONTH));
        }
        // The same zero rule applies to the bounds. A missing year or day leaves that side
        // unbounded.
        if (maxYear != 0 && maxDay != 0) {
            // The calendar starts at now, so the limit keeps the current time of day. Setting is
            // lenient: maxMonth 1 with maxDay 31 resolves to a day in early March.
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(Calendar.YEAR, maxYear);
            maxDate.set(Calendar.MONTH, maxMonth);
            maxDate.set(Calendar.DATE, maxDay);

            picker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        if (minYear != 0 && minDay != 0) {
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, minYear);
            minDate.set(Calendar.MONTH, minMonth);
            minDate.set(Calendar.DATE, minDay);

            picker.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        return picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", dayOfMonth);

        listener.onDismissed(bundle);
    }
}
