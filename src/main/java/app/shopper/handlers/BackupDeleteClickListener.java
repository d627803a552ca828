/*
 * Deletes a stored backup file from cloud storage after the user confirms in a dialog. onClick
 * looks up the StoredFile at the saved adapter position and shows a spinner that cannot be
 * cancelled. It then runs a DeleteStorageTask on the storage command pool. That task completes a
 * TaskCompletionSource, and the resulting Task hands the outcome to DeleteSuccessListener or
 * DeleteFailureListener on the main thread. Both listeners dismiss the same dialog.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTaskScheduler;
import com.google.firebase.storage.DeleteStorageTask;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.R;

import shopping.model.StoredFile;

public class BackupDeleteClickListener implements DialogInterface.OnClickListener{


    public final BackupActivity activity;
    public final int position;

    public BackupDeleteClickListener(BackupActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final StoredFile toBeDeleted = activity.adapter.getItem(this.position);
        StorageReference storageRef = activity.fileStorage.getReference().child(toBeDeleted.filePath);

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays up until one of the two listeners dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage(activity.getString(R.string.storage_option_wait));
        dialog.show();

        // Delete the file
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        StorageTaskScheduler scheduler = StorageTaskScheduler.sInstance;
        DeleteStorageTask deleteTask = new DeleteStorageTask(storageRef, completionSource);
        StorageTaskScheduler.COMMAND_POOL_EXECUTOR.execute(deleteTask);
        Task task = completionSource.getTask();
        // Both listeners run on the main-thread executor because both dismiss the dialog and show
        // a Toast, which must happen on the UI thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DeleteSuccessListener(activity, dialog, toBeDeleted));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DeleteFailureListener(activity, dialog));
    }
}
