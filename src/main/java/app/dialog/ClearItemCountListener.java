/*
 * Handles the first panel's cancel button: writes 0 to number_of_item through the shared
 * PrefsStore editor, commits, and cancels the dialog without setting pref_asked_feedback.
 */
package app.dialog;

import android.view.View;

import app.data.util.PrefsStore;

public class ClearItemCountListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public ClearItemCountListener(AskFeedbackDialog dialogArg) {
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
