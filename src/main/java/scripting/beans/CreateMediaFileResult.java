/*
 * Empty class with no fields or methods declared.
 */
package scripting.beans;

public class CreateMediaFileResult {
}
