/*
 * Empty class with no fields or methods declared.
 */
package scripting.helpers;

public class PGPHelper {
}
