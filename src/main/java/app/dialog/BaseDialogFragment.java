package app.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's dialogs. A dialog hands its result Bundle to the host activity, which must
 * implement DismissListener; the three listener fields are that host under the names the dialogs
 * use.
 */
public class BaseDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismissed(Bundle result);

        default void onResult(Bundle result) { onDismissed(result); }

        default void onDialogResult(Bundle result) { onDismissed(result); }

        default void onAction(Bundle result) { onDismissed(result); }
    }

    /**
     * Stay null while the dialog is not attached to a host that implements DismissListener.
     */
    public DismissListener listener;
    public DismissListener resultListener;
    public DismissListener actionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DismissListener) {
            listener = resultListener = actionListener = (DismissListener) context;
        }
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Context getDialogContext() {
        return getActivity();
    }

    public Context getContextCompat() {
        return getActivity();
    }
}
