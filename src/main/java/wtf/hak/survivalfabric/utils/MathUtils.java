/*
 * Parses by recursive descent over one shared cursor. sum handles + and - and calls product for
 * each operand; product handles * and / over factor; factor reads a minus, a parenthesised sum or
 * a number. Each level returns when the next character is not its operator, so evaluateExpression
 * must check afterwards that the cursor reached the end.
 */
package wtf.hak.survivalfabric.utils;

/**
 * Evaluates the arithmetic in chat lines: + - * / with precedence, parentheses, decimals and a
 * leading minus.
 */
public class MathUtils {

    public static boolean hasSupportedOperator(String text) {
        // A match only means an operator occurs somewhere; hello-world passes, so callers must
        // still expect evaluateExpression to throw.
        return text.matches(".*[-+*/].*");
    }

    /**
     * Throws IllegalArgumentException when the text is not a whole expression.
     */
    public static double evaluateExpression(String expression) {
        // Spaces are dropped first, so 2 + 3 * 4 parses as 2+3*4 and gives 14.
        Parser parser = new Parser(expression.replace(" ", ""));
        double value = parser.sum();
        // Catches trailing text the grammar stops at: for 1+2) sum returns 3 with pos at 3, not 4,
        // so this throws.
        if (parser.pos != parser.text.length()) {
            throw new IllegalArgumentException("Unexpected character at " + parser.pos + ": " + expression);
        }
        return value;
    }

    private static final class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        private boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        double sum() {
            double value = product();
            while (true) {
                // The loop folds to the left, so 8-2-1 gives 5, not 7.
                if (eat('+')) value += product();
                else if (eat('-')) value -= product();
                else return value;
            }
        }

        double product() {
            double value = factor();
            while (true) {
                // Division is double arithmetic, so 1/0 gives Infinity rather than an exception.
                if (eat('*')) value *= factor();
                else if (eat('/')) value /= factor();
                else return value;
            }
        }

        double factor() {
            // Unary minus recurses, so (1+2)*-3 gives -9 and --3 gives 3.
            if (eat('-')) return -factor();
            if (eat('(')) {
                double value = sum();
                if (!eat(')')) throw new IllegalArgumentException("Missing ) at " + pos);
                return value;
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            // Nothing number-like here, as at the end of 1/, throws.
            if (start == pos) throw new IllegalArgumentException("Number expected at " + pos);
            // A run like 1.2.3 reaches parseDouble, whose NumberFormatException is also an
            // IllegalArgumentException.
            return Double.parseDouble(text.substring(start, pos));
        }
    }
}
