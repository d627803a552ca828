package app.shopper.handlers;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import shopping.model.StoredFile;

/**
 * Deletes the stored backup file at position. A spinner blocks the screen until the success or
 * failure listener dismisses it.
 */
public class BackupDeleteClickListener implements DialogInterface.OnClickListener{


    public final BackupActivity activity;
    public final int position;

    public BackupDeleteClickListener(BackupActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The item is read at click time, so position must still index the adapter.
        final StoredFile toBeDeleted = activity.adapter.getItem(this.position);
        k.f.b.e0.m_2 storageRef = activity.fileStorage.c().f(toBeDeleted.filePath);

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The user cannot cancel the spinner; only DeleteSuccessListener or DeleteFailureListener
        // closes it.
        dialog.setCancelable(false);
        dialog.setMessage(activity.getString(R.string.storage_option_wait));
        dialog.show();

        // Delete the file
        k.f.a.b.l.j_2 completionSource = new k.f.a.b.l.j_2<>();
        k.f.b.e0.g0 scheduler = k.f.b.e0.g0.a_5;
        k.f.b.e0.c deleteTask = new k.f.b.e0.c(storageRef, completionSource);
        k.f.b.e0.g0.c.execute(deleteTask);
        k.f.a.b.l.i0 task = completionSource.a;
        task.h(k.f.a.b.l.k_2.a, new DeleteSuccessListener(activity, dialog, toBeDeleted));
        task.f(k.f.a.b.l.k_2.a, new DeleteFailureListener(activity, dialog));
    }
}
