/*
 * Records what happened to one sent message: its status string, when it was sent, opened, clicked
 * or converted, its expected delivery time, a bounce category, a workflow session, the reader's
 * IP, user-agent and platform details, an external id and a complaint flag. Each field is an
 * independent property with no logic linking them, so keeping status, causeNotSent and the
 * timestamps consistent is up to whoever fills the bean.
 */
package scripting.beans;

import java.sql.Timestamp;

@SuppressWarnings("unused")
public class SimpleMessageStatus {

    /**
     * Boxed, so it stays null until an id is set rather than reading 0.
     */
    private Integer idmessage;

    /**
     * Each Timestamp is null until set, so this bean cannot tell "no such event" apart from "never
     * loaded".
     */
    private Timestamp lastClickTs;

    private Timestamp lastOpenTs;

    private Timestamp lastConversionTs;

    private Timestamp sentTs;

    private Timestamp expectedDeliveryTs;

    /**
     * Bounce category and workflow session are boxed Integers, so null is a legal value distinct
     * from 0.
     */
    private Integer idbouncecategory;

    private Integer idworkflowsession;

    /**
     * Holds one of the STATUS_ strings by convention, but setStatus accepts any string. A new
     * instance holds null, which matches none of them.
     */
    private String status;

    private String ipaddress;

    private String useragenttype;

    private String useragentname;

    private String useragentdetail;

    private String platformtype;

    private String platformname;

    private String platformdetail;

    private String externalId;

    /**
     * A primitive, so a new instance reports false rather than unknown.
     */
    private boolean complainted;

    /**
     * The status constants are Strings, so compare them with equals, not ==, and note that case
     * matters.
     */
    public final static String STATUS_SENT = "sent";

    public final static String STATUS_HARDBOUNCE = "hardbounce";

    public final static String STATUS_SOFTBOUNCE = "softbounce";

    public final static String STATUS_WAITING = "waiting";

    public final static String STATUS_ERROR = "error";

    public final static String STATUS_SENDING = "sending";

    public final static String STATUS_NOTSENT = "notsent";

    /**
     * Cause codes are not contiguous: they run 0, 1, 2 and then jump to 10, so a switch or lookup
     * has to list each value explicitly.
     */
    public final static int CAUSE_NOT_SENT_UNKNOWN = 0;

    public final static int CAUSE_NOT_SENT_BLACKLISTED_RECIPIENT = 1;

    public final static int CAUSE_NOT_SENT_CANCELLED = 2;

    public final static int CAUSE_NOT_SENT_SMS_NOTENABLED_NUMERIC_FROM = 10;


    /**
     * A primitive, so a new instance reads 0, which equals CAUSE_NOT_SENT_UNKNOWN even when no
     * cause was ever recorded.
     */
    private int causeNotSent;

    public Integer getIdbouncecategory() {
        return idbouncecategory;
    }

    public void setIdbouncecategory(Integer idbouncecategory) {
        this.idbouncecategory = idbouncecategory;
    }

    public Integer getIdworkflowsession() {
        return idworkflowsession;
    }

    public void setIdworkflowsession(Integer idworkflowsession) {
        this.idworkflowsession = idworkflowsession;
    }

    public Integer getIdmessage() {
        return idmessage;
    }

    public void setIdmessage(Integer idmessage) {
        this.idmessage = idmessage;
    }

    public Timestamp getLastClickTs() {
        return lastClickTs;
    }

    public void setLastClickTs(Timestamp lastClickTs) {
        this.lastClickTs = lastClickTs;
    }

    public Timestamp getLastOpenTs() {
        return lastOpenTs;
    }

    public void setLastOpenTs(Timestamp lastOpenTs) {
        this.lastOpenTs = lastOpenTs;
    }

    public Timestamp getLastConversionTs() {
        return lastConversionTs;
    }

    public void setLastConversionTs(Timestamp lastConversionTs) {
        this.lastConversionTs = lastConversionTs;
    }

    public Timestamp getSentTs() {
        return sentTs;
    }

    public void setSentTs(Timestamp sentTs) {
        this.sentTs = sentTs;
    }

    public Timestamp getExpectedDeliveryTs() {
        return expectedDeliveryTs;
    }

    public void setExpectedDeliveryTs(Timestamp expectedDeliveryTs) {
        this.expectedDeliveryTs = expectedDeliveryTs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCauseNotSent() {
        return causeNotSent;
    }

    public void setCauseNotSent(int causeNotSent) {
        this.causeNotSent = causeNotSent;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getUseragenttype() {
        return useragenttype;
    }

    public void setUseragenttype(String useragenttype) {
        this.useragenttype = useragenttype;
    }

    public String getUseragentname() {
        return useragentname;
    }

    public void setUseragentname(String useragentname) {
        this.useragentname = useragentname;
    }

    public String getUseragentdetail() {
        return useragentdetail;
    }

    public void setUseragentdetail(String useragentdetail) {
        this.useragentdetail = useragentdetail;
    }

    public String getPlatformtype() {
        return platformtype;
    }

    public void setPlatformtype(String platformtype) {
        this.platformtype = platformtype;
    }

    public String getPlatformname() {
        return platformname;
    }

    public void setPlatformname(String platformname) {
        this.platformname = platformname;
    }

    public String getPlatformdetail() {
        return platformdetail;
    }

    public void setPlatformdetail(String platformdetail) {
        this.platformdetail = platformdetail;
    }

    public boolean isComplainted() {
        return complainted;
    }

    public void setComplainted(boolean complainted) {
        this.complainted = complainted;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

}
