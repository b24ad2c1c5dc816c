/*
 * Empty class that IOManager.getBarCodeBuilder returns; it declares no members.
 */
package scripting.io;

public class BarCodeBuilder {
}
