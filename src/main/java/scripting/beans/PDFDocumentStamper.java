/*
 * Empty class that IOManager.createPDFDocumentStamper returns; it has no members.
 */
package scripting.beans;

public class PDFDocumentStamper {
}
