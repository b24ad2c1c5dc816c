/*
 * Empty public class with no members; ListHeaderButtonDecoration keeps one as its icon.
 */
package scripting.maui.contexts.objects;

public class SystemIcon {
}
