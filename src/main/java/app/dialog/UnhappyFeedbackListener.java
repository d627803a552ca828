/*
 * Moves the feedback dialog from its first panel to the write-feedback panel when the unhappy
 * button is pressed, the same switch the confused button makes. The incoming panel becomes visible
 * when its slide starts, and the first panel goes GONE when that slide ends, so both are on screen
 * during the animation.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrotor.diamondcoming.shopperslist.R;

public class UnhappyFeedbackListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public UnhappyFeedbackListener(AskFeedbackDialog dialogArg) {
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
        // The outgoing animation has no listener of its own; the first panel is hidden only
        // through the incoming animation's end callback.
        dialog.askForFeedbackGroup.startAnimation(slideOutAnimation);
        dialog.askWriteFeedbackGroup.startAnimation(slideInAnimation);
    }
}
