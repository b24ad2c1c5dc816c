/*
 * Empty class declaring no members of any kind.
 */
package scripting.html;

public class HTMLDocumentManager {
}
