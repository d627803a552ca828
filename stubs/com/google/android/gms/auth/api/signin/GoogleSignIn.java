// Stands in for com.google.android.gms.auth.api.signin.GoogleSignIn: reads back the account that
// the host returned for GoogleSignInClient.getSignInIntent(), as the e-mail in the result's extra
// "email"; a result without one fails.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskImpl;

public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return email == null ? TaskImpl.<GoogleSignInAccount>forException(new Exception("No Google account was returned"))
                : TaskImpl.forResult(new GoogleSignInAccount(email));
    }
}
