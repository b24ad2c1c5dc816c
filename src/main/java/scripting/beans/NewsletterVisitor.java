/*
 * Interface with no methods, unlike ContactVisitor and ContentVisitor.
 */
package scripting.beans;

public interface NewsletterVisitor {
}
