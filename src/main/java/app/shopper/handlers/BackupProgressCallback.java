/*
 * Holds the activity and progress dialog of a backup run. BackupUploader casts its callback to
 * this type to dismiss the dialog and reach the activity for the upload.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;

import k.d.a.a.callbacks.BackupProgressTarget;

public class BackupProgressCallback implements BackupProgressTarget {
    public final BackupActivity activity;
    public final ProgressDialog progressDialog;

    public BackupProgressCallback(final BackupActivity activity, final ProgressDialog progressDialog){
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
