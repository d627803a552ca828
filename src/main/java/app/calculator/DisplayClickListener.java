package app.calculator;

import android.view.View;

import com.pelrivel.ismbasescreens.calculator.Calculator;

/**
 * A tap on the display moves the caret: the next key goes in there, even right after '='.
 */
public class DisplayClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public DisplayClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View viewDisplay) {

        calculator.cursorPosition = calculator.display.getSelectionStart();
        calculator.lastOperator = ' ';
    }

}
