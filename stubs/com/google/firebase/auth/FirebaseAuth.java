// Stands in for com.google.firebase.auth.FirebaseAuth: getCurrentUser() (null when signed out),
// getApp(), getTenantId(), addAuthStateListener, signOut, the sign-in calls (signInWithCredential
// takes a Google credential); e_3 the backend (k.f.a.b.h.h.vf, accounts in memory),
// authStateListeners the auth-state listeners, linkWithCredential(user, credential) links an
// e-mail credential. Listeners are told on the main looper. Tests call FirebaseAuth.reset().
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import k.f.a.b.h.h.vf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.FirebaseApp;
import k.f.b.o.g0.j0;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private volatile FirebaseUser currentUser;
    public final vf e_3 = new vf();
    private final FirebaseApp app;
    private String tenantId;
    public final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (instances) {
            FirebaseAuth auth = instances.get(app.name);
            if (auth == null) {
                auth = new FirebaseAuth(app);
                instances.put(app.name, auth);
            }
            return auth;
        }
    }

    /** Signs everyone out, forgets every account and listener (for tests). */
    public static void reset() {
        synchronized (instances) {
            instances.clear();
        }
        vf.reset();
    }

    public FirebaseApp getApp() {
        return app;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        authStateListeners.add(listener);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    public Task<AuthResult> linkWithCredential(FirebaseUser user, EmailAuthCredential credential) {
        try {
            vf.Account account = vf.linkEmail(user.getUid(), credential.email, credential.password);
            return signedIn(account, false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(vf.signIn(email, password), false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(vf.createAccount(email, password), true);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    /** A Google credential signs in the account of its e-mail, made when new. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return signedIn(vf.signInWithGoogle(((GoogleAuthProvider.Credential) credential).idToken), false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public Task<AuthResult> signInAnonymously() {
        return signedIn(vf.createAnonymous(), true);
    }

    public void signOut() {
        updateCurrentUser(null);
    }

    private Task<AuthResult> signedIn(vf.Account account, boolean isNew) {
        j0 user = vf.user(account, app.name, isNew);
        updateCurrentUser(user);
        return TaskImpl.<AuthResult>forResult(new k.f.b.o.g0.e0(user));
    }

    /**
     * Makes user the current one (null signs out) and tells the listeners of a sign-in, a sign-out
     * or a change of user; a linked credential keeps the same user and tells none.
     */
    public void updateCurrentUser(FirebaseUser user) {
        String before = currentUser == null ? null : currentUser.getUid();
        currentUser = user;
        if (user == null ? before == null : user.getUid().equals(before)) {
            return;
        }
        for (final AuthStateListener listener : authStateListeners) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
