/*
 * Empty class; unlike NewsletterDeliveryRequestResult, it has no ok flag.
 */
package scripting.beans;

public class NewsletterDeliveryConfirmationResult {
}
