/*
 * A division operator for ExpressionEvaluator that ConfirmClickListener registers under "/". Its
 * apply body is the same as DivideOperator's: each quotient is rounded to the calculator's current
 * precision.
 */
package app.calculator;

import com.pelrivel.ismbasescreens.calculator.Calculator;

import java.math.BigDecimal;
import java.math.MathContext;

public class ScaledDivideOperator extends ExpressionEvaluator.Operator {

    public final Calculator calculator;

    public ScaledDivideOperator(Calculator calculator, ExpressionEvaluator evaluator, String symbol, int precedence, boolean leftAssoc) {

        // The qualified evaluator.super call is needed because Operator is an inner class, so each
        // instance is bound to the evaluator passed in.
        evaluator.super(symbol, precedence, leftAssoc);
        this.calculator=calculator;

    }

    @Override
    public BigDecimal apply(BigDecimal n1, BigDecimal n2) {
        // Precision is read on each call. A zero divisor, or a quotient that doesn't terminate
        // when precision is 0 (for example 2/3), makes BigDecimal throw ArithmeticException, which
        // the confirm listener turns into a toast.
        return n1.divide(n2, new MathContext(calculator.precision));
    }

}
