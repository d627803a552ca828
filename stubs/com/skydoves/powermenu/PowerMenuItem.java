// Stand-in for PowerMenu's com.skydoves.powermenu.PowerMenuItem: one entry of a PowerMenu, its title.
package com.skydoves.powermenu;

public class PowerMenuItem {

    public final CharSequence title;
    public boolean isSelected;

    public PowerMenuItem(CharSequence title) {
        this(title, false);
    }

    public PowerMenuItem(CharSequence title, boolean selected) {
        this.title = title;
        this.isSelected = selected;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
