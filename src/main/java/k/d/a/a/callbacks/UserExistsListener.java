package k.d.a.a.callbacks;

/**
 * Told whether an e-mail address is already taken.
 */
public interface UserExistsListener {
    void onEmailCheckResult(Boolean exists);
}
