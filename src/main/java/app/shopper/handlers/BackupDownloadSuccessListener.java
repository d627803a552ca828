/*
 * Handles a downloaded backup. It decodes the received bytes to a JSON string and makes sure a
 * goshopper_backup_temp folder exists under the FileStorage base directory. It then deletes the
 * plain files already in that folder, writes the JSON there under a fresh timestamped name and
 * starts RestoreBackupActivity with that file's full path. Storage errors are only logged to
 * Crashlytics, so the restore screen opens even when an earlier step failed.
 */
package app.shopper.handlers;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;
import com.welrotor.diamondcoming.shopperslist.RestoreBackupActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.storage.FileStorage;

public class BackupDownloadSuccessListener implements OnSuccessListener<byte[]> {
    public final BackupActivity activity;
    public final ProgressDialog progressDialog;

    public BackupDownloadSuccessListener(final BackupActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // The dialog is dismissed first, so it is gone before the file work and the switch to the
        // restore screen.
        this.progressDialog.dismiss();
        // new String(bytes) uses the platform default charset, which on Android is UTF-8, the same
        // encoding BackupUploader uses for the upload.
        String jsonString = new String(bytes);

        // The name joins the full month name, day, year and the 12-hour hour, minute and second
        // with underscores, so downloads with different timestamps get different files.
        String fileName = "go_shopper_backup_" + new SimpleDateFormat("MMMM_dd_yyyy_hh_mm_ss").format(new Date(Calendar.getInstance().getTimeInMillis())) + ".json";
        Context context = this.activity.getBaseContext();
        FileStorage fileHelper = new FileStorage(context);
        // The folder is created when it is missing or when a plain file holds that name. A failed
        // creation is only logged, and the steps below still run.
        if (!new File(fileHelper.baseDirectory, "goshopper_backup_temp").exists() || !new File(fileHelper.baseDirectory, "goshopper_backup_temp").isDirectory()) {
            // create new directory
            try {
                Log.v("AllFiles", "Create directory: goshopper_backup_temp");
                fileHelper.createDirectory(fileHelper.baseDirectory, "goshopper_backup_temp");
            } catch (FileStorage.StorageException e) {
                FirebaseCrashlytics.getInstance().log("iSaveMoney App log: " + e.getMessage());
                Log.v("AllFiles", "Fail create directory: " + "goshopper_backup_temp");
            }
        } else {
            try {
                Log.v("AllFiles", "Directory exists:  " + fileHelper.baseDirectory.getAbsolutePath());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("iSaveMoney App log: " + e.getMessage());
                Log.v("AllFiles", "Fail create directory: " + "goshopper_backup_temp");
            }
        }

        // collect the names of the files already in the temp folder and delete them
        ArrayList<String> fileArray = new ArrayList<String>();
        File externalStorage = Environment.getExternalStorageDirectory();
        context.getExternalCacheDir();
        // This listing path starts at the external storage root, while the deletions and the write
        // below resolve the folder under baseDirectory.
        String dirPath = externalStorage.getAbsolutePath() + File.separator + "goshopper_backup_temp" + File.separator;

        Log.v("AllFiles", dirPath);
        File file = new File(dirPath);
        // listFiles returns null when the folder is absent or unreadable, and then nothing is
        // deleted.
        File[] output = file.listFiles();
        if (output != null) {
            for (File temp : output) {
                if (!temp.isDirectory()) {
                    fileArray.add(temp.getName());
                    String fileName_temp = temp.getName();
                    String fullFilePath_temp = fileHelper.baseDirectory + File.separator + "goshopper_backup_temp" + File.separator + fileName_temp;
                    File file_temp = new File(fullFilePath_temp);
                    fileHelper.deleteFile(file_temp);
                }
            }
        }

        File directory = new File(fileHelper.baseDirectory + File.separator + "goshopper_backup_temp" + File.separator);
        try {
            fileHelper.writeFile(directory, fileName, jsonString);
        } catch (FileStorage.StorageException e) {
            FirebaseCrashlytics.getInstance().log("iSaveMoney App log: " + e.getMessage());
        }

        Intent openBackupsIntent = new Intent(this.activity, RestoreBackupActivity.class);
        Bundle extras = new Bundle();
        // The path is rebuilt from the same baseDirectory, folder and fileName as the write, so it
        // names the file just written.
        extras.putString("fullFilePath", fileHelper.baseDirectory.getAbsolutePath() + File.separator + "goshopper_backup_temp" + File.separator + fileName);
        openBackupsIntent.putExtras(extras);

        // The restore screen's result returns to BackupActivity under request code 135.
        this.activity.startActivityForResult(openBackupsIntent, 135);
        Log.v("ListBackups", "onChildRemoved- " + jsonString);
    }
}
