/*
 * Receives text; LicenseResponseHandler passes it the serialized payload.
 */
package app.licensing.verify;

public interface MessageCallback {
    void onMessage(String str);
}
