/*
 * Turns the result of a short dynamic link request into a share intent for the invite. On success
 * it builds a plain-text send intent addressed to the typed email, with a subject from resources
 * and a body made of the typed message, a newline and the short link. It then opens the app
 * chooser and dismisses the invite dialog. On failure it only logs the exception message.
 */
package app.dialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;
import com.welrotor.diamondcoming.shopperslist.R;

public class InviteLinkListener implements OnCompleteListener<ShortDynamicLink> {


    public final InviteDialog inviteDialog;

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            Log.v("CallingInvite", "Get short link...");
            // Short link created
            Uri shortLink = task.getResult().getShortLink();
            task.getResult().getPreviewLink();

            // Create share intent
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // EXTRA_EMAIL takes an array of addresses, so the single input is wrapped in one.
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{inviteDialog.emailInput
                    .getText().toString()});
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, inviteDialog.getString(R.string
                    .invite_share_subject));
            shareIntent.putExtra(Intent.EXTRA_TEXT, inviteDialog.messageInput.getText()
                    .toString() + "\n" + shortLink.toString());
            inviteDialog.startActivity(Intent.createChooser(shareIntent, inviteDialog
                    .getString(R.string.invite_share_via)));

            // The dialog closes after the chooser is started, so its inputs are read before it
            // goes away.
            inviteDialog.dismiss();

        } else {
            // The dialog stays open on failure, and the user sees no message.
            Log.v("CallingInvite", "Error..." + task.getException().getMessage());
            // Error
        }
    }


    public InviteLinkListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

}
