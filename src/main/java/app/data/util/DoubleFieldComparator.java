package app.data.util;

import java.util.Comparator;

import app.support.backup.ListSettingsBackup;

/**
 * Sorts ListSettingsBackup objects ascending by remind (the drawer row order); any other type
 * throws ClassCastException.
 */
public class DoubleFieldComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ListSettingsBackup u1 = (ListSettingsBackup) o1;
        ListSettingsBackup u2 = (ListSettingsBackup) o2;
        return Double.compare(u1.remind, u2.remind);
    }
}
