/*
 * Animation callbacks for an InviteDialog that reverse InviteInAnimationListener:
 * userFoundContainer is shown when the animation starts and inviteForm is hidden when it ends;
 * repeats do nothing.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

public class InviteOutAnimationListener implements Animation.AnimationListener {
    public final InviteDialog dialog;

    public InviteOutAnimationListener(InviteDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.userFoundContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.inviteForm.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
