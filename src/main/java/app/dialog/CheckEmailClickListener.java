/*
 * Checks whether the email typed into an invite dialog belongs to a registered user, and if so
 * switches the dialog from its form to a found-user panel. A click hides the keyboard and
 * validates the text against the platform email pattern. It then shows a blocking spinner and runs
 * a one-shot query for user records whose email child equals the input. The anonymous UserListener
 * receives the looked-up profile through UserProfileCallback and updates the shared InviteDialog
 * fields.
 */
package app.dialog;

import com.google.firebase.database.DatabaseReference;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.welrotor.diamondcoming.shopperslist.Dialog.InviteDialog;
import com.welrotor.diamondcoming.shopperslist.R;
import app.data.repo.UserProfileCallback;
import app.data.repo.UserRepo;
import k.d.a.a.callbacks.UserListener;
import shopping.model.UserAccount;

public class CheckEmailClickListener implements View.OnClickListener {
    public final InviteDialog inviteDialog;
    public final UserRepo userRepository;


    @Override
    public void onClick(View v) {
        View view = inviteDialog.getActivity().getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) inviteDialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // An invalid address only sets an error on the field, so no spinner is shown and no query
        // is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(inviteDialog.emailInput.getText().toString()).matches()) {
            inviteDialog.emailInput.setError(inviteDialog.getContext().getString(R.string.invalid_email));
        } else {
            // The spinner cannot be cancelled, so the user waits until the listener dismisses it.
            final ProgressDialog progress = new ProgressDialog(inviteDialog.getActivity());
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.setMessage(inviteDialog.x(R.string.please_wait));
            progress.show();


            String email = inviteDialog.emailInput.getText().toString();
            UserListener listener = new UserListener() {
                @Override
                public void onUserChanged(UserAccount userProfile) {

                    // The spinner is dismissed before either branch, so it closes whether or not a
                    // profile comes back.
                    progress.dismiss();
                    if (userProfile != null) {
                        inviteDialog.userEmailText.setText(userProfile.email);
                        // The profile's gid, not its email, is what goes into the dialog's email
                        // field.
                        inviteDialog.email = userProfile.gid;

                        Animation slideOutLeftToRightAnimation = AnimationUtils.loadAnimation(inviteDialog.getContext(), R.anim.fragment_slide_out_right);
                        Animation slideInRightToLeft = AnimationUtils.loadAnimation(inviteDialog.getContext(), R.anim.fragment_slide_in_right);
                        // The listener is attached to the slide-in animation, so its callbacks
                        // follow the found-user container's entrance rather than the form's exit.
                        slideInRightToLeft.setAnimationListener(new InviteOutAnimationListener(inviteDialog));
                        inviteDialog.inviteForm.startAnimation(slideOutLeftToRightAnimation);
                        inviteDialog.userFoundContainer.startAnimation(slideInRightToLeft);
                    } else {
                        Log.v("SUCCESS_LOGIN", "USER PROFILE NOT FOUND ...");
                        inviteDialog.emailNotFoundMessage.setVisibility(View.VISIBLE);
                    }
                }
            };

            Log.v("HowIsUser", "userEmailExist..." + email);
            DatabaseReference dbRef = userRepository.dbRef;
            // A single-value event delivers the current query result once and then detaches, so
            // later changes to user records do not re-run onUserChanged.
            app.util.AppUtils.childEquals(new StringBuilder("/"), UserRepo.usersPath, dbRef, "email", email).addListenerForSingleValueEvent(new UserProfileCallback(userRepository, listener));
        }
    }


    public CheckEmailClickListener(InviteDialog inviteDialog, UserRepo userRepository) {
        this.inviteDialog = inviteDialog;
        this.userRepository = userRepository;
    }
}
