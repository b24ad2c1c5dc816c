/*
 * Checked exception with no message constructor; only the implicit one exists.
 */
package scripting.beans;

public class FieldNotValidException extends Exception {
}
