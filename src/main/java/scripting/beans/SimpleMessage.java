/*
 * Describes one outgoing message: sender, recipient, subject, body, encodings, media, format,
 * audience, attachments, template variables and several ids. It is a mutable bean built by
 * create() or the constructor and filled through setters, and nothing here validates or sends it.
 * A new instance is an HTML email in WINDOWS_1252 to contacts with minimal retention. setEmailFrom
 * is the only method with logic: it builds the From value using the current headersEncoding, so
 * set headersEncoding first if it should apply.
 */
package scripting.beans;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.InternetAddress;

public class SimpleMessage {
    /**
     * The class itself only ever assigns RETENTION_MINIMAL, but setRetention accepts any string.
     */
    public final static String RETENTION_MINIMAL = "minimal";
    public final static String RETENTION_RESERVED = "reserved";
    public final static String RETENTION_FULL = "full";
    public final static String ADVANCED_OPTION_CSSINLINE = "cssinline";

    /**
     * Picks whether the audience is contacts or backend users; the field defaults to CONTACTS.
     */
    public enum Destination {
        CONTACTS,
        BACKENDUSERS
    }

    private String from;

    private String to;

    private String subject;

    private String body;

    private String replyTo;

    private String returnPath;

    /**
     * Both encodings start as WINDOWS_1252. headersEncoding is also the charset setEmailFrom uses
     * for the alias, and that method resets it to WINDOWS_1252 if it was set to null.
     */
    private Encoding bodyEncoding = Encoding.WINDOWS_1252;

    private Encoding headersEncoding = Encoding.WINDOWS_1252;

    private Media media = Media.EMAIL;

    private MessageFormat format = MessageFormat.HTML;

    private Destination destination = Destination.CONTACTS;

    private int idcategory;

    private int idmessagetype;

    private int idchannel;

    private boolean embedResources;

    /**
     * attachments and advancedOptions start as empty mutable collections. templateTempVars,
     * templateInputParameters and customHeaders start as null, so check those for null before use.
     */
    private List<SimpleAttachment> attachments = new ArrayList<>();

    private Map<String, Object> advancedOptions = new HashMap<>();

    private Map<String, Object> templateTempVars;

    private Map<String, Object> templateInputParameters;

    private List<EmailMessageHeader> customHeaders;

    private boolean renderAtSend;

    private int idwfsession;

    private int idwebsite;

    private int idnewsletter;

    private int idcontact;

    public boolean isRenderAtSend() {
        return renderAtSend;
    }

    public void setRenderAtSend( boolean renderAtSend ) {
        this.renderAtSend = renderAtSend;
    }

    public String getRetention() {
        return retention;
    }

    public void setRetention( String retention ) {
        this.retention = retention;
    }

    /**
     * Although declared after its accessors, this field is still set to RETENTION_MINIMAL during
     * construction, because field initialisers run before any method can be called.
     */
    private String retention = RETENTION_MINIMAL;

    /**
     * Returns the stored list, not a copy, so adding to it changes this message. setAttachments
     * installs the caller's list, and passing null makes this getter return null.
     */
    public List<SimpleAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments( List<SimpleAttachment> attachments ) {
        this.attachments = attachments;
    }

    /**
     * Like attachments, the returned map is the stored instance, so edits to it change the
     * message.
     */
    public Map<String, Object> getAdvancedOptions() {
        return advancedOptions;
    }

    public void setAdvancedOptions( Map<String, Object> advancedOptions ) {
        this.advancedOptions = advancedOptions;
    }

    public int getIdwebsite() {
        return idwebsite;
    }

    public void setIdwebsite( int idwebsite ) {
        this.idwebsite = idwebsite;
    }

    public int getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter( int idnewsletter ) {
        this.idnewsletter = idnewsletter;
    }

    public int getIdcontact() {
        return idcontact;
    }

    public void setIdcontact( int idcontact ) {
        this.idcontact = idcontact;
    }

    @Deprecated
    public int getIdcategory() {
        return idcategory;
    }

    public void setIdcategory( int idcategory ) {
        this.idcategory = idcategory;
    }

    public int getIdmessagetype() {
        return idmessagetype;
    }

    public void setIdmessagetype( int idmessagetype ) {
        this.idmessagetype = idmessagetype;
    }

    /**
     * Static factory with the same result as the no-argument constructor: a new instance with
     * every default applied.
     */
    public static SimpleMessage create() {
        return new SimpleMessage();
    }

    public MessageFormat getFormat() {
        return format;
    }

    public void setFormat( MessageFormat format ) {
        this.format = format;
    }

    public String getBody() {
        return body;
    }

    public void setBody( String body ) {
        this.body = body;
    }

    public Encoding getBodyEncoding() {
        return bodyEncoding;
    }

    public void setBodyEncoding( Encoding bodyEncoding ) {
        this.bodyEncoding = bodyEncoding;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination( Destination destination ) {
        this.destination = destination;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom( String from ) {
        this.from = from;
    }

    /**
     * Only when alias and email are both non-null and non-empty does it build an InternetAddress
     * with the alias as personal name. From then becomes the alias followed by the address in
     * angle brackets, with non-ASCII alias text encoded in the header charset.
     */
    public void setEmailFrom(String alias, String email) {
        if (alias != null && !alias.isEmpty() && email != null && !email.isEmpty()) {
            try {
                // The null is replaced on the instance itself, so after this call
                // getHeadersEncoding returns WINDOWS_1252 instead of null.
                if (headersEncoding == null) {
                    headersEncoding = Encoding.WINDOWS_1252;
                }
                setFrom(new InternetAddress(email, alias, headersEncoding.getValue()).toString());
            } catch (UnsupportedEncodingException err) {
                // A charset name the JVM does not support becomes an unchecked RuntimeException
                // wrapping the original, so callers need not declare it.
                throw new RuntimeException(err);
            }
        } else {
            // If the alias is missing or empty, or the email is missing or empty, the email
            // argument is stored unchanged, including null or the empty string.
            setFrom(email);
        }
    }

    public Encoding getHeadersEncoding() {
        return headersEncoding;
    }

    public void setHeadersEncoding( Encoding headersEncoding ) {
        this.headersEncoding = headersEncoding;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia( Media media ) {
        this.media = media;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo( String replyTo ) {
        this.replyTo = replyTo;
    }

    public String getReturnPath() {
        return returnPath;
    }

    public void setReturnPath( String returnPath ) {
        this.returnPath = returnPath;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject( String subject ) {
        this.subject = subject;
    }

    public String getTo() {
        return to;
    }

    public void setTo( String to ) {
        this.to = to;
    }

    public boolean isEmbedResources() {
        return embedResources;
    }

    public void setEmbedResources( boolean embedResources ) {
        this.embedResources = embedResources;
    }

    public Map<String, Object> getTemplateTempVars() {
        return templateTempVars;
    }

    public void setTemplateTempVars( Map<String, Object> templateTempVars ) {
        this.templateTempVars = templateTempVars;
    }

    public Map<String, Object> getTemplateInputParameters() {
        return templateInputParameters;
    }

    public void setTemplateInputParameters( Map<String, Object> templateInputParameters ) {
        this.templateInputParameters = templateInputParameters;
    }

    public List<EmailMessageHeader> getCustomHeaders() {
        return customHeaders;
    }

    public void setCustomHeaders( List<EmailMessageHeader> customHeaders ) {
        this.customHeaders = customHeaders;
    }

    public int getIdchannel() {
        return idchannel;
    }

    public void setIdchannel( int idchannel ) {
        this.idchannel = idchannel;
    }

    public int getIdwfsession() {
        return idwfsession;
    }

    public void setIdwfsession( int idwfsession ) {
        this.idwfsession = idwfsession;
    }

    @Override
    public String toString() {
        // Leaves out body, idchannel, both template maps and customHeaders. Attachments and
        // advanced options print through their own toString.
        return "SimpleMessage{" + "renderAtSend=" + renderAtSend + ", from=" + from + ", to=" + to + ", subject=" + subject + ", replyTo=" + replyTo + ", returnPath=" + returnPath + ", bodyEncoding=" + bodyEncoding + ", headersEncoding=" + headersEncoding + ", media=" + media + ", format=" + format + ", destination=" + destination + ", idcategory=" + idcategory + ", idmessagetype=" + idmessagetype + ", embedResources=" + embedResources + ", attachments=" + attachments + ", advancedOptions=" + advancedOptions + ", idwebsite=" + idwebsite + ", idnewsletter=" + idnewsletter + ", idcontact=" + idcontact + ", retention=" + retention + ", idwfsession=" + idwfsession + '}';
    }

}
