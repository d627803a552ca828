/*
 * Evaluates the calculator's display text when the confirm button is pressed and, on success,
 * passes the result to the calculator's listener and closes it. It copies the display into
 * displayText, evaluates it with an ExpressionEvaluator whose '/' is a ScaledDivideOperator, and
 * writes the plain-string result back to the display. It then packs actionId, position and that
 * text into a Bundle. If evaluation throws, a toast is shown and the method returns before the
 * Bundle is built, so dismiss() is not reached.
 */
package app.calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.prefs.StringIds;

import com.pelrivel.ismbasescreens.calculator.Calculator;

import java.math.MathContext;

public class ConfirmClickListener implements View.OnClickListener {

    public final Calculator calculator;

    public ConfirmClickListener(Calculator calculator) {
        this.calculator=calculator;
    }

    @Override
    public void onClick(View v) {

        calculator.displayText = calculator.display.getText().toString();
        boolean status = true;

        try{
            ExpressionEvaluator evaluator = new ExpressionEvaluator(calculator.displayText);
            // In java.math, a MathContext with precision 0 means unlimited precision.
            evaluator.mathContext = new MathContext(0);
            ExpressionEvaluator.Operator operator;
            // Registering under the operator's own symbol replaces whatever entry the evaluator
            // held for "/". Division is then rounded to calculator.precision digits.
            operator = new ScaledDivideOperator(calculator, evaluator, "/", 30, true);
            evaluator.operators.put(operator.symbol, operator);
            // toPlainString keeps the result out of exponent form, so for example 1E+3 is shown as
            // 1000.
            calculator.display.setText(evaluator.eval().toPlainString());

            calculator.displayText = calculator.display.getText().toString();
            // Unlike EqualsClickListener, which sets firstInput to false, this path sets it to
            // true.
            calculator.firstInput = true;
            calculator.lastOperator ='=';
            calculator.display.setSelection(calculator.display.getText().length());
        }catch (Exception ignore){
            // Any exception from parsing or evaluation, such as BigDecimal's ArithmeticException
            // on division by zero, lands here. The display keeps the text the user typed, because
            // setText runs only after eval returns.
            status =  false;
            Context context = calculator.getContext();
            Toast.makeText(context, context.getString(StringIds.invalid_operation),
                    Toast.LENGTH_SHORT).show();
        }

        if(!status)return;

        Bundle result = new Bundle();
        result.putInt("action",calculator.actionId);
        result.putInt("position",calculator.position);
        String value = calculator.display.getText().toString();
        // This parse only checks the text and its result is discarded. Text that Double can't
        // read, for example an empty display, is sent as "0.0".
        try {
            Double.parseDouble(value);
        } catch (NumberFormatException nfe) {
            value = "0.0";
        }
        result.putString("value",value);
        // With no listener the result is dropped, but dismiss still runs.
        if (calculator.listener!= null)calculator.listener.onResult(result);
        calculator.dismiss();
    }

}
