/*
 * Empty class with no members declared in its body.
 */
package scripting.beans;

public class ContentTypeTemplate {
}
