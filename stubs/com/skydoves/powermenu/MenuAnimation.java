// Stand-in for PowerMenu's com.skydoves.powermenu.MenuAnimation: where the popup
// grows from. The popup here shows at once; the value picks the window animation only.
package com.skydoves.powermenu;

public enum MenuAnimation {
    NONE,
    DROP_DOWN,
    FADE,
    SHOWUP_BOTTOM_LEFT,
    SHOWUP_BOTTOM_RIGHT,
    SHOWUP_TOP_LEFT,
    SHOWUP_TOP_RIGHT,
    SHOW_UP_CENTER,
    ELASTIC_BOTTOM_LEFT,
    ELASTIC_BOTTOM_RIGHT,
    ELASTIC_TOP_LEFT,
    ELASTIC_TOP_RIGHT,
    ELASTIC_CENTER
}
