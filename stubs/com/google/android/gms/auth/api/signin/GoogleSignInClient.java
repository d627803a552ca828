// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInClient, a sign-in service that
// is not rebuilt: getSignInIntent() asks the host for a Google account (the host hands it back as
// that request's result, see GoogleSignIn); the client keeps no account, so signOut()
// completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

public class GoogleSignInClient {
    public GoogleSignInClient(Context context) {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return TaskImpl.forResult(null);
    }
}
