/*
 * Callback interface whose single method receives one Contact per call.
 */
package scripting.beans;

public interface ContactVisitor {

    public void visitContact(Contact contact);
}
