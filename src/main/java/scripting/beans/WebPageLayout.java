/*
 * Empty class declaring no members of any kind.
 */
package scripting.beans;

public class WebPageLayout {
}
