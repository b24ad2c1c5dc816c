/*
 * Empty class; it declares no methods or state.
 */
package scripting.beans;

public class DynamicGroupTreeBuilder {
}
