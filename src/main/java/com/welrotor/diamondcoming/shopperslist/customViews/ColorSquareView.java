/*
 * Draws one colour swatch for a colour picker. The whole view is filled with the swatch colour,
 * and when checked, a centred square of side size is drawn on top in the check colour. Touching an
 * unchecked swatch checks it and, through the listener's dialog, unchecks every swatch with a
 * different position, which gives single selection. The owner is expected to set position and
 * listener after construction; position defaults to 0.
 */
package com.welrotor.diamondcoming.shopperslist.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.shopper.list.core.Styleable;
import k.d.a.a.callbacks.ColorTouchTarget;
import app.dialog.ColorPickerDialog;

public class ColorSquareView extends View {
    public int color;
    public int checkColor;
    public boolean checked = false;
    public Paint backgroundPaint, checkPaint;
    public int measuredHeight, measuredWidth;
    public float size;
    public int position = 0;
    public ColorTouchTarget colorTouchListener;

    public ColorSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values come from XML and the theme. The finally block recycles the array even if a read
        // throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.colorSquare, 0, 0);
        try {
            // attribute indices within Styleable.colorSquare
            color = attributes.getInteger(2, 0);
            checkColor = attributes.getInteger(0, 0);
            checked = attributes.getBoolean(3, false);
            // getDimension returns pixels, and 24 pixels is used when the attribute is absent.
            size = attributes.getDimension(1, new Float(24));

        } finally {
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(color);

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.FILL);
        checkPaint.setAntiAlias(true);

        checkPaint.setColor(checkColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Only ACTION_DOWN on an unchecked square changes state. Touching a square that is already
        // checked does nothing, so a swatch cannot be unchecked by touch.
        if ( action == MotionEvent.ACTION_DOWN ){
            if (!checked) {
                this.checked = !checked;

                invalidate();
                if (colorTouchListener != null) {
                    // uncheck every other square of the picker
                    int selectedPosition = position;
                    // This cast requires the listener to be a `ColorPickerDialog.ColorTouchListener`.
                    // Squares are told apart by position only, so two squares with the same
                    // position would both stay checked.
                    for (ColorSquareView view : ((ColorPickerDialog.ColorTouchListener) colorTouchListener).dialog.colorSquares) {
                        if (view.getPosition() != selectedPosition) {
                            view.setChecked(false);
                        }
                    }
                }
            }
        }
        // The base result is returned, so for a view that is not clickable the rest of the
        // gesture's events are not delivered here.
        return super.onTouchEvent(event);
    }

    public boolean getChecked() {
        return checked;
    }


    public int getColor() {
        return color;
    }


    public int getPosition() {
        return position;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        // measuredWidth/2 is integer division done before size/2 is subtracted. With width 49,
        // height 48 and size 24, x = round(24 - 12) = 12 and y = 12, so the check square spans
        // (12,12) to (36,36).
        int x = Math.round(measuredWidth/2 - size/2);
        int y = Math.round(measuredHeight/2 - size/2);

            canvas.drawRect(0, 0, measuredWidth, measuredHeight, backgroundPaint);
            if (checked) {
                canvas.drawRect(x, y, x + Math.round(size), y + Math.round(size), checkPaint);
            }
    }

    /**
     * Each other swatch that the touch handler unchecks redraws through the invalidate call here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColorTouch(ColorTouchTarget colorTouch) {
        this.colorTouchListener = colorTouch;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
