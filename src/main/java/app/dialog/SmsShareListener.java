/*
 * Prefills an SMS body with the list text, opens it through an sms: view intent, then cancels the
 * share dialog.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.util.ShareTextBuilder;

public class SmsShareListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public SmsShareListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ShareTextBuilder shareBuilder = new ShareTextBuilder(fragment.getHostContext());
        String listDescription = shareBuilder.buildShareText();
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        // "sms_body" is the extra that messaging apps read as the prefilled message text.
        smsIntent.putExtra("sms_body", listDescription);
        fragment.startActivity(smsIntent);
        fragment.getDialog().cancel();
    }
}
