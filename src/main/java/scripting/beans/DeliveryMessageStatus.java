/*
 * Class with an empty body, holding no state of its own.
 */
package scripting.beans;

public class DeliveryMessageStatus {
}
