/*
 * Empty class with no declared fields or methods.
 */
package scripting.beans;

public class ContentCreationOptions {
}
