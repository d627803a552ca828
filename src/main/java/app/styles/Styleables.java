/*
 * Lets code read the CircleText attributes by copying app.R.styleable's array and its five
 * indexes. The array selects the attributes to obtain, and each index picks one value from the
 * result.
 */
package app.styles;

/**
 * Styleable attribute arrays and their indexes, the same as R.styleable.
 */
public final class Styleables {
    public static final int[] CircleText = app.R.styleable.CircleText;
    public static final int CircleText_backCircleColor = app.R.styleable.CircleText_backCircleColor;
    public static final int CircleText_backCircleStartColor = app.R.styleable.CircleText_backCircleStartColor;
    public static final int CircleText_textToCircle = app.R.styleable.CircleText_textToCircle;
    public static final int CircleText_textToCircleColor = app.R.styleable.CircleText_textToCircleColor;
    public static final int CircleText_textToCircleSize = app.R.styleable.CircleText_textToCircleSize;
}
