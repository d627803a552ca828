/*
 * Same confirmation flow as ConfirmDialog, but every argument is an int. Title, message, ok and no
 * are string resource ids, where 0 leaves that part out. Clicks always go to the host-activity
 * listener set in BaseForm.
 */
package com.pelrivel.ismbasescreens.base.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Generic dialog to confirm actions.
 */
public class ConfirmFragment extends BaseForm {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back or an outside touch dismisses the dialog without calling the listener.
        setCancelable(true);
        // getArguments() must be non-null; the defaults cover only missing keys.
        final int title = getArguments().getInt("title", 0);
        final int message = getArguments().getInt("message", 0);
        int ok = getArguments().getInt("ok", 0);
        int no = getArguments().getInt("no", 0);
        final int ok_action = getArguments().getInt("ok_action", 0);
        final int no_action = getArguments().getInt("no_action", 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (title != 0) builder.setTitle(title);
        if (message != 0) builder.setMessage(message);

        if (ok != 0) {
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User clicked OK
                    Bundle data = new Bundle();
                    data.putInt("action", ok_action);
                    // value 0 marks the positive button. The negative handler below sends 1, along
                    // with the caller's no_action code.
                    data.putInt("value", 0);
                    listener.onResult(data);
                }
            });
        }

        if (no != 0) {
            builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    //User clicked NO
                    Bundle data = new Bundle();
                    data.putInt("action", no_action);
                    data.putInt("value", 1);
                    listener.onResult(data);
                }
            });
        }

        return builder.create();
    }


}
