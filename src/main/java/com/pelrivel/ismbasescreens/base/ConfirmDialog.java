/*
 * Confirmation dialog built from string arguments: title, message, the ok and no labels, and the
 * ok_action and no_action codes. An empty or missing string leaves that part out. Each button
 * click packs its action code and a value (0 for ok, 1 for no) into a Bundle. The Bundle goes to
 * actionListener when it is set, and otherwise to the host activity that BaseForm.onCreate cast to
 * DialogResultListener.
 */
package com.pelrivel.ismbasescreens.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pelrivel.ismbasescreens.base.dialogs.BaseForm;

/**
 * Generic dialog to confirm actions.
 */

public class ConfirmDialog extends BaseForm {

    /**
     * Plain field set by the caller, not kept in the arguments. An instance recreated by the
     * framework starts with it null and sends clicks to the host listener.
     */
    public ActionListener actionListener;

    /**
     * Alternative to the host-activity listener. When actionListener is set, it receives the button
     * clicks in place of listener.
     */
    public interface ActionListener {
        void onPositive(Bundle data);
        void onNegative(Bundle data);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dismissing by back or an outside touch sends no result to either listener.
        setCancelable(true);
        final String title = getArguments().getString("title", "");
        final String message = getArguments().getString("message", "");
        String ok = getArguments().getString("ok", "");
        String no = getArguments().getString("no", "");
        // Action codes are opaque here: each is echoed back under "action", and a missing one
        // becomes 0.
        final int ok_action = getArguments().getInt("ok_action", 0);
        final int no_action = getArguments().getInt("no_action", 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (!title.equals("")) builder.setTitle(title);
        if (!message.equals("")) builder.setMessage(message);

        // A button appears only for a nonempty label. With both labels empty, the dialog can only
        // be closed by cancelling it.
        if (!ok.equals("")) {
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Bundle data = new Bundle();
                    data.putInt("action", ok_action);
                    data.putInt("value", 0);
                    // actionListener takes precedence; otherwise the host activity set in BaseForm gets
                    // onResult.
                    if (actionListener != null) actionListener.onPositive(data);
                    else listener.onResult(data);
                }
            });
        }

        if (!no.equals("")) {
            builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Bundle data = new Bundle();
                    data.putInt("action", no_action);
                    data.putInt("value", 1);
                    if (actionListener != null) actionListener.onNegative(data);
                    else listener.onResult(data);
                }
            });
        }
        return builder.create();
    }


}
