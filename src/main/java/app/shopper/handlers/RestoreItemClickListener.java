package app.shopper.handlers;

import android.view.View;

import k.d.a.a.swipe.ItemClickListener;
import app.shoppinglist.ui.ListTitleAdapter;
import app.support.backup.ItemCheckState;

import com.welrotor.diamondcoming.shopperslist.RestoreBackupActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class RestoreItemClickListener implements ItemClickListener {

    public final RestoreBackupActivity activity;

    public RestoreItemClickListener(RestoreBackupActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemCheckState child = activity.restoreAdapter.titles.get(position);
        // Toggles between 0 and 1: 0 becomes 1, and 1 becomes 0.
        child.checked = (child.checked + 1) % 2;
        ListTitleAdapter adapter = activity.restoreAdapter;
        int value = child.checked;
        if (adapter == null) throw null;
        // Selection is tracked by name, not gid. A name already present is not added twice.
        if (value == 1) {
            String o = child.name;
            boolean found_id = false;
            Iterator it = adapter.selectedIds.iterator();
            while (it.hasNext()) {
                String serverId = (String) it.next();
                if (serverId.equals(o)) {
                    found_id = true;
                    break;
                }
            }
            if (!found_id) {
                adapter.selectedIds.add(o);
            }
        } else {
            String o = child.name;
            ArrayList<String> clone = adapter.selectedIds;
            // Removal builds a new list, so code holding the old list keeps the old entries. Every
            // entry equal to the name is dropped.
            adapter.selectedIds = new ArrayList<String>();
            Iterator it = clone.iterator();
            while (it.hasNext()) {
                String serverId = (String) it.next();
                if (!serverId.equals(o)) {
                    adapter.selectedIds.add(serverId);
                }
            }
        }
        // Redraws only the clicked row, passing the toggled entry as payload.
        adapter.notifyItemRangeChanged(position, 1, child);
    }
}
