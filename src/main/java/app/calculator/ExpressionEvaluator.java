/*
 * Evaluates an infix expression in one left-to-right pass with two stacks: values holds operands
 * and results, and pending holds operator symbols, "(" and the negation marker. The
 * operandExpected flag tells a negating minus from subtraction and rejects tokens in the wrong
 * place. Each stacked operator is applied as soon as a later operator or ")" shows it must bind
 * first, and whatever remains is applied at the end.
 */
package app.calculator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Evaluates an arithmetic expression such as "-2+3*(4-1)" with BigDecimal numbers. The
 * operators come from {@link #operators}: "+", "-" and "*" are built in; the calculator adds its
 * own "/" that rounds divisions. A minus where a number is expected negates what follows.
 */
public class ExpressionEvaluator {

    /** Precision of the default operators; new MathContext(0) is unlimited. */
    public MathContext mathContext = MathContext.DECIMAL64;
    /**
     * Keyed by symbol, but eval looks up one character at a time, so only one-character symbols
     * can match, and putting an existing symbol replaces that operator.
     */
    public Map<String, Operator> operators = new HashMap<>();

    private final String expression;

    /** Marks a minus that negates (it binds tighter than every binary operator). */
    private static final String NEGATE = "neg";

    /**
     * A binary operator: its symbol, its precedence (higher binds tighter) and whether it groups
     * from the left.
     */
    public abstract class Operator {
        public String symbol;
        public int precedence;
        public boolean leftAssoc;

        public Operator(String symbol, int precedence, boolean leftAssoc) {
            this.symbol = symbol;
            this.precedence = precedence;
            this.leftAssoc = leftAssoc;
        }

        public abstract BigDecimal apply(BigDecimal v1, BigDecimal v2);
    }

    public ExpressionEvaluator(String expression) {
        this.expression = expression;
        // The built-in operators read mathContext when applied, so changing it after construction
        // still affects them.
        add(new Operator("+", 20, true) {
            @Override
            public BigDecimal apply(BigDecimal v1, BigDecimal v2) {
                return v1.add(v2, mathContext);
            }
        });
        add(new Operator("-", 20, true) {
            @Override
            public BigDecimal apply(BigDecimal v1, BigDecimal v2) {
                return v1.subtract(v2, mathContext);
            }
        });
        add(new Operator("*", 30, true) {
            @Override
            public BigDecimal apply(BigDecimal v1, BigDecimal v2) {
                return v1.multiply(v2, mathContext);
            }
        });
    }

    private void add(Operator operator) {
        operators.put(operator.symbol, operator);
    }

    /**
     * The value of the expression, without trailing zeros. Throws IllegalArgumentException on a
     * malformed expression and ArithmeticException on a division by zero or an inexact unlimited
     * division.
     */
    public BigDecimal eval() {
        Deque<BigDecimal> values = new ArrayDeque<>();
        Deque<String> pending = new ArrayDeque<>();
        boolean operandExpected = true;
        int i = 0;
        int length = expression.length();
        while (i < length) {
            char c = expression.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isDigit(c) || c == '.') {
                if (!operandExpected) throw invalid(i);
                int start = i;
                while (i < length && (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.')) i++;
                try {
                    values.push(new BigDecimal(expression.substring(start, i)));
                } catch (NumberFormatException e) {
                    throw invalid(start);
                }
                operandExpected = false;
            } else if (c == '(') {
                if (!operandExpected) throw invalid(i);
                pending.push("(");
                i++;
            } else if (c == ')') {
                if (operandExpected) throw invalid(i);
                while (!pending.isEmpty() && !pending.peek().equals("(")) apply(pending.pop(), values);
                if (pending.isEmpty()) throw invalid(i);
                pending.pop();
                i++;
            } else if (operandExpected && c == '-') {
                pending.push(NEGATE);
                i++;
            } else {
                Operator operator = operators.get(String.valueOf(c));
                if (operator == null || operandExpected) throw invalid(i);
                // Pops while the stacked operator binds tighter, or equally when the new one
                // groups left: "2-3-4" applies 2-3 before stacking the second minus, giving -5,
                // while "2+3*4" keeps + stacked so * applies first, giving 14. It stops at "(" so
                // a group's operators stay inside it.
                while (!pending.isEmpty() && !pending.peek().equals("(")) {
                    String top = pending.peek();
                    int topPrecedence = top.equals(NEGATE) ? Integer.MAX_VALUE : operators.get(top).precedence;
                    if (topPrecedence > operator.precedence
                            || (topPrecedence == operator.precedence && operator.leftAssoc)) {
                        apply(pending.pop(), values);
                    } else {
                        break;
                    }
                }
                pending.push(operator.symbol);
                operandExpected = true;
                i++;
            }
        }
        // An empty expression, or one ending in an operator, a minus or "(", fails here.
        if (operandExpected) throw invalid(length);
        while (!pending.isEmpty()) {
            String top = pending.pop();
            // A "(" still pending was never closed.
            if (top.equals("(")) throw invalid(length);
            apply(top, values);
        }
        if (values.size() != 1) throw invalid(length);
        // Trailing zeros are dropped, so "2.50*2" returns 5 rather than 5.00.
        return values.pop().stripTrailingZeros();
    }

    private void apply(String symbol, Deque<BigDecimal> values) {
        if (symbol.equals(NEGATE)) {
            values.push(values.pop().negate());
            return;
        }
        // The right operand is on top and is popped first, so "7-2" gives 5, not -5.
        BigDecimal v2 = values.pop();
        BigDecimal v1 = values.pop();
        values.push(operators.get(symbol).apply(v1, v2));
    }

    private IllegalArgumentException invalid(int position) {
        return new IllegalArgumentException("Invalid expression at " + position + ": " + expression);
    }
}
