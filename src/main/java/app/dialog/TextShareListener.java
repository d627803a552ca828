/*
 * Sends the list text as plain text with ACTION_SEND, letting the system pick the receiving app,
 * then cancels the share dialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import app.data.util.ShareTextBuilder;

public class TextShareListener implements View.OnClickListener {

    public final ShareListDialog fragment;

    public TextShareListener(ShareListDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ShareTextBuilder shareBuilder = new ShareTextBuilder(fragment.getHostContext());
        String listDescription = shareBuilder.buildShareText();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, listDescription);
        // The MIME type limits the offered apps to those that accept plain text.
        sendIntent.setType("text/plain");
        fragment.startActivity(sendIntent);

        fragment.getDialog().cancel();
    }
}
