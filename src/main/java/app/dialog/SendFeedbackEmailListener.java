/*
 * Opens an ACTION_SEND chooser for a plain-text feedback e-mail with one fixed recipient and a
 * subject from resources, then records pref_asked_feedback as true and cancels the dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.welrotor.diamondcoming.shopperslist.R;

public class SendFeedbackEmailListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public SendFeedbackEmailListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        // EXTRA_EMAIL takes an array of recipient addresses, not a single string.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@contact.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, dialog.getString(R.string.review_send_feedback));
        dialog.startActivity(Intent.createChooser(emailIntent, dialog.getString(R.string.review_feedback_header)));
        dialog.prefs.setAskedFeedback(true);
        dialog.getDialog().cancel();
    }
}
