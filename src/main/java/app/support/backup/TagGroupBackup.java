package app.support.backup;

/**
 * tags stays null until assigned. No empty array is created.
 */
public class TagGroupBackup {
    public String gid;
    public String[] tags;
    public TagGroupBackup() {
    }

}
