/*
 * The clicked view is unused, so one instance can serve any view of its dialog, and the final
 * field ties it to that dialog for good.
 */
package app.dialog;

import android.view.View;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

/**
 * Delegates to InviteDialog.animateViews for the dialog given at construction.
 */
public class InviteCancelClickListener implements View.OnClickListener {

    public final InviteDialog inviteDialog;

    @Override
    public void onClick(View v) {
        InviteDialog.animateViews(inviteDialog);
    }

    public InviteCancelClickListener(InviteDialog inviteDialog) {
        this.inviteDialog = inviteDialog;
    }
}
