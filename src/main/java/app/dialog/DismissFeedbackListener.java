/*
 * Handles the write-feedback panel's later button: stores pref_asked_feedback as true and cancels
 * the dialog, leaving number_of_item as it was.
 */
package app.dialog;

import android.view.View;

public class DismissFeedbackListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public DismissFeedbackListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View vx) {
        dialog.prefs.setAskedFeedback(true);
        dialog.getDialog().cancel();
    }
}
