// Stands in for com.google.firebase.auth.FirebaseAuth, with the obfuscated members the code uses:
// f the current user (null when signed out), e_3 the backend (k.f.a.b.h.h.vf, accounts in memory),
// a the app, i the tenant id, d_4 the auth-state listeners; c(listener) adds one, e() signs out,
// k(user, credential) links an e-mail credential; plus the real names (signInWithCredential takes
// a Google credential). Listeners are told on the main looper. Tests call FirebaseAuth.reset().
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
import k.f.b.o.g0.j0;
import k.f.b.o.q_2;

public class FirebaseAuth {

    /** AuthStateListener. */
    public interface a {
        void a(FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    public volatile q_2 f;
    public final vf e_3 = new vf();
    public final k.f.b.d a;
    public String i;
    public final List<a> d_4 = new CopyOnWriteArrayList<>();

    private FirebaseAuth(k.f.b.d app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(k.f.b.d.c());
    }

    public static FirebaseAuth getInstance(k.f.b.d app) {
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

    public void c(final a listener) {
        d_4.add(listener);
        post(new Runnable() {
            @Override
            public void run() {
                listener.a(FirebaseAuth.this);
            }
        });
    }

    public void e() {
        updateCurrentUser(null);
    }

    public Task<k.f.b.o.d> k(q_2 user, k.f.b.o.e credential) {
        try {
            vf.Account account = vf.linkEmail(((j0) user).getUid(), credential.email, credential.password);
            return signedIn(account, false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        return (FirebaseUser) f;
    }

    public Task<k.f.b.o.d> signInWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(vf.signIn(email, password), false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public Task<k.f.b.o.d> createUserWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(vf.createAccount(email, password), true);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    /** A Google credential signs in the account of its e-mail, made when new. */
    public Task<k.f.b.o.d> signInWithCredential(AuthCredential credential) {
        try {
            return signedIn(vf.signInWithGoogle(((GoogleAuthProvider.Credential) credential).idToken), false);
        } catch (FirebaseAuthException e) {
            return TaskImpl.forException(e);
        }
    }

    public Task<k.f.b.o.d> signInAnonymously() {
        return signedIn(vf.createAnonymous(), true);
    }

    public void signOut() {
        e();
    }

    private Task<k.f.b.o.d> signedIn(vf.Account account, boolean isNew) {
        j0 user = vf.user(account, a.name, isNew);
        updateCurrentUser(user);
        return TaskImpl.<k.f.b.o.d>forResult(new k.f.b.o.g0.e0(user));
    }

    /**
     * Makes user the current one (null signs out) and tells the listeners of a sign-in, a sign-out
     * or a change of user; a linked credential keeps the same user and tells none.
     */
    public void updateCurrentUser(q_2 user) {
        String before = f == null ? null : ((j0) f).getUid();
        f = user;
        if (user == null ? before == null : ((j0) user).getUid().equals(before)) {
            return;
        }
        for (final a listener : d_4) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.a(FirebaseAuth.this);
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
