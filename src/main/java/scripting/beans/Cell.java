/*
 * Generic class over T with no fields or methods using T.
 */
package scripting.beans;

public class Cell<T> {
}
