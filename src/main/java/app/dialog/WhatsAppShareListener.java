/*
 * Sends the list text as plain text to one fixed messaging app package. If starting the activity
 * throws, a long toast asks the user to install that app. The share dialog is cancelled in either
 * case.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;

import app.data.util.ShareTextBuilder;

public class WhatsAppShareListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public WhatsAppShareListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareTextBuilder shareBuilder = new ShareTextBuilder(fragment.getHostContext());
        String listDescription = shareBuilder.buildShareText();

        Intent sendIntent = new Intent();
        try {


            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, listDescription);
            sendIntent.setType("text/plain");

            // Fixing the package skips the chooser; when that app is missing, startActivity throws
            // ActivityNotFoundException, which the catch turns into the toast.
            sendIntent.setPackage("com.whatsapp");
            fragment.startActivity(sendIntent);
        } catch (Exception e) {

            Toast.makeText(fragment.getHostContext(), fragment.getHostContext().getString(R.string.install_whats_app),
                    Toast.LENGTH_LONG).show();
        }


        fragment.getDialog().cancel();
    }
}
