/*
 * Completion listener for Void tasks that ignores the outcome. Its constructor accepts a sign-in
 * activity but keeps no reference to it.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.SignInToContinueActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpVoidListener implements OnCompleteListener<Void> {


    @Override
    public void onComplete(final Task<Void> task) {

    }

    public NoOpVoidListener(final SignInToContinueActivity activity) {

    }
}
