package app.shared.common.callbacks;

/**
 * Told which way a confirm dialog ended.
 */
public interface ResultListener {
    void onResult(boolean result);
}
