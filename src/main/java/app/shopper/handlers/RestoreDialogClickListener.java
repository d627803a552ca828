/*
 * A dialog click listener that receives the restore activity at construction, keeps no reference
 * to it and takes no action when a button is pressed.
 */
package app.shopper.handlers;

import android.content.DialogInterface;

import com.welrotor.diamondcoming.shopperslist.RestoreBackupActivity;

public class RestoreDialogClickListener implements DialogInterface.OnClickListener {

    public RestoreDialogClickListener(RestoreBackupActivity restoreBackupActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
