/*
 * Opens the app's store page from the review panel, then records pref_asked_feedback as true and
 * cancels the dialog.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class RateAppListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public RateAppListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View arg0) {
        // Tries the market: scheme first; when no activity handles it, the catch opens the web
        // page for the same package id instead.
        Uri uri = Uri.parse("market://details?id=" + dialog.getHostContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the back stack once it is left; NEW_DOCUMENT
        // together with MULTIPLE_TASK opens it in a new task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            dialog.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            dialog.getHostContext().getPackageName())));
        }
        // Runs after either branch; if the web fallback also throws, this and the cancel are
        // skipped.
        dialog.prefs.setAskedFeedback(true);
        dialog.getDialog().cancel();
    }
}
