/*
 * Class with an empty body, carrying no state of its own.
 */
package scripting.beans;

public class CampaignOperationResult {
}
