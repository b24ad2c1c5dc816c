/*
 * Callback type that takes one SpecialListSubscription per call.
 */
package scripting.beans;

public interface SpecialListSubscriptionVisitor {

    void visitSpecialListSubscription(SpecialListSubscription sls);

}
