/*
 * Click listener that does nothing; the constructor argument is ignored and not stored.
 */
package app.shopper.handlers;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(final BackupSuccessListener backupSuccessListener){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
