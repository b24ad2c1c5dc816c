/*
 * Generic interface over T that declares no methods.
 */
package scripting.helpers;

public interface CallbackWithContext<T> {
}
