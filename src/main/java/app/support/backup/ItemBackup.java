/*
 * A plain holder of item values for backup; the constructor sets rang to 0 and nothing else.
 */
package app.support.backup;

public class ItemBackup {
    public String userGid;
    public String name;
    public String comment;
    public double total;
    public double tax;
    public int active;
    public int theme;
    public int remind;
    public int rang;

    public ItemBackup() {
        rang = 0;
    }
}
