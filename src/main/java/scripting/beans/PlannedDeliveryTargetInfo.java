/*
 * Empty public class with no declared members.
 */
package scripting.beans;

public class PlannedDeliveryTargetInfo {
}
