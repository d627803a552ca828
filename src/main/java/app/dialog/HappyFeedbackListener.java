/*
 * Moves the feedback dialog from its first panel to the review panel when the happy button is
 * pressed. Both slide animations are loaded from resources. The review panel becomes visible when
 * its animation starts, and the first panel goes GONE when that animation ends, so both stay
 * visible while it runs.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welrotor.diamondcoming.shopperslist.R;

public class HappyFeedbackListener implements View.OnClickListener {
    public final AskFeedbackDialog dialog;

    public HappyFeedbackListener(AskFeedbackDialog dialogArg) {
        dialog = dialogArg;
    }

    @Override
    public void onClick(View v) {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(dialog.getHostContext(), R.anim.fragment_slide_out_right);
        Animation slideInAnimation = AnimationUtils.loadAnimation(dialog.getHostContext(), R.anim.fragment_slide_in_right);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dialog.askReviewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.askForFeedbackGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Only the incoming animation carries a listener, so the first panel is hidden when the
        // review panel's slide finishes.
        dialog.askForFeedbackGroup.startAnimation(slideOutAnimation);
        dialog.askReviewGroup.startAnimation(slideInAnimation);
    }
}
