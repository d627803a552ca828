/*
 * Adds "*" to the calculator input when the multiply button is pressed, after a colour animation
 * on that button. It works on the stored displayText and not on the live display. It adds nothing
 * when that text ends in a point or in one of the four operator characters, so an operator is
 * never doubled, as in "5+*".
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

public class MultiplyClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public MultiplyClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewMultiply) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.multiplyButton);
        set.start();
        // Only the last character is checked: "5.*" is refused, while an empty displayText lets
        // "*" through as the first character.
        if (calculator.displayText.length() > 0) {
            String last = calculator.displayText.substring(calculator.displayText.length() - 1);
            if (last.equals("."))
                return;
            else if (last.equals("+") || last.equals("*") || last.equals("-") || last.equals("/"))
                return;
        }

        // lastOperator is set to '*' before appendToInput runs, so that call already sees the new
        // operator.
        calculator.lastOperator = '*';
        calculator.appendToInput("*",false,true);
    }

}
