/*
 * Unchecked exception, extending RuntimeException, with only the implicit constructor.
 */
package scripting.helpers;

public class ExpressionEvaluationRuntimeException extends RuntimeException {
}
