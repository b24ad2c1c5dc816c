/*
 * Empty class; only the implicit constructor is available.
 */
package scripting.beans;

public class ContentCreationResult {
}
