/*
 * Empty public class with no members of its own.
 */
package scripting.beans;

public class DeliverabilityCluster {
}
