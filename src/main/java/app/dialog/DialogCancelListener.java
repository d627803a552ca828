/*
 * Closes the share dialog it was created for by cancelling that fragment's Dialog when its view is
 * clicked.
 */
package app.dialog;

import android.view.View;

public class DialogCancelListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public DialogCancelListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.getDialog().cancel();

    }
}
