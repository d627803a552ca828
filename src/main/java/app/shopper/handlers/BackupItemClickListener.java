/*
 * Routes clicks on a backup list row's buttons to the backup activity. The delete and restore
 * buttons each record the row position on the activity and then request the matching file action;
 * clicks on any other view are ignored.
 */
package app.shopper.handlers;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import k.d.a.a.swipe.ItemClickListener;

public class BackupItemClickListener implements ItemClickListener {
    public final BackupActivity activity;

    public BackupItemClickListener(BackupActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(View v, int position) {
        if(v.getId() == R.id.delete_button) {
            // Stored before performFileAction is called, so the activity already holds the row the
            // action refers to.
            activity.selectedPosition = position;
            activity.performFileAction(BackupActivity.FileAction.DELETE_FILE);
        } else if(v.getId() == R.id.restore_button) {
            activity.selectedPosition = position;
            activity.performFileAction(BackupActivity.FileAction.RESTORE_FILE);
        }
    }
}
