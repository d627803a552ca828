// Stands in for com.google.android.gms.auth.api.signin.GoogleSignIn: reads back the account that
// the host returned for GoogleSignInClient.getSignInIntent(), as the e-mail in the result's extra
// "email"; a result without one fails.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import k.f.a.b.l.i0;

public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return email == null ? i0.<GoogleSignInAccount>forException(new Exception("No Google account was returned"))
                : i0.forResult(new GoogleSignInAccount(email));
    }
}
