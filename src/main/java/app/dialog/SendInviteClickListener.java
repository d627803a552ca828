/*
 * Forwards a click to the static InviteDialog.sendInvite for the dialog given at construction.
 */
package app.dialog;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

public class SendInviteClickListener implements View.OnClickListener {
    public final InviteDialog inviteDialog;

    @Override
    public void onClick(View v) {
        InviteDialog.sendInvite(inviteDialog);
    }

    public SendInviteClickListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }
}
