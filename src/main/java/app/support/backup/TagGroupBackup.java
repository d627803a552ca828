package app.support.backup;

/**
 * items stays null until assigned. No empty array is created.
 */
public class TagGroupBackup {
    public String name;
    public String[] items;
    public TagGroupBackup() {
    }

}
