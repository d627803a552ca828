// Stand-in for PowerMenu's com.skydoves.powermenu.OnMenuItemClickListener: onItemClick gets the
// position and the item chosen.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {

    void onItemClick(int position, T item);
}
