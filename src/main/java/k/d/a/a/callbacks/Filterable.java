package k.d.a.a.callbacks;

/**
 * Told whether an e-mail address is already taken.
 */
public interface Filterable {
    void onEmailCheckResult(Boolean exists);
}
