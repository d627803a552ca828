package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's dialogs. A dialog hands its result Bundle to the host activity, which must
 * implement DismissListener.
 */
public class BaseDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismissed(Bundle result);
    }

    /**
     * Stays null while the dialog is not attached to a host that implements DismissListener.
     */
    public DismissListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DismissListener) {
            listener = (DismissListener) context;
        }
    }

    public Context getHostContext() {
        return getActivity();
    }
}
