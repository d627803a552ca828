/*
 * Animation callbacks for an InviteDialog: inviteForm is shown when the animation starts and
 * userFoundContainer is hidden when it ends, so both views are visible while it runs; repeats do
 * nothing.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;

public class InviteInAnimationListener implements Animation.AnimationListener {
    public final InviteDialog dialog;

    public InviteInAnimationListener(InviteDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.inviteForm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.userFoundContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
