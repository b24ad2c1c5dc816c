/*
 * Empty public class in scripting.io: it declares no fields, constructors or methods.
 */
package scripting.io;

public class PlainTextDocumentTokenizer {
}
