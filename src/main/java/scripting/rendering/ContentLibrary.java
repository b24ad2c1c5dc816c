/*
 * Empty public class in scripting.rendering, with no declared fields or methods.
 */
package scripting.rendering;

public class ContentLibrary {
}
