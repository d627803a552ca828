/*
 * Adds a decimal point to the calculator input, but only when the number being typed doesn't
 * already have one. The display is copied into displayText first. The text is refused if it is the
 * cleared "0.0", or if a point is found after the last operator, or if the text ends in a point.
 * After an operator it inserts "0." instead of ".". As a last check it looks for a point in
 * tempText, and if one is there it shows a toast and adds nothing.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.Toast;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

public class DecimalPointClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public DecimalPointClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewPoint) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.dotButton);
        set.start();
        calculator.displayText = calculator.display.getText().toString();
        // "0.0" is the text ClearClickListener leaves in the display, so a point pressed right
        // after clearing is ignored.
        if(calculator.displayText.equals("0.0"))return;
        if (calculator.displayText.length() > 0) {
            // Scanning from the end, a point met before any operator means the last number already has one
            boolean lastDecimalFound = true;
            boolean lastPlusMinusFound = false;
            // Trace for "3+1.5": i=4 is '5', then i=3 is '.' with no operator seen yet, so the
            // flag turns false and the method returns. For "12.5+3", '+' at i=4 is met before the
            // '.' at i=2, so the flag stays true. The loop stops before index 0, which it never
            // examines.
            for (int i = calculator.displayText.length() - 1; i > 0; i--) {
                if (calculator.displayText.charAt(i) == '+' || calculator.displayText.charAt(i) == '-' ||
                        calculator.displayText.charAt(i) == '*' || calculator.displayText.charAt(i) == '/') {
                    lastPlusMinusFound = true;
                }
                if (calculator.displayText.charAt(i) == '.' && lastPlusMinusFound == false) {
                    lastDecimalFound = false;
                }
            }
            if (!lastDecimalFound)
                return;
        }

        boolean tempFound = false;
        String decimal = ".";
        if (calculator.displayText.length() > 0) {
            // For "5+" the last character is an operator, so "0." is added and the text becomes
            // "5+0.".
            String last = calculator.displayText.substring(calculator.displayText.length() - 1);
            if (last.equals("."))
                return;
            else if (last.equals("+") || last.equals("*") || last.equals("-") || last.equals("/"))
                decimal = "0.";
        }

        // tempText is checked for null first. One '.' in it is enough to block the point, and the
        // loop stops at the first one it finds.
        if(calculator.tempText!=null)
            for (int i = 0; i < calculator.tempText.length(); i++) {
                if (calculator.tempText.charAt(i) == '.') {
                    tempFound = true;
                    Toast.makeText(calculator.getContext(), "Only one point allowed.",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        if (tempFound == false) {
            // The third argument is false here, while the operator listeners pass true.
            calculator.appendToInput(decimal,false,false);
        }

    }

}
