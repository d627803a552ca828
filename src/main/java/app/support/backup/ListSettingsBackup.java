/*
 * A plain holder of list settings for backup; done starts false.
 */
package app.support.backup;

public class ListSettingsBackup {
    public String gid;
    public String comment;
    public int remind;
    public int theme;
    public int active;
    public boolean done = false;
    public ListSettingsBackup() {
    }
}
