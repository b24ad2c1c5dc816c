/*
 * Captures one contact's membership in one list, keyed by idcontact and idlist. It holds a numeric
 * status plus the dates and causes of subscription, suspension and unsubscription, and the request
 * and confirmation dates. It is a plain bean: setters store values independently and nothing ties
 * status to the date fields. SpecialListSubscriptionVisitor takes instances of it as its argument,
 * and toString dumps every field.
 */
package scripting.beans;

public class SpecialListSubscription {

    /**
     * The status codes are not contiguous: -1, 0, then 97, 98 and 99. Checks therefore have to
     * compare exact values, not ranges or ordering.
     */
    public static final int STATUS_INDIFFERENT = -1;

    public static final int STATUS_ACTIVE = 0;

    public static final int STATUS_SUSPENDED = 98;

    public static final int STATUS_UNCONFIRMED = 97;

    public static final int STATUS_UNSUBSCRIBED = 99;

    private int idcontact;

    private int idlist;

    /**
     * Both timestamps share one declaration and stay null until set.
     */
    private java.sql.Timestamp
            creationDate,
            lastModificationDate;

    /**
     * A primitive, so a new instance reads 0, which equals STATUS_ACTIVE before any status has
     * been assigned.
     */
    private int status;

    /**
     * The three event dates are independent of status. For example, an unsubscribed status can sit
     * next to a null unsubscriptionDate unless the caller sets both.
     */
    private java.sql.Timestamp
            subscriptionDate,
            suspensionDate,
            unsubscriptionDate;

    /**
     * Cause fields are boxed Integers, so null stays distinct from a cause code of 0.
     */
    private Integer subscriptionCause;

    private Integer suspensionCause;

    private Integer unsubscriptionCause;

    /**
     * Request and confirmation dates are set separately, so a request that was never confirmed
     * leaves the confirmation date null.
     */
    private java.sql.Timestamp
            subscriptionRequestDate,
            subscriptionConfirmationDate;

    @Override
    public String toString() {
        // Timestamps print through Timestamp.toString, and unset ones print as null.
        return "SpecialListSubscription{" +
               "idcontact=" + idcontact +
               ", idlist=" + idlist +
               ", creationDate=" + creationDate +
               ", lastModificationDate=" + lastModificationDate +
               ", status=" + status +
               ", subscriptionDate=" + subscriptionDate +
               ", suspensionDate=" + suspensionDate +
               ", unsubscriptionDate=" + unsubscriptionDate +
               ", subscriptionCause=" + subscriptionCause +
               ", suspensionCause=" + suspensionCause +
               ", unsubscriptionCause=" + unsubscriptionCause +
               ", subscriptionRequestDate=" + subscriptionRequestDate +
               ", subscriptionConfirmationDate=" + subscriptionConfirmationDate +
               '}';
    }

    public java.sql.Timestamp getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(java.sql.Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public int getIdcontact() {
        return idcontact;
    }

    public void setIdcontact(int idcontact) {
        this.idcontact = idcontact;
    }

    public int getIdlist() {
        return idlist;
    }

    public void setIdlist(int idlist) {
        this.idlist = idlist;
    }

    public java.sql.Timestamp getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(java.sql.Timestamp lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSubscriptionCause() {
        return subscriptionCause;
    }

    public void setSubscriptionCause(Integer subscriptionCause) {
        this.subscriptionCause = subscriptionCause;
    }

    public java.sql.Timestamp getSubscriptionConfirmationDate() {
        return subscriptionConfirmationDate;
    }

    public void setSubscriptionConfirmationDate(java.sql.Timestamp subscriptionConfirmationDate) {
        this.subscriptionConfirmationDate = subscriptionConfirmationDate;
    }

    public java.sql.Timestamp getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(java.sql.Timestamp subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public java.sql.Timestamp getSubscriptionRequestDate() {
        return subscriptionRequestDate;
    }

    public void setSubscriptionRequestDate(java.sql.Timestamp subscriptionRequestDate) {
        this.subscriptionRequestDate = subscriptionRequestDate;
    }

    public Integer getSuspensionCause() {
        return suspensionCause;
    }

    public void setSuspensionCause(Integer suspensionCause) {
        this.suspensionCause = suspensionCause;
    }

    public java.sql.Timestamp getSuspensionDate() {
        return suspensionDate;
    }

    public void setSuspensionDate(java.sql.Timestamp suspensionDate) {
        this.suspensionDate = suspensionDate;
    }

    public Integer getUnsubscriptionCause() {
        return unsubscriptionCause;
    }

    public void setUnsubscriptionCause(Integer unsubscriptionCause) {
        this.unsubscriptionCause = unsubscriptionCause;
    }

    public java.sql.Timestamp getUnsubscriptionDate() {
        return unsubscriptionDate;
    }

    public void setUnsubscriptionDate(java.sql.Timestamp unsubscriptionDate) {
        this.unsubscriptionDate = unsubscriptionDate;
    }
}
