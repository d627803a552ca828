/*
 * Draws a separator as an off-white background crossed by a zigzag line whose colour comes from an
 * attribute. The constructor reads the colour and prepares two fill paints. onDraw fills the whole
 * view and then draws segments that alternate between the top and bottom edges. setColor changes
 * only the strike paint and triggers a redraw.
 */
package com.welrotor.diamondcoming.shopperslist.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.shopper.list.core.Styleable;

public class StrikeSeparatorView extends View {
    public int color = Color.parseColor("#E64A19");

    public Paint strikePaint, backgroundPaint;

    public int measuredHeight, measuredWidth;
    public int backgroundColor = Color.parseColor("#FFFAFA");


    public StrikeSeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.StrikeSeparator, 0, 0);
        try {
            // first attribute of Styleable.StrikeSeparator: the strike color
            color = attributes.getInteger(0, Color.parseColor("#E64A19"));
         } finally {
            attributes.recycle();
        }

        strikePaint = new Paint();
        strikePaint.setStyle(Paint.Style.FILL);
        strikePaint.setAntiAlias(true);

        // The strike colour is copied into the paint here and again by setColor.
        strikePaint.setColor(color);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        backgroundPaint.setColor(backgroundColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        canvas.drawRect(0, 0, measuredWidth, measuredHeight, backgroundPaint);

        // Each segment spans 15 pixels horizontally. The first one runs from (0,0) down to (15,
        // height).
        int x = 0, maxX = 15;
        int y = 0;
        int yMax = measuredHeight;
        int lastX = x;
        int lastY = y;

        // zigzag line alternating between the top and bottom edge every 15px
        while (maxX < measuredWidth) {
            canvas.drawLine(lastX, lastY, maxX, yMax, strikePaint);
            Log.v("DrawZicZac", lastX + " , " + lastY + " , " + maxX + " , " + yMax);
            lastX = maxX;
            maxX += 15;
            // The end height flips between 0 and measuredHeight. With height 10 and width 50 the
            // line goes (0,0) to (15,10) to (30,0) to (45,10), then stops because maxX reaches 60.
            // A segment is drawn only while its end is below the width, so a width of 45 gives
            // just two segments.
            y = yMax == 0 ? measuredHeight : 0;
            lastY = yMax;

            yMax = y;

        }
    }

    /**
     * invalidate schedules a redraw so the new paint colour appears. The background paint keeps
     * its colour.
     */
    public void setColor(int color) {
        this.color = color;
        strikePaint.setColor(color);
        invalidate();
    }

    public void setThickness(float thickness) {
    }

}
