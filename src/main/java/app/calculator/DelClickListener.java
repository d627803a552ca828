/*
 * Handles a delete tap on the calculator. It first plays the color animator on the delete button.
 * It then cuts the selected range, or the character before the caret when nothing is selected, and
 * writes the result to displayText and the display. Finally it puts the caret at the cut point and
 * resets firstInput and lastOperator.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.prefs.AnimatorIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

/**
 * Deletes the selection, or else the character before the caret.
 */
public class DelClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public DelClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewDel) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.deleteButton);
        set.start();

        calculator.displayText = calculator.display.getText().toString();
        int start = calculator.display.getSelectionStart();
        int end = calculator.display.getSelectionEnd();
        // With no selection one character is cut: "123" with the caret at 3 becomes "12" with the
        // caret at 2, and at position 0 nothing changes.
        if (start == end) {
            if (start <= 0) return;
            start--;
        }
        calculator.displayText = new StringBuilder()
                .append(calculator.displayText.substring(0, start))
                .append(calculator.displayText.substring(end)).toString();
        calculator.display.setText(calculator.displayText);
        calculator.display.setSelection(start);
        calculator.firstInput = false;
        calculator.lastOperator = ' ';
    }

}
