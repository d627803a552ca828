/*
 * Failure handler for the storage delete task started by BackupDeleteClickListener. It closes that
 * task's progress dialog and shows a long toast with the deletion error text; the exception is
 * neither shown nor logged.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

/**
 *
 * Listen if the deletion of the file has failed
 */

public class DeleteFailureListener implements OnFailureListener {

    public final BackupActivity activity;
    public final ProgressDialog dialog;

    public DeleteFailureListener(BackupActivity activity, ProgressDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        dialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_while_deleting), Toast.LENGTH_LONG).show();
    }
}
