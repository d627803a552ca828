/*
 * Sorts ItemBackup objects descending by the lower-cased AppUtils.toSearchKey form of comment; the
 * reversal comes from comparing u2's key against u1's.
 */
package app.data.util;

import java.util.Comparator;

import app.support.backup.ItemBackup;
import app.util.AppUtils;

public class ItemNameDescComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ItemBackup u1 = (ItemBackup)o1;
        ItemBackup u2 = (ItemBackup)o2;
        return AppUtils.toSearchKey(u2.comment).toLowerCase().compareTo(AppUtils.toSearchKey(u1.comment).toLowerCase());
    }
}
