/*
 * Class with an empty body and no state.
 */
package scripting.beans;

public class PlannedDeliveryBackgroundOperationRequestResult {
}
