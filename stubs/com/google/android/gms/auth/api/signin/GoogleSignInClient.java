// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInClient, a sign-in service: no
// Google account is ever signed in here, so d() (signOut) completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import k.f.a.b.l.i;
import k.f.a.b.l.i0;

public class GoogleSignInClient {
    public GoogleSignInClient(Context context) {
    }

    public i<Void> d() {
        return i0.forResult(null);
    }
}
