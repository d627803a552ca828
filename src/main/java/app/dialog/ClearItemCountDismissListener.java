/*
 * Handles the review panel's later button: writes 0 to number_of_item through the dialog's
 * PrefsStore editor, commits, and cancels the dialog, leaving pref_asked_feedback unchanged.
 */
package app.dialog;

import android.view.View;

import app.data.util.PrefsStore;

public class ClearItemCountDismissListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public ClearItemCountDismissListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View view) {
        PrefsStore prefs = dialog.prefs;
        prefs.editor.putInt("number_of_item", 0);
        prefs.editor.commit();
        dialog.getDialog().cancel();
    }
}
