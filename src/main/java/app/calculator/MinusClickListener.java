/*
 * Adds "-" to the calculator input when the minus button is pressed, after a colour animation on
 * that button. The check uses the stored displayText and not the live display. It rejects a minus
 * after a trailing point or after any of "+", "-", "*" and "/", so "5--" is never built.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

public class MinusClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public MinusClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewMinus) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.minusButton);
        set.start();
        // With an empty displayText the guard is skipped and "-" goes in first, which is how an
        // expression can start with a minus.
        if (calculator.displayText.length() > 0) {
            String last = calculator.displayText.substring(calculator.displayText.length() - 1);
            if (last.equals("."))
                return;
            else if (last.equals("+") || last.equals("*") || last.equals("-") || last.equals("/"))
                return;
        }

        // The operator is recorded before it is appended; appendToInput's third argument is true,
        // as in the other operator listeners.
        calculator.lastOperator = '-';
        calculator.appendToInput("-",false,true);

    }

}
