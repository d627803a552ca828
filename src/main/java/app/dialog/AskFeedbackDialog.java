/*
 * Builds a feedback prompt from one layout holding three panels: a first panel with happy,
 * confused, unhappy and cancel buttons, a review panel and a write-feedback panel. onCreateDialog
 * finds the panels and buttons, keeps them in public fields and gives each button a listener that
 * holds this fragment, so the listeners can reach those fields and prefs. Happy slides in the
 * review panel; confused and unhappy slide in the write-feedback panel. The later and yes buttons
 * then reset the use counter, record that feedback was asked, open the store page or start a
 * feedback e-mail, and cancel the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welrotor.diamondcoming.shopperslist.R;

import app.data.util.PrefsStore;

public class AskFeedbackDialog extends BaseDialogFragment {
    public AlertDialog.Builder dialogBuilder;
    public Button happyButton, confuseButton, unhappyButton, cancelButton,
            laterPositiveButton, yesPositiveButton, laterNegativeButton, yesNegativeButton;
    public ViewGroup askForFeedbackGroup, askWriteFeedbackGroup, askReviewGroup;
    public PrefsStore prefs;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before any button can be clicked, because the listeners read dialog.prefs.
        prefs = new PrefsStore(getHostContext());
        dialogBuilder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent; setView on the builder attaches it to the dialog.
        final FrameLayout layout = (FrameLayout) getActivity().getLayoutInflater()
                .inflate(R.layout.ask_feed_back_dialog, null);
        askForFeedbackGroup = (ViewGroup) layout.findViewById(R.id.ask_for_feedback);
        askWriteFeedbackGroup = (ViewGroup) layout.findViewById(R.id.ask_write_feedback);
        askReviewGroup = (ViewGroup) layout.findViewById(R.id.ask_review);
        happyButton = (Button) layout.findViewById(R.id.btn_happy);
        confuseButton = (Button) layout.findViewById(R.id.btn_confuse);
        unhappyButton = (Button) layout.findViewById(R.id.btn_unhappy);
        cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
        laterPositiveButton = (Button) layout.findViewById(R.id.btn_later_positive_feedback);
        yesPositiveButton = (Button) layout.findViewById(R.id.btn_yes_positive_feedback);
        laterNegativeButton = (Button) layout.findViewById(R.id.btn_later_negative_feedback);
        yesNegativeButton = (Button) layout.findViewById(R.id.btn_yes_negative_feedback);
        // The listeners read the panel fields assigned above, so those lookups have to finish
        // before any click can arrive.
        confuseButton.setOnClickListener(new ConfuseFeedbackListener(this));
        unhappyButton.setOnClickListener(new UnhappyFeedbackListener(this));
        happyButton.setOnClickListener(new HappyFeedbackListener(this));
        cancelButton.setOnClickListener(new ClearItemCountListener(this));
        laterPositiveButton.setOnClickListener(new ClearItemCountDismissListener(this));
        yesPositiveButton.setOnClickListener(new RateAppListener(this));
        laterNegativeButton.setOnClickListener(new DismissFeedbackListener(this));
        yesNegativeButton.setOnClickListener(new SendFeedbackEmailListener(this));

        dialogBuilder.setView(layout);
        return dialogBuilder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("AFDestroy", "AskFeedBackDialog");
    }
}
