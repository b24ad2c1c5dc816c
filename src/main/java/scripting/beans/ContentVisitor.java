/*
 * Callback interface whose single method receives one Content per call.
 */
package scripting.beans;

public interface ContentVisitor {

    public void visitContent(Content content);
}
