/*
 * Toggles the checked state of one row in the restore activity's list of backup titles. It keeps
 * the adapter's selectedIds, which holds row names, in step with that state. Selecting adds the
 * name once. Deselecting rebuilds the list without that name. Afterwards only the clicked position
 * is refreshed.
 */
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
        // Flips 0 to 1 and 1 to 0.
        child.checked = (child.checked + 1) % 2;
        ListTitleAdapter adapter = activity.restoreAdapter;
        if (child.checked == 1) {
            String name = child.name;
            boolean found = false;
            // A linear scan, so a name already present is not added a second time.
            Iterator<String> it = adapter.selectedIds.iterator();
            while (it.hasNext()) {
                String selectedName = it.next();
                if (selectedName.equals(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                adapter.selectedIds.add(name);
            }
        } else {
            String name = child.name;
            // A new list replaces selectedIds and drops every entry equal to the name, duplicates
            // included, e.g. [a, b, a] without a gives [b].
            ArrayList<String> previousIds = adapter.selectedIds;
            adapter.selectedIds = new ArrayList<String>();
            Iterator<String> it = previousIds.iterator();
            while (it.hasNext()) {
                String selectedName = it.next();
                if (!selectedName.equals(name)) {
                    adapter.selectedIds.add(selectedName);
                }
            }
        }
        // Refreshes only this position, with the toggled state object as payload.
        adapter.notifyItemRangeChanged(position, 1, child);
    }
}
