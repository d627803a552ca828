/*
 * Shows a time picker that starts at the caller's hour and minute and returns the chosen time with
 * the caller's action code. The current hour and minute are read first as defaults. The dialog's
 * 24-hour mode follows the device setting. The picked time goes to listener.onDismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends BaseDialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    public int hour, minute;
    public int action;

    public static TimePickerFragment newInstance(Bundle args) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        // The current hour is kept only when the arguments have no "hour" key.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Missing values read as 0.
        this.hour = getArguments().getInt("hour", 0);
        this.minute = getArguments().getInt("minute", 0);
        action = getArguments().getInt("action");

        // The given hour is used whenever one was passed, midnight and whole hours included
        if (getArguments().containsKey("hour")) {
            hour = this.hour;
        }
        // The minute is always taken from the arguments, so a missing minute starts at 0 rather
        // than the current minute, e.g. hour 14 with no minute opens at 14:00.
        minute = this.minute;

        return new TimePickerDialog(
                getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("hour", hourOfDay);
        bundle.putInt("minute", minute);

        // Nothing is sent when the dialog is dismissed without a time being set.
        listener.onDismissed(bundle);
    }
}
