/*
 * Orders Map entries ascending by the rang field of their CategoryBackup values, using
 * Double.compare; an entry or value of another type throws ClassCastException.
 */
package app.data.util;

import java.util.Comparator;
import java.util.Map;

import app.support.backup.CategoryBackup;

public final class EntryTotalComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Map.Entry u1 = (Map.Entry) o1;
        Map.Entry u2 = (Map.Entry) o2;
        return Double.compare(((CategoryBackup) u1.getValue()).rang,
                ((CategoryBackup) u2.getValue()).rang);
    }
}
