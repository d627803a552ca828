/*
 * Text view that can load one of two bundled Roboto fonts from assets and give it a bold or italic
 * style, both chosen by XML attributes. The constructor reads the font type and style type: font 1
 * loads Roboto-Condensed.ttf, font 2 loads Roboto-Light.ttf, and any other value keeps the
 * inherited typeface and ignores the style. setFontType then applies style 1 as bold, style 2 as
 * italic and anything else as the plain face.
 */
package com.welrotor.diamondcoming.shopperslist.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.shopper.list.core.Styleable;

public class TextViewWithRobotoLight extends TextView {

    /**
     * defaultStyle 0 is the fallback for both attributes, so leaving one unset selects no custom
     * font, or a plain style.
     */
    public int fontType = 0, defaultStyle = 0, styleType = 0, styleBold = 1, styleItalic = 2;

    public int fontCondensed = 1, fontLight = 2;

    public Context context;

    public TextViewWithRobotoLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleable.font, 0, 0);
        // attribute indices within Styleable.font: 0 font type, 1 style type
        fontType = attributes.getInt(0, defaultStyle);
        styleType = attributes.getInt(1, defaultStyle);
        attributes.recycle();

        if (fontType == fontCondensed) {
            // createFromAsset reads the font file each time such a view is built, and it throws
            // during construction if the asset is missing.
            Typeface tf = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Condensed.ttf");
            setFontType(tf);
        } else if (fontType == fontLight) {
            Typeface tf = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Light.ttf");
            setFontType(tf);
        }
    }

    private void setFontType(final Typeface tf) {
        if (styleType == styleBold) {
            setTypeface(tf, Typeface.BOLD);
        } else if (styleType == styleItalic) {
            setTypeface(tf, Typeface.ITALIC);
        } else {
            setTypeface(tf);
        }
    }
}
