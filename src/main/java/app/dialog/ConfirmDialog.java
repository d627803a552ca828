/*
 * Shows a yes/no confirmation whose title, message and button labels are string resource ids from
 * the arguments. Each part is left out when its id is 0. Both buttons report to the listener with
 * the same action, sending value 1 for the positive button and 0 for the negative one, then cancel
 * the dialog. newInstance attaches the arguments bundle.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialog extends BaseDialogFragment {

    public ConfirmDialog() {
    }

    /**
     * The bundle must carry the resource ids and the action read in onCreateDialog; with a null
     * bundle getArguments() returns null there and the reads throw.
     */
    public static ConfirmDialog newInstance(Bundle arg) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);



        int resourceTitle = getArguments().getInt("title", 0);
        int resourceMessage = getArguments().getInt("message", 0);
        int resourceOK = getArguments().getInt("ok", 0);
        int resourceNO = getArguments().getInt("no", 0);
        int theAction = getArguments().getInt("action", 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if(resourceTitle != 0) {
            builder.setTitle(resourceTitle);
        }

        if(resourceMessage != 0) {
            builder.setMessage(resourceMessage);
        }

        // With no "ok" id, no positive button is added; the same rule applies to the negative
        // button below.
        if(resourceOK != 0) {

            builder.setPositiveButton(resourceOK, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("action", theAction);
                    // The receiver tells the two buttons apart only by this value, since both send
                    // the same action.
                    bundle.putInt("value", 1);

                    listener.onDismissed(bundle);
                    ConfirmDialog.this.getDialog().cancel();
                }
            });

        }

        if(resourceNO != 0) {

            builder.setNegativeButton(resourceNO, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("action", theAction);
                    bundle.putInt("value", 0);
                    listener.onDismissed(bundle);
                    ConfirmDialog.this.getDialog().cancel();
                }
            });

        }

        return builder.create();

    }
}
