/*
 * Empty class declaring no fields or methods.
 */
package scripting.beans;

public class Delivery {
}
