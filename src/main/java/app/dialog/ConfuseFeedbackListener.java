/*
 * Moves the feedback dialog from its first panel to the write-feedback panel when the confused
 * button is pressed. Both slide animations are loaded from resources. The incoming panel becomes
 * visible when its animation starts, and the first panel goes GONE when that same animation ends,
 * so both are on screen during the slide.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrotor.diamondcoming.shopperslist.R;

public class ConfuseFeedbackListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public ConfuseFeedbackListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View v) {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(dialog.getHostContext(), R.anim.fragment_slide_out_right);
        Animation slideInAnimation = AnimationUtils.loadAnimation(dialog.getHostContext(), R.anim.fragment_slide_in_right);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialog.askWriteFeedbackGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.askForFeedbackGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The outgoing animation has no listener; hiding the first panel is left to the end of the
        // incoming animation.
        dialog.askForFeedbackGroup.startAnimation(slideOutAnimation);
        dialog.askWriteFeedbackGroup.startAnimation(slideInAnimation);
    }
}
