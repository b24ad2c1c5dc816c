/*
 * Empty class; instances carry no data of their own.
 */
package scripting.beans;

public class PlannedDeliveryRemoveContactsRequest {
}
