package app.shopper.handlers;

import com.welrotor.diamondcoming.shopperslist.BackupActivity;

import java.util.Iterator;

import shopping.model.StoredFile;
import app.shoppinglist.ui.UserFileAdapter;
import k.f.b.r.a;

/**
 * Keeps the backup file adapter in step with the user's stored files and updates list visibility
 * after every event.
 */
public class BackupFileListener implements a {

    public final BackupActivity activity;

    public BackupFileListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(k.f.b.r.b dataSnapshot, String s) {
        // A snapshot that does not map to a StoredFile is skipped, but visibility still updates.
        StoredFile sf = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), StoredFile.class);
        if (sf != null) {
            activity.adapter.upsertFile(sf);
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void c(k.f.b.r.b dataSnapshot, String s) {
        StoredFile sf = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), StoredFile.class);
        if (sf != null) {
            activity.adapter.upsertFile(sf);
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void d(k.f.b.r.b dataSnapshot) {
        StoredFile bupFile = k.f.b.r.x.z0.p.a.b(dataSnapshot.a_5.g.getValue(), StoredFile.class);
        if (bupFile != null) {
            UserFileAdapter adapter = activity.adapter;
            // Removes every entry with the matching gid, not just the first, then notifies the
            // adapter once. Each entry's gid must be non-null.
            Iterator<StoredFile> iterator = adapter.files.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().gid.equals(bupFile.gid)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
        BackupActivity.updateListVisibility(activity);
    }

    @Override
    public void e(k.f.b.r.b dataSnapshot, String s) {
        // ignore
    }

    @Override
    public void a(k.f.b.r.c databaseError) {
    }
}
