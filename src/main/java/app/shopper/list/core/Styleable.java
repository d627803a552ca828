package app.shopper.list.core;

import com.welrotor.diamondcoming.shopperslist.R;

/**
 * Attribute sets of the list screen's custom views, the same arrays as R.styleable. The views read
 * them by index: colorSquare 0 checkColor, 1 checkSize, 2 squareColor, 3 squareChecked;
 * StrikeSeparator 0 strikeColor; font 0 fontType, 1 styleType.
 */
public final class Styleable {
    public static final int[] colorSquare = R.styleable.colorSquare;
    public static final int[] StrikeSeparator = R.styleable.StrikeSeparator;
    public static final int[] font = R.styleable.font;

    private Styleable() {
    }
}
