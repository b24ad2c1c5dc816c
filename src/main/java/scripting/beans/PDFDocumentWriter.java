/*
 * Empty class that IOManager.createPDFDocumentWriter returns; no members are declared.
 */
package scripting.beans;

public class PDFDocumentWriter {
}
