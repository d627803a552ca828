/*
 * Dialog button handler that stores the backup file at the saved adapter position as the
 * activity's selectedFile and then asks the activity to restore budgets.
 */
package app.shopper.handlers;

import android.content.DialogInterface;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;

public class BackupRestoreClickListener implements DialogInterface.OnClickListener{

    public final BackupActivity activity;
    public final int position;

    public BackupRestoreClickListener(BackupActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.selectedFile = activity.adapter.getItem(this.position);
        activity.performFileAction(BackupActivity.FileAction.RESTORE_BUDGETS);
    }
}
