/*
 * A division operator for ExpressionEvaluator. It divides BigDecimals and rounds each quotient to
 * the precision that the calculator holds at the time of the call. EqualsClickListener registers
 * it under "/".
 */
package app.calculator;

import com.pelrivel.ismbasescreens.calculator.Calculator;

import java.math.BigDecimal;
import java.math.MathContext;

public class DivideOperator extends ExpressionEvaluator.Operator {

    public final Calculator calculator;

    public DivideOperator(Calculator calculator, ExpressionEvaluator evaluator, String symbol, int precedence, boolean leftAssoc) {

        // Operator is an inner class of ExpressionEvaluator, so its constructor has to be called
        // through an evaluator instance with the qualified evaluator.super form.
        evaluator.super(symbol, precedence, leftAssoc);
        this.calculator=calculator;

    }

    @Override
    public BigDecimal apply(BigDecimal n1, BigDecimal n2) {
        // calculator.precision is read on every call, so a change takes effect at once. With
        // precision 0 a quotient that doesn't terminate, such as 1/3, makes BigDecimal throw
        // ArithmeticException, and a zero divisor throws as well.
        return n1.divide(n2, new MathContext(calculator.precision));
    }

}
