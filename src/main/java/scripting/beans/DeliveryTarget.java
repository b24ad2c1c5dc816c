/*
 * Empty class with only the implicit default constructor.
 */
package scripting.beans;

public class DeliveryTarget {
}
