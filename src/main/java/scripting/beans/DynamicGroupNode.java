/*
 * Class with no declared fields, constructors or methods.
 */
package scripting.beans;

public class DynamicGroupNode {
}
