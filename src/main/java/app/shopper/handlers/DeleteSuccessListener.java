package app.shopper.handlers;

import com.google.firebase.database.DatabaseReference;
import com.google.android.gms.tasks.OnSuccessListener;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import shopping.model.StoredFile;
import app.util.AppUtils;

/**
 *
 * Responds if the deletion of the file was successful
 */

public class DeleteSuccessListener implements OnSuccessListener {

    public final BackupActivity activity;
    public final ProgressDialog dialog;
    public final StoredFile file;

    public DeleteSuccessListener(BackupActivity activity, ProgressDialog dialog, StoredFile file){
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onSuccess(Object o) {
        // The spinner is dismissed first, so it closes even if the cleanup below throws.
        dialog.dismiss();
        DatabaseReference dbRef = activity.database;
        StoredFile storedFile = this.file;
        // The database entry is removed only when the gid is not empty.
        if (AppUtils.isNotEmpty(storedFile.gid)) {
            // remove the file's database entry as well
            String userGid = storedFile.user_gid;
            AppUtils.ensureInitialized();
            // Path, for example: user_gid "u1" and gid "f9" give /users/u1/userFiles/f9.
            dbRef.child("/" + "users/" + userGid + "/userFiles"
                    + "/" + storedFile.gid).removeValue();
        }
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.success_while_deleting), Toast.LENGTH_LONG).show();
    }
}
