/*
 * The final field ties each listener to one dialog, and the clicked view is never read, so any
 * view can carry it.
 */
package app.dialog;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

/**
 * Hands the invite dialog to InviteDialog.shareInviteLink on click.
 */
public class ShareInviteLinkClickListener implements View.OnClickListener {
    public final InviteDialog dialog;

    public ShareInviteLinkClickListener(InviteDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View view) {
        InviteDialog.shareInviteLink(dialog);
    }
}
