/*
 * Keeps the backup activity's file list in step with a realtime database child listener. Each
 * added or changed child is converted to a StoredFile and upserted into the activity's adapter.
 * Each removed child deletes the adapter entries that share its gid. After each of these three
 * events the activity's list visibility is recomputed, while moves and cancellations are ignored.
 */
package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;

import java.util.Iterator;

import shopping.model.StoredFile;
import app.shoppinglist.ui.UserFileAdapter;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class BackupFileListener implements ChildEventListener {

    public final BackupActivity activity;

    public BackupFileListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        // A snapshot that cannot be mapped gives null, so the upsert is skipped, but the
        // visibility update below still runs.
        StoredFile storedFile = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), StoredFile.class);
        if (storedFile != null) {
            activity.adapter.upsertFile(storedFile);
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
        // Added and changed children take the same path, so upsertFile receives files the adapter
        // may already hold.
        StoredFile storedFile = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), StoredFile.class);
        if (storedFile != null) {
            activity.adapter.upsertFile(storedFile);
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        StoredFile storedFile = CustomClassMapper.convertToCustomClass(dataSnapshot.node.node.getValue(), StoredFile.class);
        if (storedFile != null) {
            UserFileAdapter adapter = activity.adapter;
            // Walks the list with the iterator so entries can be removed during the loop; calling
            // list.remove inside a for-each would throw ConcurrentModificationException. Every
            // entry with the same gid is removed, not only the first.
            Iterator<StoredFile> iterator = adapter.files.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().gid.equals(storedFile.gid)) {
                    iterator.remove();
                }
            }
            // The adapter is notified whenever a file was decoded, even if no entry matched its
            // gid.
            adapter.notifyDataSetChanged();
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        // ignore
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
