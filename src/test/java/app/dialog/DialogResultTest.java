/*
 * Drives the app's platform-fragment dialogs inside a Robolectric activity and checks what each
 * gives back. Host collects every Bundle the dialogs hand to onDismissed. show() commits the
 * fragment transaction at once and runs idle() so getDialog() is ready. The picker test checks
 * that the date, its bounds and the time come from the arguments. The confirm test checks the
 * action code and answer returned, and a last test round-trips a BackupParcel through a Parcel.
 */
package app.dialog;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.support.backup.BackupParcel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogResultTest {

    /** A host screen as the app's activities are: it takes dialog results through DismissListener. */
    public static class Host extends Activity implements BaseDialogFragment.DismissListener {
        /**
         * Results in the order the dialogs were dismissed.
         */
        final List<Bundle> results = new ArrayList<>();

        @Override
        public void onDismissed(Bundle result) {
            results.add(result);
        }
    }

    /**
     * ok and no are string resource ids for the two buttons; action 210 is only an echo value,
     * expected back in each result.
     */
    private static AlertDialog showConfirm(Host host) {
        Bundle args = new Bundle();
        args.putInt("ok", android.R.string.ok);
        args.putInt("no", android.R.string.cancel);
        args.putInt("action", 210);
        return (AlertDialog) show(host, ConfirmDialog.newInstance(args));
    }

    private static Dialog show(Host host, BaseDialogFragment dialog) {
        dialog.show(host.getFragmentManager(), "dialog");
        // Runs the pending show transaction now; without it getDialog() could still be null.
        host.getFragmentManager().executePendingTransactions();
        idle();
        assertNotNull(dialog.getDialog());
        return dialog.getDialog();
    }

    /**
     * Formats as year-month-day with Calendar's zero-based month, so 15 January 2031 gives
     * "2031-0-15".
     */
    private static String day(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    // A January date (month 0), January bounds and a whole hour (minute 0) are all kept.
    @Test
    public void pickersOpenOnAGivenJanuaryDateWithinItsBoundsAndOnAGivenWholeHour() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        // Fills year, month and day, then min_year, min_month and min_day, then the max_ keys,
        // with days 15, 10 and 20, all in January 2031.
        for (String[] date : new String[][] {{"", "15"}, {"min_", "10"}, {"max_", "20"}}) {
            args.putInt(date[0] + "year", 2031);
            args.putInt(date[0] + "month", Calendar.JANUARY);
            args.putInt(date[0] + "day", Integer.parseInt(date[1]));
        }
        android.widget.DatePicker picker =
                ((DatePickerDialog) show(host, DatePickerFragment.newInstance(args))).getDatePicker();
        assertEquals("2031-0-15", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        assertEquals("2031-0-10", day(picker.getMinDate()));
        assertEquals("2031-0-20", day(picker.getMaxDate()));

        // Twelve hours from now, so the dialog cannot pass by opening at the current time: at
        // 09:xx it asks for 21, at 15:xx for 3.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        args.putInt("hour", hour);
        args.putInt("minute", 0);
        TimePickerDialog time = (TimePickerDialog) show(host, TimePickerFragment.newInstance(args));
        assertEquals(hour, shadowOf(time).getHourOfDay());
        assertEquals(0, shadowOf(time).getMinute());
    }

    @Test
    public void confirmAnswerReachesTheHostAsBundle() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        // Two separate dialogs, each from a new fragment; positive must report value 1 and
        // negative value 0, both with action 210.
        showConfirm(host).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        showConfirm(host).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals(2, host.results.size());
        assertEquals(210, host.results.get(0).getInt("action"));
        assertEquals(1, host.results.get(0).getInt("value"));
        assertEquals(210, host.results.get(1).getInt("action"));
        assertEquals(0, host.results.get(1).getInt("value"));
    }

    // A font or text-size picker row comes back from a parcel with its name and tick
    @Test
    public void pickerRowSurvivesAParcel() {
        BackupParcel row = new BackupParcel("Roboto Light", 1);
        row.checked = true;
        Parcel parcel = Parcel.obtain();
        row.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the first written byte.
        parcel.setDataPosition(0);
        BackupParcel copy = BackupParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Roboto Light", copy.name);
        assertTrue(copy.checked);
    }
}
