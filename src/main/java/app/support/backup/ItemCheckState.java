/*
 * Mutable row state: a name, gid, order and an integer checked flag.
 */
package app.support.backup;

public class ItemCheckState {
    public String name;
    public int checked;
    public int order;
    public String gid;
    public ItemCheckState() {
    }
}
