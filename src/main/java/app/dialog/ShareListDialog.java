/*
 * Builds the dialog for sharing a list by email, SMS, WhatsApp or another app, from the
 * share_list_dialog layout. Each button gets its own listener object, and each of these receives
 * this dialog so it can reach the dialog and its fields. Two further buttons belong to the SMS
 * form, sending or cancelling. The dialog only wires views and returns the built AlertDialog, and
 * the listeners do all of the sharing work.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welrotor.diamondcoming.shopperslist.R;

public class ShareListDialog extends BaseDialogFragment {
    public Button negativeButton, emailButton, smsButton;
    public Button sendSmsButton, cancelSmsButton;
    public Button whatsappButton, otherButton;
    public AlertDialog.Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder is kept in a field, and the dialog returned below is built from it.
        builder = new AlertDialog.Builder(getActivity());
        FrameLayout view =
                (FrameLayout)
                        getActivity().getLayoutInflater().inflate(R.layout.share_list_dialog, null);

        negativeButton = (Button) view.findViewById(R.id.btn_negative);
        emailButton = (Button) view.findViewById(R.id.btn_email);
        smsButton = (Button) view.findViewById(R.id.btn_sms);

        LinearLayout choiceMethod = (LinearLayout) view.findViewById(R.id.choice_method);
        LinearLayout sendForm = (LinearLayout) view.findViewById(R.id.send_form);
        EditText phoneNumber = (EditText) view.findViewById(R.id.phone_number);

        cancelSmsButton = (Button) view.findViewById(R.id.cancel_sms);
        sendSmsButton = (Button) view.findViewById(R.id.send_sms);
        whatsappButton = (Button) view.findViewById(R.id.btn_whatsapp);
        otherButton = (Button) view.findViewById(R.id.btn_other);

        // Each listener is constructed with this fragment instead of a captured local, so the view
        // lookups above must finish before this wiring.
        negativeButton.setOnClickListener(new DialogCancelListener(this));
        emailButton.setOnClickListener(new EmailShareListener(this));
        smsButton.setOnClickListener(new SmsShareListener(this));
        whatsappButton.setOnClickListener(new WhatsAppShareListener(this));
        otherButton.setOnClickListener(new TextShareListener(this));

        // The send and cancel buttons of the SMS phone-number form.
        sendSmsButton.setOnClickListener(new SmsFormSendListener(this));
        cancelSmsButton.setOnClickListener(new SmsFormCancelListener(this));

        builder.setView(view);
        return builder.create();
    }
}
