/*
 * Handles the result of a sign-in from the sign-in-to-continue screen. On failure it shows a long
 * toast with the sign_in_incorrect text and logs the exception's localized message. In every case
 * it then dismisses the progress dialog, if one was given.
 */
package app.shopper.handlers;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.R;
import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class SignInDismissListener implements OnCompleteListener<AuthResult> {

    public final SignInToContinueActivity activity;
    public final ProgressDialog dialog;

    public SignInDismissListener(SignInToContinueActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if(!task.isSuccessful())
        {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.sign_in_incorrect), Toast.LENGTH_LONG).show();
            Log.v("LoginTrace", task.getException().getLocalizedMessage());
        }
        // The listener may be built without a dialog. When there is one, it is dismissed on
        // success and failure alike.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
