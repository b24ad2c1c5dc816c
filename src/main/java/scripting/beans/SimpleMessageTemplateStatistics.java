/*
 * Holds aggregate delivery and engagement counters for one newsletter, identified by idnewsletter.
 * It is a passive container: create() returns an empty instance, setters fill each counter on its
 * own, and toString prints them all. No counter is computed from another here, so totals, rates
 * and consistency between fields depend on whoever fills it.
 */
package scripting.beans;

public class SimpleMessageTemplateStatistics {

    private int idnewsletter;
    /**
     * Counters are long, so they can hold values above Integer.MAX_VALUE (2147483647). All of them
     * start at 0, so a counter that was never filled looks the same as a real zero.
     */
    private long sent;
    private long received;
    /**
     * opened and openedUnrel are separate fields with no relation enforced between them, and the
     * same holds for totalOpens and totalOpensUnrel below.
     */
    private long opened;
    private long openedUnrel;
    private long clicked;
    /**
     * A counter of its own; no code here decides what counts toward it.
     */
    private long other;
    private long complainted;
    private long unsubscribed;
    /**
     * Hard and soft bounces are two independent counts. No field holds their sum, so a bounce
     * total has to add them.
     */
    private long hardbounced;
    private long softbounced;
    private long converted;
    /**
     * The total counters are kept alongside the per-status counts above. For example, clicked and
     * totalClicks are set through different setters and need not match.
     */
    private long totalOpens;
    private long totalOpensUnrel;
    private long totalClicks;
    private long totalConversions;
    private long totalComplaints;
    private long totalUnsubscription;

    /**
     * Gives the same result as the no-argument constructor, so the id and every counter are 0 on
     * return.
     */
    public static SimpleMessageTemplateStatistics create(){
        return new SimpleMessageTemplateStatistics();
    }

    public int getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter(int idnewsletter) {
        this.idnewsletter = idnewsletter;
    }

    public long getSent() {
        return sent;
    }

    /**
     * Like every setter here, it accepts negative values as well; nothing clamps them.
     */
    public void setSent(long sent) {
        this.sent = sent;
    }

    public long getReceived() {
        return received;
    }

    public void setReceived(long received) {
        this.received = received;
    }

    public long getOpened() {
        return opened;
    }

    public void setOpened(long opened) {
        this.opened = opened;
    }

    public long getOpenedUnrel() {
        return openedUnrel;
    }

    public void setOpenedUnrel(long openedUnrel) {
        this.openedUnrel = openedUnrel;
    }

    public long getClicked() {
        return clicked;
    }

    public void setClicked(long clicked) {
        this.clicked = clicked;
    }

    public long getOther() {
        return other;
    }

    public void setOther(long other) {
        this.other = other;
    }

    public long getComplainted() {
        return complainted;
    }

    public void setComplainted(long complainted) {
        this.complainted = complainted;
    }

    public long getUnsubscribed() {
        return unsubscribed;
    }

    public void setUnsubscribed(long unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    public long getHardbounced() {
        return hardbounced;
    }

    public void setHardbounced(long hardbounced) {
        this.hardbounced = hardbounced;
    }

    public long getSoftbounced() {
        return softbounced;
    }

    public void setSoftbounced(long softbounced) {
        this.softbounced = softbounced;
    }

    public long getConverted() {
        return converted;
    }

    public void setConverted(long converted) {
        this.converted = converted;
    }

    public long getTotalOpens() {
        return totalOpens;
    }

    public void setTotalOpens(long totalOpens) {
        this.totalOpens = totalOpens;
    }

    public long getTotalOpensUnrel() {
        return totalOpensUnrel;
    }

    public void setTotalOpensUnrel(long totalOpensUnrel) {
        this.totalOpensUnrel = totalOpensUnrel;
    }

    public long getTotalClicks() {
        return totalClicks;
    }

    public void setTotalClicks(long totalClicks) {
        this.totalClicks = totalClicks;
    }

    public long getTotalConversions() {
        return totalConversions;
    }

    public void setTotalConversions(long totalConversions) {
        this.totalConversions = totalConversions;
    }

    public long getTotalComplaints() {
        return totalComplaints;
    }

    public void setTotalComplaints(long totalComplaints) {
        this.totalComplaints = totalComplaints;
    }

    public long getTotalUnsubscription() {
        return totalUnsubscription;
    }

    public void setTotalUnsubscription(long totalUnsubscription) {
        this.totalUnsubscription = totalUnsubscription;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, so an instance fresh from create() prints
        // idnewsletter=0 followed by every counter as 0.
        return "SimpleMessageTemplateStatistics{" +
               "idnewsletter=" + idnewsletter +
               ", sent=" + sent +
               ", received=" + received +
               ", opened=" + opened +
               ", openedUnrel=" + openedUnrel +
               ", clicked=" + clicked +
               ", other=" + other +
               ", complainted=" + complainted +
               ", unsubscribed=" + unsubscribed +
               ", hardbounced=" + hardbounced +
               ", softbounced=" + softbounced +
               ", converted=" + converted +
               ", totalOpens=" + totalOpens +
               ", totalOpensUnrel=" + totalOpensUnrel +
               ", totalClicks=" + totalClicks +
               ", totalConversions=" + totalConversions +
               ", totalComplaints=" + totalComplaints +
               ", totalUnsubscription=" + totalUnsubscription +
               '}';
    }
}
