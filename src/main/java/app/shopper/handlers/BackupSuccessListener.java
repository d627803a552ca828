/*
 * Runs after a backup upload succeeds. It closes the progress dialog and records the uploaded file
 * as a StoredFile entry under the user's userFiles node in the realtime database. It then shows a
 * completion dialog whose button does nothing beyond closing it. The name and file path come from
 * the constructor, and the user gid comes from the activity's themePrefs.
 */
package app.shopper.handlers;

import androidx.appcompat.app.AlertDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.android.gms.tasks.OnSuccessListener;
import android.app.ProgressDialog;

import app.util.AppUtils;
import shopping.model.StoredFile;
import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BackupSuccessListener implements OnSuccessListener {
    public final BackupActivity activity;
    public final ProgressDialog progressDialog;
    public final String name, filePath;

    public BackupSuccessListener(BackupActivity activity, ProgressDialog progressDialog, String name, String filePath) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.name = name;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(Object taskSnapshot) {
        progressDialog.dismiss();

        StoredFile newFile = new StoredFile();
        newFile.user_gid = activity.themePrefs.getUserGid();
        newFile.name = name;
        newFile.filePath = this.filePath;
        // Seconds since the epoch. The value actually written is the insert_date placed into the
        // map further down, which replaces this one.
        newFile.insert_date = Calendar.getInstance().getTimeInMillis() / 1000;
        DatabaseReference usersRef = activity.database;
        AppUtils.ensureInitialized();
        // push() makes a new unique child key on the client, so the gid is known before anything
        // is written. For user gid u1 and key k9, the path built below is /users/u1/userFiles/k9.
        newFile.gid = usersRef.child("users" + "/" + newFile.user_gid + "/" + "userFiles").push().getKey();
        Map<String, Object> map = newFile.toMap();
        map.put("insert_date", System.currentTimeMillis() / 1000L);
        HashMap<String, Object> newVal = new HashMap<>();
        AppUtils.ensureInitialized();
        newVal.put("/" + "users" + "/" + newFile.user_gid
                + "/" + "userFiles" + "/" + newFile.gid, map);
        // One multi-path update relative to activity.database; no completion listener is attached
        // here.
        usersRef.updateChildren(newVal);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, activity.dialogTheme);
        builder.setMessage(activity.getString(R.string.backup_completed));
        builder.setPositiveButton(activity.getString(R.string.backup_completed_ok), new NoOpDialogListener(this));
        builder.create().show();
    }
}
