/*
 * Empty class that IOManager.readPDFDocumentForm returns; it declares no members.
 */
package scripting.beans;

public class PDFDocumentForm {
}
