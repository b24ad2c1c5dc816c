/*
 * Checked exception with only the implicit no-argument constructor.
 */
package scripting.beans;

public class ValueNotValidException extends Exception {
}
