/*
 * Adds "+" to the calculator input when the plus button is pressed, after a colour animation on
 * that button. It checks the stored displayText and not the live display. It refuses the plus
 * after a trailing point or after any of the four operators, so for example "5.+" and "5*+" are
 * never formed.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

public class PlusClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public PlusClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewPlus) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.plusButton);
        set.start();
        // An empty displayText passes this check, so "+" can be the first character, for example
        // right after ClearClickListener empties displayText.
        if (calculator.displayText.length() > 0) {
            String last = calculator.displayText.substring(calculator.displayText.length() - 1);
            if (last.equals("."))
                return;
            else if (last.equals("+") || last.equals("*") || last.equals("-") || last.equals("/"))
                return;
        }

        // lastOperator is updated before appendToInput is called with true as its third argument.
        calculator.lastOperator = '+';
        calculator.appendToInput("+",false,true);

    }

}
