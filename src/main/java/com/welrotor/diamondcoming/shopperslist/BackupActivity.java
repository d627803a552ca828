/*
 * Lists the signed-in user's backup files from Firebase Realtime Database and runs backup, restore
 * and delete actions on them, using Firebase Storage for downloads. onCreate applies the theme,
 * then builds the toolbar, the storage and database handles, and the RecyclerView with its swipe
 * and click listeners. onStart empties the adapter and attaches a child listener to the user's
 * userFiles query, and onStop detaches it again. Backups start from the button or the menu only
 * while fewer than MAX_FILES_COUNT files are listed. The handler objects built here are given this
 * activity, whose public fields, performFileAction and updateListVisibility are open to them.
 */
package com.welrotor.diamondcoming.shopperslist;

import androidx.appcompat.app.AlertDialog;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.prefs.PreferenceStore;
import app.shopper.handlers.BackupDeleteClickListener;
import app.shopper.handlers.BackupDownloadSuccessListener;
import app.shopper.handlers.BackupFileListener;
import app.shopper.handlers.BackupItemClickListener;
import app.shopper.handlers.BackupProgressCallback;
import app.shopper.handlers.BackupRestoreClickListener;
import app.shopper.handlers.BackupTaskCallback;
import app.shopper.handlers.BackupUploader;
import app.shopper.handlers.DownloadFailureListener;
import app.shopper.handlers.BackupSwipeCallback;
import app.shoppinglist.ui.UserFileAdapter;
import shopping.model.StoredFile;
import app.data.repo.ShoppingListRepo;
import app.data.repo.ShoppingListSaver;
import app.data.util.PrefsStore;
import k.d.a.a.swipe.RecyclerItemClickListener;
import k.d.a.a.swipe.SwipeTouchListener;
import app.list.adapter.ViewPositionHelper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StreamDownloadTask;
import com.google.firebase.storage.GetBytesProcessor;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ChildEventListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.GetBytesSuccessListener;
import com.google.firebase.storage.GetBytesFailureListener;
import app.util.AppUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BackupActivity extends AppCompatActivity {
    private static final String TAG = "BackupActivity";

    /**
     * Upper limit on stored backups. With 5 files listed, both the button and the full_backup menu
     * item show the limit dialog instead of starting a backup.
     */
    private static final int MAX_FILES_COUNT = 5;

    /**
     * Its item count drives both the backup limit check and applyListVisibility. onStart swaps in
     * an empty files list before registering the child listener.
     */
    public UserFileAdapter adapter;
    public LinearLayout emptyView;
    public FirebaseStorage fileStorage;
    public DatabaseReference database;
    public Button backupButton;
    public StoredFile selectedFile;
    public PreferenceStore darkModePrefs;
    public PrefsStore themePrefs;
    public int toolbarColor;
    /**
     * filesListener and filesQuery are kept as a pair, so that onStart and onStop remove the same
     * listener from the same query it was added to.
     */
    public ChildEventListener filesListener;
    public Query filesQuery;
    public RecyclerView filesList;
    /**
     * Index into adapter.files of the chosen row. -1 means no row is chosen, and RESTORE_FILE and
     * DELETE_FILE then do nothing.
     */
    public int selectedPosition = -1;
    /**
     * AlertDialog theme constant passed to the limit and confirmation dialogs and to the restore
     * progress dialog.
     */
    public int dialogTheme;

    /**
     * dialogTheme starts at the light device default so dialogs have a theme even before onCreate
     * reads the dark mode preference.
     */
    public BackupActivity() {
        new ArrayList<>();
        dialogTheme = android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }

    /**
     * Static entry to applyListVisibility for code that holds only a reference to the activity.
     */
    public static void updateListVisibility(BackupActivity activity) {
        activity.applyListVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themePrefs = new PrefsStore(getApplicationContext());
        darkModePrefs = new PreferenceStore(getApplicationContext());
        // Reads the key pre_dark_mode, which is false when it was never set.
        boolean darkMode = darkModePrefs.getBoolean("pre_dark_mode", false);
        // Dialog theme: the light device default, or the dark one in dark mode
        dialogTheme = android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        if (darkMode) {
            dialogTheme = android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK;
        }

        // Set before setContentView so that the inflated views pick up the style. Only choices 1
        // to 3 have their own style here; any other value, 4 included, uses AppThemeOrange.
        setTheme(themePrefs.getThemeChoice() == 1 ? R.style.AppThemeBlueGrey :
                themePrefs.getThemeChoice() == 2 ? R.style.AppThemePurple :
                        themePrefs.getThemeChoice() == 3 ? R.style.AppThemeBlue : R.style.AppThemeOrange);

        setContentView(R.layout.activity_backup);

        Toolbar toolbar = findViewById(R.id.my_toolbar);

        int color;

        // The getColor overload that takes a theme exists from API 23 (M), so older devices use
        // the one-argument form. In both branches, choices 1 to 4 map to primary_1 to primary_4
        // and anything else maps to colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (themePrefs.getThemeChoice() == 1) {
                color = getResources().getColor(R.color.primary_1, null);
            } else if (themePrefs.getThemeChoice() == 2) {
                color = getResources().getColor(R.color.primary_2, null);
            } else if (themePrefs.getThemeChoice() == 3) {
                color = getResources().getColor(R.color.primary_3, null);
            } else if (themePrefs.getThemeChoice() == 4) {
                color = getResources().getColor(R.color.primary_4, null);
            } else {
                color = getResources().getColor(R.color.colorPrimary, null);
            }

        } else {
            if (themePrefs.getThemeChoice() == 1) {
                color = getResources().getColor(R.color.primary_1);
            } else if (themePrefs.getThemeChoice() == 2) {
                color = getResources().getColor(R.color.primary_2);
            } else if (themePrefs.getThemeChoice() == 3) {
                color = getResources().getColor(R.color.primary_3);
            } else if (themePrefs.getThemeChoice() == 4) {
                color = getResources().getColor(R.color.primary_4);
            } else {
                color = getResources().getColor(R.color.colorPrimary);
            }

        }
        toolbarColor = color;
        toolbar.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.tools_backup));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        filesList = findViewById(R.id.filesList);
        emptyView = findViewById(R.id.empty_recyclerView);
        backupButton = findViewById(R.id.button_backup);
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With MAX_FILES_COUNT or more rows listed, a dialog shows the message with
                // [count] replaced by 5, and its only button just closes it. Below the limit, a
                // backup starts.
                if (adapter.getItemCount() >= MAX_FILES_COUNT) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BackupActivity.this, dialogTheme);
                    String message = getString(R.string.exceed_backup_number).replace("[count]", Integer.toString(MAX_FILES_COUNT));
                    builder.setMessage(message);
                    builder.setNegativeButton(getString(R.string.select_two_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.create().show();
                } else {
                    performFileAction(FileAction.BACKUP_BUDGETS);
                }

            }
        });

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        Preconditions.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        firebaseApp.checkNotDeleted();
        String bucket = firebaseApp.getOptions().getStorageBucket();
        FirebaseStorage storageInstance;
        if (bucket == null) {
            storageInstance = FirebaseStorage.getInstanceImpl(firebaseApp, null);
        } else {
            try {
                firebaseApp.checkNotDeleted();
                storageInstance = FirebaseStorage.getInstanceImpl(firebaseApp, k.f.b.r.u.h.d0(firebaseApp, "gs://" + firebaseApp.getOptions().getStorageBucket()));
            } catch (UnsupportedEncodingException e) {
                // A bucket that cannot be parsed is logged and rethrown as
                // IllegalArgumentException, so onCreate fails instead of going on without storage.
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        // This is the root handle: paths under it come from each StoredFile's filePath, and query
        // paths are built from the database root reference.
        fileStorage = storageInstance;
        database = FirebaseDatabase.getInstance().getReference();

        themePrefs = new PrefsStore(getApplicationContext());

        // The adapter starts empty; rows only arrive after onStart registers the child listener.
        ArrayList<StoredFile> files = new ArrayList<>();

        filesList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);

        filesList.setLayoutManager(layoutManager);
        adapter = new UserFileAdapter(files, getApplicationContext());


        filesList.setAdapter(adapter);

        // Create the swipe listener
        final SwipeTouchListener swipeTouchListener = new SwipeTouchListener<>(new ViewPositionHelper(filesList), new BackupSwipeCallback(this));
        // The same SwipeTouchListener serves as the touch listener and also supplies the scroll
        // listener. BackupSwipeCallback is given this activity.
        filesList.setOnTouchListener(swipeTouchListener);
        filesList.setOnScrollListener((RecyclerView.OnScrollListener) swipeTouchListener.createScrollListener());

        // Create and register the click listener
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this, new BackupItemClickListener(this));
        // Row taps are handled by BackupItemClickListener, which is also given this activity.
        filesList.addOnItemTouchListener(itemClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh empty list keeps rows from an earlier start from showing twice, because a newly
        // added child listener is told about every existing child again.
        adapter.files = new ArrayList<>();
        adapter.notifyDataSetChanged();

        // Drop the previous listener before registering a new one
        Query query = filesQuery;
        // On the first start filesQuery is still null, so there is nothing to remove.
        if (query != null) {
            query.removeEventListener(filesListener);
        }

        // This runs right after the reset, so the empty view shows until the listener delivers
        // rows.
        applyListVisibility();

        String userGid = themePrefs.getUserUid();
        AppUtils.ensureInitialized();
        // Watches /users/<uid>/userFiles and keeps only children whose user_gid equals that same
        // uid. For uid abc, the path is /users/abc/userFiles filtered on user_gid == abc.
        filesQuery = database.child("/users/" + userGid + "/userFiles").orderByChild("user_gid").equalTo(userGid);
        BackupFileListener fileListener = new BackupFileListener(this);
        filesListener = fileListener;
        filesQuery.addChildEventListener(fileListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // We have to unregister the listeners, we will not stay synced in background
        Query query = filesQuery;
        // filesQuery keeps its value after the listener is removed, so the next onStart removes
        // the same listener again before it adds a new one.
        if (query != null) {
            query.removeEventListener(filesListener);
        }
    }

    /**
     * Shows the list when the adapter has at least one row; otherwise it hides the list and shows
     * the empty view.
     */
    public final void applyListVisibility() {
        Log.v("TraceFiles", "@3");
        if (adapter.getItemCount() > 0) {
            Log.v("TraceFiles", "@4");
            filesList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            Log.v("TraceFiles", "@5");
            filesList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.backup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the activity, and full_backup repeats the same limit check as the backup
        // button. Every branch still ends in super.onOptionsItemSelected, and that result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.full_backup) {
            if (adapter.getItemCount() >= MAX_FILES_COUNT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
                String message = getString(R.string.exceed_backup_number).replace("[count]", Integer.toString(MAX_FILES_COUNT));
                builder.setMessage(message);
                builder.setNegativeButton(getString(R.string.select_two_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.create().show();
            } else {
                performFileAction(FileAction.BACKUP_BUDGETS);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * List of available actions on a file
     */
    public enum FileAction {
        /**
         * Each constant passes the same two external-storage permissions to the varargs
         * constructor.
         */
        BACKUP_BUDGETS(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}),
        RESTORE_FILE(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}),
        DELETE_FILE(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}),
        RESTORE_BUDGETS(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

        FileAction(String... requiredPermissions) {
        }
    }

    /**
     * Runs one file action. BACKUP_BUDGETS ignores the selection; RESTORE_FILE and DELETE_FILE
     * need selectedPosition, RESTORE_BUDGETS needs selectedFile, and each of these three does
     * nothing when its value is unset.
     */
    public final void performFileAction(FileAction action) {
        switch (action) {
            case BACKUP_BUDGETS: {
                // The uploader gets the base context and the root database reference. The spinner
                // cannot be cancelled by the user and is passed to BackupProgressCallback; nothing
                // in this method dismisses it.
                BackupUploader uploader = new BackupUploader(getBaseContext(), database);
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.storage_option_wait));
                progressDialog.show();
                uploader.backupCallback = new BackupProgressCallback(this, progressDialog);
                ShoppingListRepo repo = new ShoppingListRepo(uploader.remoteDatabase);
                String userGid = uploader.prefs.getUserUid();
                BackupTaskCallback taskCallback = new BackupTaskCallback(uploader);
                // Starts a one-time read of /<userShoppingListsPath>/<uid>, and hands
                // ShoppingListSaver the repo, this empty list and the task callback that wraps the
                // uploader.
                ArrayList lists = new ArrayList<>();
                // Read the user's shopping lists once, then hand them to the uploader
                repo.dbRef.child("/" + ShoppingListRepo.userShoppingListsPath + "/" + userGid)
                        .addListenerForSingleValueEvent(new ShoppingListSaver(repo, lists, taskCallback));
                break;
            }

            case RESTORE_FILE: {

                // The selection is copied into a final local, so the yes button acts on the row
                // that was chosen when the dialog was built, even if selectedPosition changes
                // while the dialog is open.
                if (this.selectedPosition != -1) {
                    final int position = this.selectedPosition;
                    final StoredFile file = this.adapter.files.get(position);

                    // [file] in the message is replaced by the chosen file's name; Cancel only
                    // closes the dialog.
                    String message = getString(R.string.backup_confirm_restore).replace("[file]", file.name);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(R.string.backup_confirm_yes), new BackupRestoreClickListener(this, position));
                    // A null listener allows the button to dismiss the dialog and take no further action.
                    builder.setNegativeButton(getString(R.string.backup_confirm_cancel), null);
                    builder.create().show();
                }

                break;
            }

            case DELETE_FILE: {
                // Same flow as RESTORE_FILE, but with BackupDeleteClickListener on the confirming
                // button.
                if (this.selectedPosition != -1) {
                    final int position = this.selectedPosition;
                    final StoredFile file = this.adapter.files.get(position);

                    String message = getString(R.string.backup_confirm_delete).replace("[file]", file.name);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogTheme);
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(R.string.backup_confirm_yes), new BackupDeleteClickListener(this, position));
                    // A null listener allows the button to dismiss the dialog and take no further action.
                    builder.setNegativeButton(getString(R.string.backup_confirm_cancel), null);
                    builder.create().show();
                }
                break;
            }

            case RESTORE_BUDGETS: {
                if (this.selectedFile != null) {
                    // The file's filePath is resolved as a child of the storage root reference.
                    final StorageReference storageRef = this.fileStorage.getReference()
                            .child(this.selectedFile.filePath);
                    // This spinner uses dialogTheme, cannot be cancelled, and is handed to both
                    // result listeners below.
                    ProgressDialog progressDialog = new ProgressDialog(BackupActivity.this, dialogTheme);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(getString(R.string.storage_option_wait));
                    progressDialog.show();

                    // Download the backup file into memory (at most 1 MB)
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    StreamDownloadTask downloadTask = new StreamDownloadTask(storageRef);
                    // The processor caps the in-memory download at 1024 * 1024 bytes. It and the
                    // task's own success and failure listeners all receive the same completion
                    // source.
                    GetBytesProcessor processor = new GetBytesProcessor(storageRef, 1024 * 1024, source);
                    Preconditions.checkNotNull(processor);
                    // The task takes only one processor, so this check requires that none was
                    // attached before this one.
                    Preconditions.checkState(downloadTask.processor == null);
                    downloadTask.processor = processor;
                    downloadTask.addOnSuccessListener(new GetBytesSuccessListener(storageRef, source));
                    downloadTask.addOnFailureListener(new GetBytesFailureListener(storageRef, source));
                    // The download is scheduled only when tryChangeState accepts the state change.
                    if (downloadTask.tryChangeState(2, false)) {
                        downloadTask.schedule();
                    }

                    // Results are watched on the completion source's task, and both listeners run
                    // on the main thread, where the dialog and views can be touched.
                    Task task = source.getTask();
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BackupDownloadSuccessListener(this, progressDialog));
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DownloadFailureListener(this, progressDialog));
                }
                break;
            }

            // All four constants have cases above, so this log is reached only by a constant added
            // without one.
            default: {
                Log.e(TAG, "Can't perform unhandled file action: " + action);
            }
        }
    }

}
