package app.calculator;

import android.view.View;

import com.pelrivel.ismbasescreens.calculator.Calculator;

/**
 * Makes the same dismiss() call that ConfirmClickListener ends with, but sends no result.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public DismissClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View view) {

        calculator.dismiss();

    }

}
