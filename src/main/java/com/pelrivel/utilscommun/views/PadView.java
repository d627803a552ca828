/*
 * Custom view that draws a circle with a horizontal two-color gradient and centered text, all set
 * through CircleText style attributes. The constructor reads the attributes and prepares the
 * paints and a gesture detector. onDraw recomputes the center from the measured size on each draw,
 * and onTouchEvent reports taps with the current text to the PadEventListener. setRefreshValues
 * swaps the text and requests a redraw.
 */
package com.pelrivel.utilscommun.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.styles.Styleables;

public class PadView extends View {
    public Paint fillPaint; // gradient fill of the circle
    public Paint textPaint;

    public Context context;

    public String text;

    public float textSize = 1.0F;
    public int backCircleStartColor;
    public int backCircleColor;
    public int textToCircleColor;

    public int centerX; // position of the center of the item
    public int centerY; // position of the center of the item

    // Nested class implementing custom gesture listener
    public class PadGestureListener extends GestureDetector.SimpleOnGestureListener {
        public PadGestureListener() {

        }

        /**
         * Returning true from onScroll and onFling marks drags and flings as handled. onDown keeps
         * the default false, and that is what lets onTouchEvent treat each ACTION_DOWN as a tap.
         */
        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float distX, float distY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent e2, float vX, float vY) {
            return true;
        }
    }

    public GestureDetector gestureDetector;

    public PadView(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        this.context = context;

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleables.CircleText, 0, 0);

        try {
            // A missing color defaults to 0, which is fully transparent. A missing text size
            // defaults to 14 pixels, since getDimension returns pixels.
            backCircleColor             = attributes.getInteger(Styleables.CircleText_backCircleColor, 0);
            backCircleStartColor        = attributes.getInteger(Styleables.CircleText_backCircleStartColor, 0);
            textToCircleColor           = attributes.getInteger(Styleables.CircleText_textToCircleColor, 0);

            text                        = attributes.getString(Styleables.CircleText_textToCircle);
            textSize                    = attributes.getDimension(Styleables.CircleText_textToCircleSize, 14);

        } finally {
            attributes.recycle();
        }

        Log.v("StatVals", "init 2");

        Typeface typeFaceMenuText = Typeface.createFromAsset(this.context.getAssets(), "Avenir-Roman.otf");
        typeFaceMenuText = Typeface.create(typeFaceMenuText, Typeface.NORMAL);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeFaceMenuText);
        textPaint.setColor(textToCircleColor);

        gestureDetector = new GestureDetector(this.context, new PadGestureListener());
        gestureDetector.setIsLongpressEnabled(false);    // disabling onLongPress()
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        centerX = this.getMeasuredWidth() / 2;
        centerY = this.getMeasuredHeight() / 2;

        // The gradient runs along x from 0 to centerX at a constant y, so it only changes
        // horizontally, and CLAMP keeps backCircleColor everywhere right of the center. For a 200
        // by 100 view, the fade spans x 0 to 100 and the circle has radius 50.
        final LinearGradient gradient = new LinearGradient(0, centerX/2,
                centerX, centerX/2,
                backCircleStartColor, backCircleColor,
                Shader.TileMode.CLAMP);

        fillPaint.setShader(gradient);
        canvas.drawCircle(centerX, centerY, centerY, fillPaint);

        // The baseline is moved down by a third of the text size so the glyphs sit roughly
        // centered vertically; with a size of 42, the baseline is 14 pixels below centerY.
        canvas.drawText(text , centerX, centerY + textSize / 3, textPaint);

    }

    public boolean onTouchEvent(final MotionEvent event) {

        // Let the GestureDetector interpret the event
        boolean result = gestureDetector.onTouchEvent(event);

        // The tap fires on touch down, not on release, and returning true keeps the rest of the
        // gesture coming to this view. setCustomEventListener must be called before the first
        // touch, because the listener is used without a null check.
        if (!result && event.getAction() == MotionEvent.ACTION_DOWN) {
            customEventListener.onPadTapped(text);
            result = true;
        }

        return result;
    }

    public void setRefreshValues(String newText) {

        // invalidate schedules onDraw, which draws the new text on the next frame.
        text = newText;
        invalidate();
    }

    public PadEventListener customEventListener;

    // Callback invoked with the pad's text when the pad is tapped
    public interface PadEventListener {
        void onPadTapped(String text);
    }

    // Sets the listener notified when the pad is tapped
    public void setCustomEventListener(PadEventListener eventListener) {
        customEventListener = eventListener;
    }

}  // end of public class PadView extends View
