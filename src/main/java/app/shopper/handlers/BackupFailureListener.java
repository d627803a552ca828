/*
 * Handles a failed backup task by closing the progress dialog given at construction and showing a
 * long toast with the backup error text. The exception itself is never read.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

public class BackupFailureListener implements OnFailureListener {
    public final BackupActivity activity;
    public final ProgressDialog progressDialog;

    public BackupFailureListener(BackupActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Exception e) {
        // Closed first so the waiting dialog does not stay on screen behind the toast.
        progressDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.error_while_backup),
                Toast.LENGTH_LONG).show();
    }
}
