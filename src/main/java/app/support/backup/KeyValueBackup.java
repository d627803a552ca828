/*
 * A plain pair of a gid and a title, with no behavior.
 */
package app.support.backup;

public class KeyValueBackup {

    public String gid;
    public String title;

    public KeyValueBackup() {
    }
}
