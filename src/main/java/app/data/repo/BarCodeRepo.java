/*
 * Holds the database reference for bar code data and the static path segment barCodes, which is
 * set after AppUtils.ensureInitialized runs.
 */
package app.data.repo;

import com.google.firebase.database.DatabaseReference;

import app.util.AppUtils;

public class BarCodeRepo {
    public static String barCodesPath;
    public DatabaseReference dbRef;

    static {
        AppUtils.ensureInitialized();
        barCodesPath = "barCodes";
    }

    public BarCodeRepo(DatabaseReference dbRef) {
        this.dbRef = dbRef;
    }
}
