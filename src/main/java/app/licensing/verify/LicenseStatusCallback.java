/*
 * Receives the raw reply string of a licensing request.
 */
package app.licensing.verify;

public interface LicenseStatusCallback {
    void onLicenseStatus(String str);
}
