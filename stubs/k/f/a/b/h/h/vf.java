// Stands in for the Firebase Auth backend API (obfuscated vf): b(request) runs a request against
// accounts kept in memory for the process and returns its task. The password-reset requests it
// accepted are recorded in passwordResets; no e-mail is sent. Tests clear it with vf.reset().
package k.f.a.b.h.h;

import com.google.firebase.auth.FirebaseAuthException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;
import k.f.b.o.g0.j0;

public class vf {

    /** One account: its uid, e-mail and password when linked, and the linked providers. */
    public static class Account {
        public final String uid;
        public String email;
        public String password;
        public final List<String> providers = new ArrayList<>();

        Account(String uid) {
            this.uid = uid;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    public static final List<String> passwordResets = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void reset() {
        accounts.clear();
        passwordResets.clear();
    }

    /**
     * The task is finished before b returns, so listeners added later see the result at once,
     * while the Firebase backend answers asynchronously over the network.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Task b(ri request) {
        TaskImpl task = new TaskImpl();
        try {
            task.setResult(request.run(this));
        } catch (FirebaseAuthException e) {
            task.setException(e);
        }
        return task;
    }

    // ---------------------------------------------------------------- account operations

    public static synchronized Account createAccount(String email, String password) throws FirebaseAuthException {
        checkEmail(email);
        if (findByEmail(email) != null) {
            throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.");
        }
        checkPassword(password);
        Account a = new Account(newUid());
        a.email = email;
        a.password = password;
        a.providers.add("password");
        accounts.put(a.uid, a);
        return a;
    }

    public static synchronized Account createAnonymous() {
        Account a = new Account(newUid());
        accounts.put(a.uid, a);
        return a;
    }

    public static synchronized Account signIn(String email, String password) throws FirebaseAuthException {
        checkEmail(email);
        Account a = findByEmail(email);
        if (a == null) {
            throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (a.password == null || !a.password.equals(password)) {
            throw new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password.");
        }
        return a;
    }

    public static synchronized Account linkEmail(String uid, String email, String password) throws FirebaseAuthException {
        Account a = accounts.get(uid);
        if (a == null) {
            throw new FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account was not found.");
        }
        if (a.providers.contains("password")) {
            throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "User has already been linked to the given provider.");
        }
        checkEmail(email);
        // The account itself counts here too, so linking a password under the Google e-mail the
        // account already has fails in this stub, while Firebase links it.
        if (findByEmail(email) != null) {
            throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account.");
        }
        checkPassword(password);
        a.email = email;
        a.password = password;
        a.providers.add("password");
        return a;
    }

    /** The account of a Google e-mail, made when new, with Google linked; no e-mail is refused. */
    public static synchronized Account signInWithGoogle(String email) throws FirebaseAuthException {
        checkEmail(email);
        Account a = findByEmail(email);
        if (a == null) {
            a = new Account(newUid());
            a.email = email;
            accounts.put(a.uid, a);
        }
        if (!a.providers.contains("google.com")) {
            a.providers.add("google.com");
        }
        return a;
    }

    public static synchronized void requestPasswordReset(String email) throws FirebaseAuthException {
        checkEmail(email);
        if (findByEmail(email) == null) {
            throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        passwordResets.add(email);
    }

    public static synchronized j0 user(Account a, String appName, boolean isNew) {
        return new j0(appName, a.uid, a.email, a.providers, isNew);
    }

    private static Account findByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private static void checkEmail(String email) throws FirebaseAuthException {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
    }

    private static void checkPassword(String password) throws FirebaseAuthException {
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < 28; n++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
