/*
 * Resets the calculator to its starting state when the clear button is pressed. After a colour
 * animation on the clear-entry button, it zeroes the pending numbers, forgets the last operator
 * and any open parentheses, and shows displayValue in the display. The display ends up showing
 * "0.0" while displayText is empty, and the other listeners rely on both of these.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

public class ClearClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public ClearClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewClear) {

        // The cast assumes the animator resource is a set; any other Animator type would throw
        // ClassCastException here before the state is reset.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.clearEntryButton);
        set.start();

        calculator.tempText = "";
        calculator.pendingInteger = 0;
        calculator.displayValue = 0f;
        // pendingFloat is reset to 1f, not 0f, and previousFloat copies it on the next line, so
        // both start at 1f.
        calculator.pendingFloat = 1f;
        calculator.previousFloat = calculator.pendingFloat;
        calculator.lastOperator = ' ';
        calculator.openParens = 0;
        // displayValue is 0f, so its toString() puts "0.0" in the display;
        // DecimalPointClickListener returns early on exactly that text.
        calculator.display.setText(calculator.displayValue.toString());
        // Moves the cursor to the end of the text so the next input is added after "0.0" rather
        // than before it.
        calculator.display.setSelection(calculator.display.getText().length());
        calculator.firstInput = true;
        // displayText is emptied even though the display shows "0.0", so the operator listeners'
        // last-character check finds nothing to refuse.
        calculator.displayText = "";

    }

}
