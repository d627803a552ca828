package app.dialog;

import static com.welrotor.diamondcoming.shopperslist.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import app.support.backup.BackupParcel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogResultTest {

    /** A host screen as the app's activities are: it takes dialog results through DismissListener. */
    public static class Host extends Activity implements BaseDialogFragment.DismissListener {
        final List<Bundle> results = new ArrayList<>();

        @Override
        public void onDismissed(Bundle result) {
            results.add(result);
        }
    }

    private static AlertDialog showConfirm(Host host) {
        Bundle args = new Bundle();
        args.putInt("ok", android.R.string.ok);
        args.putInt("no", android.R.string.cancel);
        args.putInt("action", 210);
        ConfirmDialog dialog = ConfirmDialog.newInstance(args);
        dialog.show(host.getFragmentManager(), "Confirm");
        host.getFragmentManager().executePendingTransactions();
        idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void confirmAnswerReachesTheHostAsBundle() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();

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
        parcel.setDataPosition(0);
        BackupParcel copy = BackupParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("Roboto Light", copy.name);
        assertTrue(copy.checked);
    }
}
