/*
 * Opens the messaging app through an sms: view intent with the shared list text prefilled. A long
 * toast appears if building the text or starting the activity throws, and the share dialog is
 * cancelled in either case.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;

import app.data.util.ShareTextBuilder;

public class SmsFormSendListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public SmsFormSendListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ShareTextBuilder shareBuilder = new ShareTextBuilder(fragment.getHostContext());

        // Both the text build and startActivity sit inside the try, so a failure in either ends in
        // the same toast and a stack trace.
        try {

            String listDescription = shareBuilder.buildShareText();
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", listDescription);
            fragment.startActivity(smsIntent);
        } catch (Exception e) {

            Toast.makeText(fragment.getHostContext(),
                    fragment.getHostContext().getString(R.string.fail_send_sms), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        fragment.getDialog().cancel();
    }
}
