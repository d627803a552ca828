/*
 * Evaluates the calculator's expression in place when the equals button is pressed. After a colour
 * animation, it copies the display into displayText and evaluates it with an ExpressionEvaluator
 * whose '/' is a DivideOperator. It then writes the plain-string result back to the display and to
 * displayText. If evaluation fails, a toast is shown and the display keeps its text, because
 * setText runs only after eval returns. Unlike ConfirmClickListener, it sends no result and closes
 * nothing.
 */
package app.calculator;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.prefs.AnimatorIds;
import app.prefs.StringIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

import java.math.MathContext;

public class EqualsClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public EqualsClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View v) {

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(calculator.getContext(),
                AnimatorIds.property_color_animator);
        set.setTarget(calculator.equalButton);
        set.start();


        calculator. displayText = calculator.display.getText().toString();
        try{
            ExpressionEvaluator evaluator = new ExpressionEvaluator(calculator.displayText);
            // Precision 0 means unlimited in java.math, so this limits nothing.
            evaluator.mathContext = new MathContext(0);
            ExpressionEvaluator.Operator operator;
            operator = new DivideOperator(calculator, evaluator, "/", 30, true);
            evaluator.operators.put(operator.symbol, operator);
            calculator.display.setText(evaluator.eval().toPlainString());

            calculator. displayText = calculator.display.getText().toString();
            // firstInput becomes false here, while ConfirmClickListener sets it to true after the
            // same evaluation.
            calculator. firstInput = false;
            calculator. lastOperator ='=';
            calculator.display.setSelection(calculator.display.getText().length());
        }catch (Exception ignore){
            Context context = calculator.getContext();
            Toast.makeText(context, context.getString(StringIds.invalid_operation),
                    Toast.LENGTH_SHORT).show();
        }

    }

}
