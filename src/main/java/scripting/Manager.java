/*
 * Defines the abstract facade scripts use to reach the platform: contacts and their merges,
 * databases and fields, groups, simple messages, newsletters, content and web pages, statistics,
 * scheduled and background work, media files, reports, web tracking and webhooks. Nearly every
 * operation is abstract, so a concrete subclass owns all storage and external access. The concrete
 * members mostly fill in an empty map, null, Options.none() or a zero-length parameter array and
 * forward to the full abstract form. A few return empty lists, false or in-memory caches, or do
 * nothing, and saveCurrentOperationStatus commits the transaction from getTransaction.
 */
package scripting;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

import scripting.beans.BackgroundOperationExecutionInfo;
import scripting.beans.BlacklistConfiguration;
import scripting.beans.BounceAnalysisChannel;
import scripting.beans.BounceAnalysisResult;
import scripting.beans.BounceInfo;
import scripting.beans.BulkOperation;
import scripting.beans.Campaign;
import scripting.beans.CampaignCategory;
import scripting.beans.CampaignOperationResult;
import scripting.beans.Cell;
import scripting.beans.ChannelBillingAggregate;
import scripting.beans.ChannelsMetadata;
import scripting.beans.Contact;
import scripting.beans.ContactDataContainer;
import scripting.beans.ContactEngagement;
import scripting.beans.ContactFieldCategory;
import scripting.beans.ContactFlow;
import scripting.beans.ContactGroup;
import scripting.beans.ContactGroupUpdateRequestResult;
import scripting.beans.ContactStatistics;
import scripting.beans.ContactTagPreferences;
import scripting.beans.ContactTagStatistics;
import scripting.beans.ContactValues;
import scripting.beans.ContactVisitor;
import scripting.beans.Content;
import scripting.beans.ContentCreationOptions;
import scripting.beans.ContentCreationResult;
import scripting.beans.ContentPosition;
import scripting.beans.ContentSource;
import scripting.beans.ContentStatistics;
import scripting.beans.ContentTag;
import scripting.beans.ContentType;
import scripting.beans.ContentTypeTemplate;
import scripting.beans.ContentUpdateResult;
import scripting.beans.ContentValues;
import scripting.beans.ContentVisitor;
import scripting.beans.CreateMediaFileResult;
import scripting.beans.CreateNewsletterResult;
import scripting.beans.CustomField;
import scripting.beans.Database;
import scripting.beans.DatabaseSchema;
import scripting.beans.DeliverabilityCluster;
import scripting.beans.Delivery;
import scripting.beans.DeliveryMessageStatus;
import scripting.beans.DeliveryTarget;
import scripting.beans.DetailedContactStatistics;
import scripting.beans.DynamicGroupNode;
import scripting.beans.DynamicGroupTreeBuilder;
import scripting.beans.Encoding;
import scripting.beans.EventOffset;
import scripting.beans.Field;
import scripting.beans.FieldNotValidException;
import scripting.beans.FieldSet;
import scripting.beans.FieldSubType;
import scripting.beans.FieldType;
import scripting.beans.FilterMetadata;
import scripting.beans.FormFieldMetadata;
import scripting.beans.GeoLocationInfo;
import scripting.beans.GoalMetadata;
import scripting.beans.ListedContactReference;
import scripting.beans.MalformedMessageException;
import scripting.beans.Media;
import scripting.beans.MediaFile;
import scripting.beans.MergeContactResult;
import scripting.beans.MergeOptions;
import scripting.beans.MessageFormat;
import scripting.beans.MessageStatistics;
import scripting.beans.MoveContactVisitorsResult;
import scripting.beans.Newsletter;
import scripting.beans.NewsletterDeliveryConfirmationResult;
import scripting.beans.NewsletterDeliveryRequestResult;
import scripting.beans.NewsletterDeliveryStopResult;
import scripting.beans.NewsletterSmsStatistics;
import scripting.beans.NewsletterStatistics;
import scripting.beans.NewsletterTemplateInfo;
import scripting.beans.NewsletterVisitor;
import scripting.beans.OnDemandMessage;
import scripting.beans.OnDemandScheduleResult;
import scripting.beans.Operator;
import scripting.beans.PlannedDelivery;
import scripting.beans.PlannedDeliveryAddContactsRequest;
import scripting.beans.PlannedDeliveryBackgroundOperationRequestResult;
import scripting.beans.PlannedDeliveryRemoveContactsRequest;
import scripting.beans.PlannedDeliveryTargetInfo;
import scripting.beans.PlannerQueryResult;
import scripting.beans.RawContactEvent;
import scripting.beans.RawEvent;
import scripting.beans.RawNewsletterEvent;
import scripting.beans.RawSimpleMessageEvent;
import scripting.beans.ReceivedMessage;
import scripting.beans.ReceivedMessageResult;
import scripting.beans.RecipientStatus;
import scripting.beans.Report;
import scripting.beans.ReportArtifact;
import scripting.beans.ResultSetVisitor;
import scripting.beans.ScheduledWork;
import scripting.beans.ScheduledWorkExecutionInfo;
import scripting.beans.ScreenshotStatus;
import scripting.beans.SendDeliveryConfirmationResult;
import scripting.beans.SimpleMessage;
import scripting.beans.SimpleMessageCategory;
import scripting.beans.SimpleMessageCategoryStatistics;
import scripting.beans.SimpleMessageStatus;
import scripting.beans.SimpleMessageTemplateStatistics;
import scripting.beans.SimpleMessageType;
import scripting.beans.SimpleMessageTypeStatistics;
import scripting.beans.SpecialList;
import scripting.beans.SpecialListSubscription;
import scripting.beans.SpecialListSubscriptionVisitor;
import scripting.beans.SurveySession;
import scripting.beans.SurveyStatus;
import scripting.beans.ValidationType;
import scripting.beans.ValueNotValidException;
import scripting.beans.WebPage;
import scripting.beans.WebPageLayout;
import scripting.beans.WebhookSubscription;
import scripting.beans.WebhookSubscriptionResult;
import scripting.beans.Website;
import scripting.cache.BigList;
import scripting.cache.DistributedCacheManager;
import scripting.cache.LocalCache;
import scripting.cache.LocalCacheManager;
import scripting.helpers.CallbackWithContext;
import scripting.helpers.ExpressionEvaluationRuntimeException;
import scripting.helpers.Options;
import scripting.helpers.PGPHelper;
import scripting.helpers.RawEventsAcceptor;
import scripting.html.HTMLDocumentManager;
import scripting.io.PlainTextDocumentTokenizer;
import scripting.users.DoWithAppUserCode;
import scripting.users.DoWithAppUserCodeException;
import scripting.users.PrivilegedCode;
import scripting.users.PrivilegedCodeException;
import scripting.users.UserPermissionsFactory;
import scripting.webtracking.WebProperty;
import scripting.webtracking.WebTag;
import scripting.webtracking.WebTagContactAggregate;
import scripting.webtracking.WebTrackingSession;

/**
 *
 * Base class that provides an interface to the platform
 * Concrete instances of this class have to manage physical access to the database and external resources
 *
 */
abstract public class Manager {

    /**
     * Public option-map key, defined once so that implementations and scripts spell it identically
     * rather than repeating the string literal.
     */
    public static final String OPTION_FONT_STYLE = "font.style";

    /**
     * System variables are addressed only by tag, and unlike the application-variable getter there
     * is no default argument, so what an absent tag yields is left entirely to the implementation.
     */
    public abstract Object getSystemVariable(String tag);

    public abstract void saveSystemVariable(String tag, Object value);

    /**
     * The caller supplies its own fallback in def; the base class never inspects it, and the
     * implementation decides when that fallback applies.
     */
    public abstract Object getApplicationVariable(String tag, Object def);

    public abstract void saveApplicationVariable(String key, Object value);

    /**
     * Deletion and bulk read both take an options map while saveApplicationVariable does not, so
     * the three calls differ in what they can be tuned with.
     */
    public abstract void deleteApplicationVariable(String key, Map<String, Object> options);

    public abstract Map<String, Object> getAllApplicationVariables(Map<String, Object> options);

    /**
     * Reads a variable scoped to the scheduled work currently executing; this class provides no
     * way to name a different execution.
     */
    public abstract Object getCurrentScheduledWorkVariable(String key, Object def);

    /**
     * Takes the expected currentValue alongside the new value and returns a boolean, so callers
     * should test the result rather than assume the write took effect.
     */
    public abstract boolean saveCurrentScheduledWorkVariable(String key, Object currentValue, Object value);

    /**
     * @deprecated
     */
    @Deprecated
    public Map<String, Object> getAllCurrentScheduledWorkVariables(Map<String, Object> options) {
        throw new UnsupportedOperationException("this method was never implemented");
    }

    /**
     * Same pair of read and conditional write as the scheduled-work variables, but scoped to the
     * background operation execution currently running.
     */
    public abstract Object getCurrentBackgroundOperationExecutionVariable(String key, Object def);

    public abstract boolean saveCurrentBackgroundOperationExecutionVariable(String key, Object currentValue, Object value);

    /**
     * @deprecated
     */
    @Deprecated
    public Map<String, Object> getAllCurrentBackgroundOperationExecutionVariables(Map<String, Object> options) {
        throw new UnsupportedOperationException("this method was never implemented");
    }

    /**
     * Forwards with Collections.emptyMap(), which is immutable: an implementation that tries to
     * put defaults into the options map it receives would throw UnsupportedOperationException, so
     * options must be treated as read-only.
     */
    public Contact findContactById(Integer idcontact) {
        return findContactById(idcontact, Collections.emptyMap());
    }

    /**
     * Full form that the one-argument findContactById reaches; subclasses override this one and
     * the short version follows the change automatically.
     */
    public abstract Contact findContactById(Integer idcontact, Map<String, Object> options);

    /**
     * Looks a contact up within one database by a primary key value given as a String, forwarding
     * with an immutable empty options map like findContactById.
     */
    public Contact findContactByPrimaryKey(Integer iddatabase, String primaryKeyValue) {
        return findContactByPrimaryKey(iddatabase, primaryKeyValue, Collections.emptyMap());
    }

    public abstract Contact findContactByPrimaryKey(Integer iddatabase, String primaryKeyValue, Map<String, Object> options);

    public abstract Contact findContactByLoginField(Integer iddatabase, String loginValue);

    public abstract Contact loginContact(Integer iddatabase, String login, String password, Map<String, Object> options);

    public abstract Contact findContactByField(Integer iddatabase, String field, String value);

    /**
     * Returns a materialised List capped by limit, whereas visitContactsByField below streams the
     * same kind of field match to a ContactVisitor without building a list.
     */
    public abstract List<Contact> findContactsByField(Integer iddatabase, String field, Operator operator,
            Object value, Integer limit);

    public abstract void visitContactsByField(Integer iddatabase, String field, Operator operator,
            Object value, ContactVisitor callback);

    /**
     * Passes new Object[0] explicitly: a call written as queryContacts(iddatabase, query,
     * callback, options) would resolve to this same fixed-arity overload and recurse until the
     * stack overflows, because Java prefers fixed-arity methods over varargs ones. The zero-length
     * array forces the varargs form and means no bind parameters.
     */
    public void queryContacts(Integer iddatabase, String query, ContactVisitor callback, Map<String, Object> options) {
        queryContacts(iddatabase, query, callback, options, new Object[0]);
    }

    /**
     * Supplies both an immutable empty options map and a zero-length parameter array, so this is
     * the narrowest entry point: a query with no options and no bind parameters.
     */
    public void queryContacts(Integer iddatabase, String query, ContactVisitor callback) {
        queryContacts(iddatabase, query, callback, Collections.emptyMap(), new Object[0]);
    }

    /**
     * Varargs form reached by both shorter queryContacts overloads, from which parameters always
     * arrives as a zero-length array.
     */
    public abstract void queryContacts(Integer iddatabase, String query, ContactVisitor callback, Map<String, Object> options, Object... parameters);

    /**
     * Acts on a whole collection of contact ids in one call instead of contact by contact.
     */
    public abstract void dropContactsData(Collection<Integer> idcontacts, Map<String, Object> options);

    /**
     * Uses primitive int ids, so unlike most contact methods here from and to cannot be null, and
     * passing a null Integer would fail with NullPointerException while unboxing at the call site.
     */
    public abstract MoveContactVisitorsResult moveContactVisitors(int from, int to, Map<String, Object> options);

    /**
     * Results are delivered through a visitor of Cell<Integer> rather than returned, with the
     * dimension names given as a list of strings.
     */
    public abstract void executeSimpleContactsMultidimensionalQuery(Integer iddatabase, String query, List<String> dimensions, ResultSetVisitor<Cell<Integer>> visitor, Map<String, Object> options);

    /**
     * Same explicit zero-length array as queryContacts, for the same reason: without it the call
     * would pick this four-argument overload again rather than the varargs one.
     */
    public void queryContactsStatistics(Integer iddatabase, String query, ResultSetVisitor<ContactDataContainer> callback, Map<String, Object> options) {
        queryContactsStatistics(iddatabase, query, callback, options, new Object[0]);
    }

    public abstract void queryContactsStatistics(Integer iddatabase, String query, ResultSetVisitor<ContactDataContainer> callback, Map<String, Object> options, Object... parameters);

    /**
     * Forwards with no options map at all, since the varargs form of queryContactIDs takes none;
     * only Integer ids reach the visitor, not Contact objects.
     */
    public void queryContactIDs(Integer iddatabase, String query, ResultSetVisitor<Integer> callback) {
        queryContactIDs(iddatabase, query, callback, new Object[0]);
    }

    public abstract void queryContactIDs(Integer iddatabase, String query, ResultSetVisitor<Integer> callback, Object... parameters);

    /**
     * Without the explicit new Object[0] this two-argument call would resolve to itself and
     * overflow the stack; with it the varargs count runs with no bind parameters and its int
     * result is returned unchanged.
     */
    public int countContacts(Integer iddatabase, String query) {
        return countContacts(iddatabase, query, new Object[0]);
    }

    public abstract int countContacts(Integer iddatabase, String query, Object... parameters);

    /**
     * Counts by group id rather than by query and returns a primitive int, so the result can never
     * be null.
     */
    public abstract int countContactsInGroup(Integer idsimplegroup, Map<String, Object> options);

    /**
     * Scoped by campaign rather than database; the explicit empty array again keeps this overload
     * from calling itself.
     */
    public void queryNewsletters(Integer idcampaign, String query, NewsletterVisitor callback) {
        queryNewsletters(idcampaign, query, callback, new Object[0]);
    }

    public abstract void queryNewsletters(Integer idcampaign, String query, NewsletterVisitor callback, Object... parameters);

    public abstract void visitContactsInGroup(Integer idsimplegroup, ContactVisitor callback, Map<String, Object> options);

    /**
     * Convenience form that fixes options to an immutable empty map; the abstract three-argument
     * version declared just above is the one to override.
     */
    public void visitContactsInGroup(Integer idsimplegroup, ContactVisitor callback) {
        visitContactsInGroup(idsimplegroup, callback, Collections.emptyMap());
    }

    /**
     * Merge methods come in pairs with and without MergeOptions; both members of each pair are
     * abstract, so the base class imposes no link between them and a subclass must keep the two
     * consistent itself.
     */
    public abstract MergeContactResult mergeContactByPrimaryKey(Integer iddatabase, ContactValues contact, MergeOptions options);

    public abstract MergeContactResult mergeContactByPrimaryKey(Integer iddatabase, ContactValues contact);

    /**
     * subscribeContact and unsubscribeContact share the two-argument mergeContactByPrimaryKey
     * signature and result type, scoped by database id.
     */
    public abstract MergeContactResult subscribeContact(Integer iddatabase, ContactValues contact);

    /**
     * Targets an existing contact by idcontact, where the ByPrimaryKey variants are scoped by
     * iddatabase instead.
     */
    public abstract MergeContactResult mergeContactById(Integer idcontact, ContactValues contact, MergeOptions options);

    public abstract MergeContactResult mergeContactById(Integer idcontact, ContactValues contact);

    public abstract MergeContactResult unsubscribeContact(Integer iddatabase, ContactValues contact);

    public abstract boolean validateValue(Object value, ValidationType type, Map<String, Object> options);

    /**
     * Passes null rather than an empty map as options, so implementations of the three-argument
     * validateValue must tolerate a null options map.
     */
    public boolean validateValue(Object value, ValidationType type) {
        return validateValue(value, type, null);
    }

    /**
     * Same null-options convention as validateValue; a subclass that reads options without a null
     * check would fail through this overload.
     */
    public Object normalizeValue(Object value, ValidationType type) {
        return normalizeValue(value, type, null);
    }

    public abstract Object normalizeValue(Object value, ValidationType type, Map<String, Object> options);

    public abstract DatabaseSchema getDatabaseSchema(Integer iddatabase);

    public abstract List<Database> getAllDatabases();

    public abstract Database findDatabaseById(Integer iddatabase);

    /**
     * Returns the new database id boxed as Integer, while createContactFieldCategory below returns
     * a primitive int.
     */
    public abstract Integer createDatabase(String name, Map<String, Object> options);

    public abstract int createContactFieldCategory(String name, Map<String, Object> options);

    public abstract void deleteContactFieldCategory(int idcategory, Map<String, Object> options);

    public abstract List<ContactFieldCategory> getContactFieldCategories();

    /**
     * Variable definitions are created with a tag, a type name given as a String and a
     * description; values are then read, saved and reset per campaign or per database with the
     * matching methods below.
     */
    public abstract void createCampaignVariable(String tag, String type, String description, Map<String, Object> options);

    public abstract void createDatabaseVariable(String tag, String type, String description, Map<String, Object> options);

    /**
     * @deprecated since 24.12 please use database variables
     */
    @Deprecated(since = "24.12", forRemoval = true)
    public abstract void createWebsiteVariable(String tag, String type, String description, Map<String, Object> options);

    /**
     * Each variable is addressed by the owning campaign or database id plus the tag it was created
     * with.
     */
    public abstract Object getCampaignVariable(Integer idcampaign, String tag);

    public abstract Object getDatabaseVariable(Integer iddatabase, String tag);

    /**
     * @deprecated since 24.12 please use database variables
     */
    @Deprecated(since = "24.12", forRemoval = true)
    public abstract Object getWebsiteVariable(Integer idwebsite, String tag);

    public abstract void saveCampaignVariable(Integer idcampaign, String tag, Object value);

    public abstract void saveDatabaseVariable(Integer iddatabase, String tag, Object value);

    /**
     * @deprecated since 24.12 please use database variables
     */
    @Deprecated(since = "24.12", forRemoval = true)
    public abstract void saveWebsiteVariable(Integer idwebsite, String tag, Object value);

    /**
     * Reset is a distinct operation that takes no value, so clearing a variable does not go
     * through saveCampaignVariable.
     */
    public abstract void resetCampaignVariable(Integer idcampaign, String tag);

    public abstract void resetDatabaseVariable(Integer iddatabase, String tag);

    /**
     * @deprecated since 24.12 please use database variables
     */
    @Deprecated(since = "24.12", forRemoval = true)
    public abstract void resetWebsiteVariable(Integer idwebsite, String tag);

    /**
     * Fields are addressed by a String id while databases use Integer ids; the update and delete
     * methods below take the same String id.
     */
    public abstract Field findDatabaseField(String fieldId);

    /**
     * Six-argument form with no options map; the seven-argument overload further down adds
     * fieldOptions. Both are abstract and declare the checked FieldNotValidException, so every
     * caller must catch or rethrow it.
     */
    public abstract Field createDatabaseField(Integer iddatabase,
            String name,
            String label,
            FieldType type,
            FieldSubType subtype,
            List<Field.FieldValue> possiblevalues
    ) throws FieldNotValidException;

    public abstract void deleteDatabaseField(String fieldId, Map<String, Object> options) throws FieldNotValidException;

    public abstract Field createDatabaseField(Integer iddatabase, String name, String label, FieldType type,
            FieldSubType subType, List<Field.FieldValue> possibleValues,
            Map<String, Object> fieldOptions) throws FieldNotValidException;

    public abstract void updateDatabaseField(String fieldId, Map<String, Object> values) throws FieldNotValidException;

    /**
     * Name and label each have their own single-value update besides the map-based
     * updateDatabaseField, all declaring the same checked exception.
     */
    public abstract void updateDatabaseFieldName(String fieldId, String name) throws FieldNotValidException;

    public abstract void updateDatabaseFieldLabel(String fieldId, String label) throws FieldNotValidException;

    public abstract FieldSet createDatabaseFieldSet(String name, Map<String, Object> options);

    /**
     * Form taking an explicit parent group, description, operator and indexed field; the
     * three-argument createSimpleGroup further down takes an options map instead. Both are
     * abstract and independent of each other.
     */
    public abstract Integer createSimpleGroup(Integer iddatabase, Integer idparentgroup,
            String name, String description,
            Operator operator, Object indexedField);

    /**
     * The group definition is passed as a DynamicGroupNode tree through rootNode, and
     * createDynamicGroupTreeBuilder below returns the builder type used alongside it.
     */
    public abstract Integer createDynamicGroup(Integer iddatabase, Integer idparentgroup,
            String name, DynamicGroupNode rootNode, Map<String, Object> options);

    public abstract DynamicGroupTreeBuilder createDynamicGroupTreeBuilder(Map<String, Object> options);

    public abstract List<SimpleMessageType> getAllSimpleMessageTypes(Integer idcategory, Map<String, Object> options);

    public abstract SimpleMessageType findSimpleMessageTypeById(Integer idtype);

    public abstract List<SimpleMessageCategory> getAllSimpleMessageCategories(Map<String, Object> options);

    public abstract SimpleMessageCategory findSimpleMessageCategoryById(Integer idcategory);

    /**
     * Message types are created inside a category and return a primitive int id, which
     * updateSimpleMessageType then takes back.
     */
    public abstract int createSimpleMessageType(Integer categoryId, String name, Map<String, Object> values);

    public abstract void updateSimpleMessageType(int typeId, Map<String, Object> values);

    public abstract int createSimpleMessageCategory(String name, Map<String, Object> values);

    public abstract void updateSimpleMessageCategory(int categoryId, Map<String, Object> values);

    public abstract Integer createSimpleGroup(Integer iddatabase,
            String name, Map<String, Object> options);

    /**
     * Creates a group from a query string, with idgroup passed alongside the database id.
     */
    public abstract Integer createGroupFromQuery(Integer iddatabase,
            Integer idgroup, String name, String query,
            Map<String, Object> options);

    public abstract ContactGroup findGroupById(Integer idgroup);

    public abstract ContactGroup findGroupByName(Integer iddatabase, String name);

    public abstract ContactGroup getSpecialGroupForDatabase(Integer iddatabase, String groupType);

    public abstract void queryGroups(Integer iddatabase, String query, ResultSetVisitor<ContactGroup> consumer);

    public abstract void deleteGroup(Integer idgroup, Map<String, Object> options);

    public abstract void clearSimpleGroup(Integer idgroup, Map<String, Object> options);

    public abstract ContactGroupUpdateRequestResult requestOnDemandGroupUpdate(Integer idgroup, Map<String, Object> options);

    /**
     * Two abstract overloads, with and without options; neither forwards to the other in this
     * class, and both can reject a message with the checked MalformedMessageException.
     */
    public abstract Integer sendSimpleMessage(SimpleMessage message) throws MalformedMessageException;

    public abstract Integer sendSimpleMessage(SimpleMessage message, Map<String, Object> options) throws MalformedMessageException;

    /**
     * Builds a service email addressed to back-end users, with the body encoded as UTF-8 and the
     * single from address reused for several headers. It is sent through the one-argument
     * sendSimpleMessage, so no options are applied, and any MalformedMessageException from that
     * call propagates unchanged.
     */
    public Integer sendServiceEmailMessage(String from, String to, String subject, String body, boolean html) throws MalformedMessageException {
        SimpleMessage msg = SimpleMessage.create();
        msg.setBody(body);
        msg.setBodyEncoding(Encoding.UTF_8);
        msg.setDestination(SimpleMessage.Destination.BACKENDUSERS);
        // Only the format flag changes between the two cases: html=true labels the message HTML,
        // html=false labels it TEXT, and the body string is passed through as given either way.
        if (html) {
            msg.setFormat(MessageFormat.HTML);
        } else {
            msg.setFormat(MessageFormat.TEXT);
        }
        msg.setFrom(from);
        // Reply-to and return path both reuse from, so replies and returned mail are directed to
        // the same address as the sender.
        msg.setReplyTo(from);
        msg.setReturnPath(from);
        msg.setSubject(subject);
        msg.setTo(to);
        // The returned Integer is exactly what sendSimpleMessage yields; this method adds no
        // checks of its own on from, to or subject.
        return sendSimpleMessage(msg);
    }

    /**
     * Takes an already encoded MIME message as raw bytes, so its content is fixed by the caller
     * rather than assembled field by field as in sendServiceEmailMessage.
     */
    public abstract Integer sendEmailMimeMessage(String to, byte[] mimeMessage, Map<String, Object> options) throws MalformedMessageException;

    public abstract SimpleMessage findSimpleMessageById(Integer id);

    /**
     * Messages and their status can be found either by the platform Integer id or by an external
     * id string.
     */
    public abstract SimpleMessage findSimpleMessageByExternalId(String externalId);

    public abstract SimpleMessageStatus getSimpleMessageStatusById(Integer id);

    public abstract SimpleMessageStatus getSimpleMessageStatusByExternalId(String externalId);

    /**
     * Builds a SimpleMessage for one contact from a newsletter template, choosing a Media option
     * and format; the result is returned rather than sent.
     */
    public abstract SimpleMessage createSimpleMessageFromTemplate(Integer idnewslettertemplate, Integer idcontact, Media option, MessageFormat format) throws MalformedMessageException;

    public abstract SimpleMessage createSimpleMessageFromNewsletter(Integer idnewsletter, Map<String, Object> options) throws MalformedMessageException;

    public abstract List<Newsletter> getAllSimpleMessageTemplates(Map<String, Object> options);

    /**
     * On-demand messages follow a two-step path: createOnDemandMessage builds an OnDemandMessage,
     * and sendOnDemandMessage takes it and returns an OnDemandScheduleResult.
     */
    public abstract OnDemandMessage createOnDemandMessage(Integer idnewslettertemplate, Integer idcontact, Media option) throws MalformedMessageException;

    public abstract OnDemandScheduleResult sendOnDemandMessage(OnDemandMessage message) throws MalformedMessageException;

    public abstract NewsletterDeliveryRequestResult requestSimpleNewsletterDelivery(Integer idnewsletter, Integer idcontact, List<Media> options, MessageFormat format, List<Integer> specialListIDs, Map<String, Object> parameters);

    public abstract NewsletterDeliveryStopResult cancelNewsletterDelivery(Integer idnewsletter, Map<String, Object> parameters);

    /**
     * Trial delivery differs from requestSimpleNewsletterDelivery by taking one Media option and a
     * list of extra recipient strings instead of a list of media and special list ids.
     */
    public abstract NewsletterDeliveryRequestResult requestNewsletterDeliveryTrial(Integer idnewsletter, Integer idcontact, Media option, MessageFormat format, List<String> extraRecipients, Map<String, Object> parameters);

    /**
     * Confirmation is its own call keyed by newsletter id, while sendDeliveryConfirmationRequest
     * below is keyed by delivery id.
     */
    public abstract NewsletterDeliveryConfirmationResult confirmNewsletterDelivery(Integer idnewsletter, Map<String, Object> parameters);

    public abstract SendDeliveryConfirmationResult sendDeliveryConfirmationRequest(Integer iddelivery, Map<String, Object> parameters);

    public abstract Campaign findCampaignById(Integer idcampaign);

    public abstract List<Campaign> getAllCampaigns();

    public abstract List<CampaignCategory> getAllCampaignCategories();

    public abstract CampaignOperationResult createCampaign(String name, Map<String, Object> options);

    public abstract CampaignOperationResult updateCampaign(Integer idcampaign, Map<String, Object> values);

    public abstract void deleteCampaign(Integer idcampaign, Map<String, Object> options);

    public abstract Newsletter findNewsletterById(Integer idnewsletter);

    public abstract Delivery findDeliveryById(Integer iddelivery);

    public abstract List<DeliveryTarget> getDeliveryTarget(Integer iddelivery, Map<String, Object> options);

    /**
     * Default returns a fresh mutable empty ArrayList on every call and ignores both arguments, so
     * a subclass that does not override it reports no templates without failing.
     */
    public List<NewsletterTemplateInfo> getAllNewsletterTemplates(Integer idcampaign, Map<String, Object> options) {
        return new ArrayList<>();
    }

    public abstract NewsletterTemplateInfo createNewsletterTemplate(String templateName, byte[] payload, Map<String, Object> options);

    public abstract NewsletterTemplateInfo updateNewsletterTemplate(String name, Map<String, Object> parameters);

    /**
     * Export writes to a caller-supplied OutputStream and import reads from a caller-supplied
     * InputStream; both may throw IOException.
     */
    public abstract void exportNewsletter(int idnewsletter, OutputStream output, Map<String, Object> formatoptions) throws IOException;

    public abstract CreateNewsletterResult importNewsletter(int idcampaign, InputStream src, Map<String, Object> options) throws IOException;

    /**
     * Deliveries are streamed to a visitor, unlike getAllNewsletters below, which returns a full
     * list.
     */
    public abstract void getAllDeliveries(Integer idcampaign, Map<String, Object> queryOptions, ResultSetVisitor<Delivery> consumer);

    public abstract void querySurveySessions(Integer idsurvey, String query, Map<String, Object> options, ResultSetVisitor<SurveySession> result);

    public abstract Website findWebsiteById(Integer idwebsite, Map<String, Object> options);

    /**
     * Both flags are primitive booleans, so the caller must always state explicitly whether
     * archived and deleted newsletters are included.
     */
    public abstract List<Newsletter> getAllNewsletters(Integer idcampaign,
            boolean includeArchived,
            boolean includeDeleted);

    /**
     * The one-argument findContentById is abstract here, not a forwarder to the options form, so
     * the two can diverge in a subclass.
     */
    public abstract Content findContentById(Integer idcontent);

    public abstract Content findContentById(Integer idcontent, Map<String, Object> options);

    public abstract List<Integer> findImagesByName(String name);

    public abstract void queryContents(String search, ContentVisitor visitor);

    /**
     * Long form of queryContents that also filters by category and type strings and takes options;
     * the short form above searches by text alone.
     */
    public abstract void queryContents(String search, String category, String type, Map<String, Object> options, ContentVisitor visitor);

    public abstract ContentTypeTemplate createContentTypeTemplate(String name, Map<String, Object> options);

    public abstract void updateContentTypeTemplate(String name, Map<String, Object> values);

    public abstract List<ContentTypeTemplate> getAllContentTypeTemplates(Map<String, Object> options);

    public abstract ContentTypeTemplate findContentTypeTemplateByName(String name);

    public abstract List<ContentTag> getContentTags();

    /**
     * Tags are created with a label, a ContentTag.Type and a list of option strings.
     */
    public abstract ContentTag createContentTag(String label, ContentTag.Type type, List<String> options);

    /**
     * completes a survey session. No other calls to the manager to change the
     * state of the current session will be possible at this point
     */
    public abstract boolean completeCurrentSurveySession();

    /**
     * disconnect the current survey session reloading the current page In this
     * way we will get a new session ID and recipient fields will be changed
     */
    public void disconnectSurveySessionAfterRedirect(Map<String, Object> options) {
    }

    /**
     * Registers that a given goal id has been hit/reached in this session
     */
    public boolean registerConversion(Integer idgoal, Map<String, Object> options) {
        // Default reports that no conversion was registered; only a subclass override can return
        // true.
        return false;
    }

    public abstract String createLinkToContent(Content content);

    public abstract String createLinkToPage(Integer contentid);

    public abstract String createLinkToSurvey(Integer idsurvey);

    public abstract WebPage findWebPageById(Integer idpage);

    public abstract Integer createWebPage(Integer idwebsite, String name, String type, Map<String, Object> options);

    /**
     * Options overload of createLinkToPage; the one-argument createLinkToPage above takes a
     * content id instead, and neither forwards to the other.
     */
    public abstract String createLinkToPage(Integer idpage, Map<String, Object> options);

    public abstract void updateWebPage(Integer idpage, Map<String, Object> options);

    public abstract void queryWebPages(Integer idwebsite, String filter, ResultSetVisitor<Integer> consumer, Map<String, Object> options);

    /**
     * The explicit zero-length array keeps this four-argument call from resolving back to itself
     * instead of to the varargs querySimpleMessages.
     */
    public void querySimpleMessages(String filter, ResultSetVisitor<Integer> consumer, Map<String, Object> options) {
        querySimpleMessages(filter, consumer, options, new Object[0]);
    }

    public abstract void querySimpleMessages(String filter, ResultSetVisitor<Integer> consumer, Map<String, Object> options, Object... parameters);

    /**
     * Like queryWebPages, only Integer ids reach the consumer, scoped by website and filtered by a
     * filter string.
     */
    public abstract void querySurveys(Integer idwebsite, String filter, ResultSetVisitor<Integer> consumer, Map<String, Object> options);

    public abstract SurveyStatus findSurveyById(Integer idsurvey);

    public abstract String createLinkToNewsletterWebVersion(Integer idnewsletterasweb);

    /**
     * Drops options entirely and delegates to the one-argument form, so any option a caller passes
     * has no effect unless a subclass overrides this method.
     */
    public String createLinkToNewsletterWebVersion(Integer idnewsletterasweb, Map<String, Object> options) {
        return createLinkToNewsletterWebVersion(idnewsletterasweb);
    }

    public abstract String getIcon(Object extension);

    public abstract String createLinkToShareContent(Content content, Object options);

    public abstract String createLinkToSharePage(Integer idpage, Object options);

    public abstract String createLinkToShareNewsletterWebVersion(Integer idnewsletterasweb, Object options);

    public abstract String renderText(String text, Contact contact);

    public abstract String renderHtml(String text, Contact contact);

    public abstract Object renderNewsletterPart(Integer idsegment, Contact contact, String type,
            Map<String, Object> options);

    public abstract String renderWebURL(String url, Contact contact, boolean absolute, Map<String, Object> options);

    /**
     * Overload with a second map, extraoptions; both renderWebURL forms are abstract and unrelated
     * in this class.
     */
    public abstract String renderWebURL(String url, Contact contact, boolean absolute,
            Map<String, Object> options, Map<String, Object> extraoptions);

    /**
     * Forwards with null options, the same convention as validateValue, so the three-argument form
     * must tolerate null; the declared unchecked exceptions propagate unchanged.
     */
    public Object evaluateExpression(String expression, Contact contact) throws ExpressionEvaluationRuntimeException, IllegalArgumentException {
        return evaluateExpression(expression, contact, null);
    }

    public abstract Object evaluateExpression(String expression, Contact contact, Map<String, Object> options) throws ExpressionEvaluationRuntimeException, IllegalArgumentException;

    public abstract CreateNewsletterResult createEmptyNewsletter(Integer idcampaign, String name, Map<String, Object> options);

    public abstract CreateNewsletterResult createNewsletter(Integer idcampaign, String name, ContentSource source, Map<String, Object> options);

    public abstract CreateNewsletterResult createNewsletterFromTemplate(Integer idcampaign, Integer idtemplate,
            String name, Map<String, Object> options);

    /**
     * Applies a map of new values to a Newsletter object and can reject them with
     * IllegalArgumentException.
     */
    public abstract void mergeNewsletter(Newsletter newsletter, Map<String, Object> newValues) throws IllegalArgumentException;

    public abstract void deleteNewsletter(Integer idnewsletter, Map<String, Object> options);

    public abstract CreateNewsletterResult copyNewsletter(int idnewsletter, Integer idcampaign, Map<String, Object> options);

    /**
     * Two importHtmlContent sources, a local File or a URL string, with the same name, type and
     * category arguments.
     */
    public abstract Integer importHtmlContent(File file, String name, ContentType type, Integer category);

    public abstract Integer importHtmlContent(String url, String name, ContentType type, Integer category);

    public abstract ContentCreationResult createContent(String contentName, ContentValues values, ContentCreationOptions options);

    public abstract ContentUpdateResult updateContent(int idcontent, ContentValues values, Map<String, Object> options);

    public abstract void deleteContent(int idcontent, Map<String, Object> options);

    public abstract void insertContentInNewsletter(Integer idnewsletter, Integer idcontent, String containerPath, String position, String sourcedocument);

    public abstract String createContainerInNewsletter(Integer idnewsletter, String containerPath, String position, String sourcedocument, Map<String, Object> values);

    public abstract String createContainerInWebPage(Integer idwebpage, String containerPath, String position, String sourcedocument, Map<String, Object> values, Map<String, Object> options);

    public abstract void addContentToWebPage(int idpage, int idcontent, String containerPath, String position, Map<String, Object> options);

    /**
     * Five-argument convenience form that passes null options to the six-argument version; there
     * is no varargs here, so arity alone selects the target and the call cannot resolve to itself.
     */
    public String createContainerInWebPage(Integer idwebpage, String containerPath, String position, String sourcedocument, Map<String, Object> values) {
        return createContainerInWebPage(idwebpage, containerPath, position, sourcedocument, values, null);
    }

    public abstract void updateContainerValuesInNewsletter(Integer idnewsletter, String idblock, Map<String, Object> values);

    public abstract void clearContainerContentsInNewsletter(Integer idnewsletter, String blockid);

    public abstract void clearContainerContentsInWebPage(Integer idwebpage, String containerPath);

    /**
     * Inserts several items in one call, each given as a map of values, at the given container
     * path and position.
     */
    public abstract void insertContentsInNewsletter(Integer idnewsletter, String containerPath, String position, List<Map<String, Object>> items, Map<String, Object> options);

    public abstract Integer createCustomContent(String name, Integer idcampaign, Integer contenttypeid, Map<String, Object> options);

    public abstract Integer createImageContent(String url, Integer idcampaign, byte[] imagedata, Map<String, Object> options);

    public abstract Integer createFileContent(String url, Integer idcampaign, byte[] filedata, Map<String, Object> options);

    /**
     * Places content in the newsletter with a format and screen dimensions, whereas
     * attachContentToNewsletter below adds media as an attachment.
     */
    public abstract void addContentToNewsletter(Integer idnewsletter, Integer sourceid, MessageFormat format, Integer screenwidth, Integer screenheight);

    /**
     * adds a media content to the newsletter as an attachment
     */
    public abstract void attachContentToNewsletter(Integer idnewsletter, Integer sourceid, MessageFormat format);

    public abstract List<ContentPosition> getContentsInNewsletter(Integer idnewsletter, MessageFormat format);

    /**
     * Attachments are also managed by media file id through add and remove, with
     * getNewsletterAttachments returning the attached ids.
     */
    public abstract void addAttachmentToNewsletter(Integer idnewsletter, Integer idmediafile, Map<String, Object> options);

    public abstract void removeAttachmentFromNewsletter(Integer idnewsletter, Integer idmediafile, Map<String, Object> options);

    public abstract List<Integer> getNewsletterAttachments(Integer idnewsletter);

    public abstract void downloadContentPayload(Integer idcontent, File output) throws IOException;

    /**
     * Transaction handle that saveCurrentOperationStatus commits, so an implementation must not
     * return null here.
     */
    public abstract TransactionControl getTransaction();

    /**
     * Returns a new anonymous DistributedCacheManager on each call with no members overridden, so
     * all behaviour comes from DistributedCacheManager itself and this class keeps no cache state
     * between calls.
     */
    public DistributedCacheManager getCache() {
        return new DistributedCacheManager() {

        };
    }

    /**
     * Default local caches live purely in memory: each call builds a new manager, and each create
     * method returns a new, separate instance.
     */
    public LocalCacheManager getLocalCache() {
        return new LocalCacheManager() {

            @Override
            public <K extends Serializable, V extends Serializable> LocalCache<K, V> createCache(
                    Integer expectedSize) {
                // expectedSize is ignored, so the default gives no presizing.
                return new LocalCache.MemoryBigMap<>();
            }

            @Override
            public <K extends Serializable, V extends Serializable> LocalCache<K, V> createCache(
                    Integer expectedSize, Class<K> keyclass, Class<V> valueclass) {
                // keyclass and valueclass are ignored as well; only the generic types carry the
                // key and value types.
                return new LocalCache.MemoryBigMap<>();
            }

            @Override
            public <K extends Serializable> BigList<K> createBigList(Long expectedSize) {
                // expectedSize, a Long here rather than an Integer, is likewise ignored.
                return new LocalCache.MemoryBigList<>();
            }

        };
    }

    public abstract PGPHelper getPGPHelper();

    public abstract boolean requestRedirect(String url);

    /**
     *
     * cumulative contact statistics
     *
     */
    public final ContactStatistics calculateContactSummary(Integer idcontact) {
        // Final, so subclasses cannot change how the short form forwards; they override the
        // options overload instead, which receives Options.none().
        return calculateContactSummary(idcontact, Options.none());
    }

    public abstract ContactStatistics calculateContactSummary(Integer idcontact, Map<String, Object> options);

    /**
     * Default builds a new ContactEngagement from the id without looking any data up; a subclass
     * must override it to return computed engagement.
     */
    public ContactEngagement calculateContactEngagement(int idcontact) {
        return new ContactEngagement(idcontact, "");
    }

    public abstract ContentStatistics calculateContentStatistics(Integer idcontent, Map<String, Object> options);

    public abstract ContactTagPreferences calculateContactTagPreferences(Integer idcontact);

    /**
     * Statistics are computed only for the given collection of tags and returned as a collection.
     */
    public abstract Collection<ContactTagStatistics> calculateContactTagDetailedStatistics(Integer idcontact, Collection<String> tags, Map<String, Object> options);

    /**
     * cumulative newsletter statistics
     */
    public final NewsletterStatistics calculateNewsletterSummary(Integer idnewsletter) {
        // Final forwarder like calculateContactSummary; the options overload further down is the
        // one a subclass implements.
        return calculateNewsletterSummary(idnewsletter, Options.none());
    }

    public abstract SimpleMessageCategoryStatistics calculateSimpleMessageCategorySummary(Integer idcategory, Map<String, Object> options);

    public abstract SimpleMessageTypeStatistics calculateSimpleMessageTypeSummary(Integer idtype, Map<String, Object> options);

    public abstract SimpleMessageTemplateStatistics calculateSimpleMessageTemplateSummary(Integer idtemplate, Map<String, Object> options);

    /**
     * Options form reached by the final calculateNewsletterSummary above with Options.none().
     */
    public abstract NewsletterStatistics calculateNewsletterSummary(Integer idnewsletter, Map<String, Object> options);

    public abstract NewsletterSmsStatistics calculateSmsSummary(Integer idsegment, Map<String, Object> options);

    /**
     * cumulative contact statistics for a given newsletter
     */
    public final ContactStatistics calculateContactSummaryForNewsletter(Integer idcontact, Integer idnewsletter) {
        // Final forwarder passing Options.none() to the three-argument form below.
        return calculateContactSummaryForNewsletter(idcontact, idnewsletter, Options.none());
    }

    public abstract ContactStatistics calculateContactSummaryForNewsletter(Integer idcontact, Integer idnewsletter, Map<String, Object> options);

    public abstract DetailedContactStatistics calculateDetailedContactSummaryForNewsletter(Integer idcontact, Integer idnewsletter, Map<String, Object> options);

    /**
     * cumulative contact statistics for a given campaign
     */
    public final ContactStatistics calculateContactSummaryForCampaign(Integer idcontact, Integer idcampaign) {
        // Final forwarder passing Options.none() to the three-argument form below.
        return calculateContactSummaryForCampaign(idcontact, idcampaign, Options.none());
    }

    public abstract ContactStatistics calculateContactSummaryForCampaign(Integer idcontact, Integer idcampaign, Map<String, Object> options);

    /**
     * Events are bounded by the start and endt dates, limited to one newsletter and contact, and
     * streamed to the consumer.
     */
    public abstract void visitEventsOnNewsletter(Integer idnewsletter, Integer idcontact, Date start,
            Date endt, ResultSetVisitor<RawNewsletterEvent> consumer, Map<String, Object> options);

    public abstract void visitNewsletterEventsOnContact(Integer idcontact,
            ResultSetVisitor<RawContactEvent> consumer, Map<String, Object> options);

    public abstract void visitMessagesOnNewsletter(Integer idnewsletter, Integer idcontact,
            ResultSetVisitor<MessageStatistics> consumer, Map<String, Object> options);

    public abstract void visitContactsOnNewsletter(Integer idnewsletter,
            ResultSetVisitor<ContactStatistics> consumer, Map<String, Object> options);

    /**
     * Active-contact searches come per newsletter or per database, both over a date range and both
     * streaming Contact objects to a ContactVisitor.
     */
    public abstract void findActiveContactsOnNewsletter(Integer idnewsletter, Date start, Date end,
            ContactVisitor consumer, Map<String, Object> options);

    public abstract void findActiveContacts(Integer iddatabase, Date start, Date end,
            ContactVisitor consumer, Map<String, Object> options);

    public abstract GeoLocationInfo getGeoLocationInfo(String ip);

    /**
     * List-of-values operations are addressed by name only; the query returns rows as maps and the
     * update returns an int.
     */
    public abstract List<Map<String, Object>> executeListOfValuesQuery(String name);

    public abstract int executeListOfValuesUpdate(String name);

    public abstract void insertListOfValuesRecord(String name, Map<String, Object> record);

    /**
     * Never returns normally: it always throws BreakCurrentLoopRuntimeException, which unwinds
     * through the current visitor callback to whatever runs the loop. Being unchecked it needs no
     * throws clause, but code inside a callback that catches RuntimeException broadly will also
     * catch it and the break will not leave the callback.
     */
    public final void breakCurrentLoop() {
        throw new BreakCurrentLoopRuntimeException();
    }

    public abstract void resolveContactJoinedEntityField(Contact contact, String fieldName);

    public abstract BufferedImage loadImage(File imageFile) throws IOException;

    public abstract SpecialList findSpecialListById(Integer idspeciallist);

    public abstract List<SpecialList> getAllSpecialLists(Integer iddatabase);

    public abstract SpecialListSubscription findSpecialListSubscription(Integer idspeciallist, Integer idcontact);

    public abstract void visitSpecialListSubscriptionsByList(Integer speciallistid, SpecialListSubscriptionVisitor consumer, Map<String, Object> options);

    public abstract void visitSpecialListSubscriptionsByContact(Integer contactid, SpecialListSubscriptionVisitor consumer, Map<String, Object> options);

    /**
     * Subscription state changes are separate calls keyed by contact, list and subscription id;
     * forgetSpecialListSubscriptionStatus below is keyed by contact and list only.
     */
    public abstract void subscribeContactToSpecialList(Integer idcontact, Integer speciallistid, Integer idsubscription, Map<String, Object> options);

    public abstract void subscribeContactToSpecialListAsUnconfirmed(Integer idcontact, Integer speciallistid, Integer idsubscription, Map<String, Object> options);

    public abstract void unsubscribeContactFromSpecialList(Integer idcontact, Integer speciallistid, Integer idsubscription, Map<String, Object> options);

    public abstract void suspendContactInSpecialList(Integer idcontact, Integer speciallistid, Integer idsubscription, Map<String, Object> options);

    public abstract void reactivateContactInSpecialList(Integer idcontact, Integer speciallistid, Integer idsubscription, Map<String, Object> options);

    public abstract void forgetSpecialListSubscriptionStatus(Integer idcontact, Integer speciallistid, Map<String, Object> options);

    /**
     * Bulk operations are prepared one at a time, the field-based form able to fail with
     * ValueNotValidException or FieldNotValidException before anything runs, and are then run
     * together through executeBulkOperationsBatch.
     */
    public abstract BulkOperation prepareBulkOperation(BulkOperation.Type type, Integer iddatabase, String fieldName, Object value) throws ValueNotValidException, FieldNotValidException;

    public abstract BulkOperation prepareSimpleGroupBulkOperation(BulkOperation.Type type, Integer iddatabase, Integer idgroup);

    public abstract void executeBulkOperationsBatch(Collection<BulkOperation> operations);

    /**
     * Returns the values of one field across a whole database in a single map keyed by Integer.
     */
    public abstract Map<Integer, Object> executeBulkLoadContactFieldValues(Integer iddatabase, String fieldName);

    /**
     * Carries no message, cause or fields, so only its type matters; being final, the type cannot
     * be subclassed.
     */
    public static final class BreakCurrentLoopRuntimeException extends RuntimeException {

    }

    /**
     * No-op by default; only a subclass override acts on the name and value.
     */
    public void setNativeOptimizerOption(String name, Object value) {
    }

    /**
     * Returns all primary key strings for a database in one call.
     */
    public abstract Collection<String> preloadContactsPrimaryKeys(Integer iddatabase);

    public abstract ScheduledWork findScheduledWork(Integer iddatabase, String type);

    public abstract ScheduledWork findScheduledWorkById(int idwork);

    public abstract Collection<ScheduledWork> getScheduledWorksByType(Integer iddatabase, String type, Map<String, Object> options);

    /**
     * Scheduled work is created from a database id, a work type, a description, a schedule string
     * and a payload map; find and delete address it by database plus type, or by numeric id.
     */
    public abstract ScheduledWork createScheduledWork(Integer iddatabase, String worktype, String description, String schedule, Map<String, Object> payload, Map<String, Object> options);

    public abstract void deleteScheduledWork(Integer iddatabase, String worktype, Map<String, Object> options);

    public abstract ScheduledWorkExecutionInfo getScheduledWorkLastExecution(Integer iddatabase, String worktype, Map<String, Object> options);

    public abstract BackgroundOperationExecutionInfo getBackgroundOperationExecutionInfo(int idexecution);

    /**
     * scheduleNewExecution and startBackgroundOperation work with int execution ids, the kind
     * getBackgroundOperationExecutionInfo takes.
     */
    public abstract void scheduleNewExecution(String workType, int idexecution);

    public abstract int startBackgroundOperation(String workType, Map<String, Object> conditions, Map<String, Object> options);

    public abstract boolean isScheduledWorkAlreadyRunning(String worktype);

    public abstract PlannedDelivery findPlannedDeliveryById(Integer iddelivery);

    public abstract PlannerQueryResult countAvailableContactsForPlannedDelivery(Integer iddatabase, String query, Map<String, Object> options);

    public abstract PlannedDeliveryTargetInfo describeActualPlannedDeliveryTarget(Integer idplanned, String query, Map<String, Object> options);

    /**
     * Target changes for a planned delivery are requested as background operations and return a
     * request result object rather than void.
     */
    public abstract PlannedDeliveryBackgroundOperationRequestResult startAddContactsToPlannedDeliveryTargetBackgroundOperation(Integer idplanned, String query, PlannedDeliveryAddContactsRequest request, Map<String, Object> options);

    public abstract PlannedDeliveryBackgroundOperationRequestResult startRemoveContactsFromPlannedDeliveryTargetBackgroundOperation(Integer idplanned, String query, PlannedDeliveryRemoveContactsRequest request, Map<String, Object> options);

    public abstract PlannedDeliveryBackgroundOperationRequestResult startClearPlannedDeliveryTargetBackgroundOperation(Integer idplanned, Map<String, Object> options);

    public abstract FilterMetadata describeFilter(String filterid, Integer iddatabase);

    public abstract String composeFilters(String filterId1, String filterId2, String operation, Map<String, Object> options);

    /**
     * Default returns a new empty list, so without an override a form is described as having no
     * fields; describeSurvey below behaves the same.
     */
    public List<FormFieldMetadata> describeForm(Integer idwebpage, Map<String, Object> options) {
        return new ArrayList<>();
    }

    public List<FormFieldMetadata> describeSurvey(Integer idsurvey, Map<String, Object> options) {
        return new ArrayList<>();
    }

    public abstract int createSimpleSurveyFromTemplate(String name, Integer idcampaign, byte[] imagepayload, Map<String, Object> options);

    public abstract void publishSurvey(Integer idsurvey, Map<String, Object> options);

    /**
     * Default returns the raw request value stored under the field's HTML name, with no formatting
     * applied and options ignored; Map.get yields null when that name is absent, and a null
     * requestValues map throws NullPointerException.
     */
    public Object getFormattedFormValue(Map<String, Object> requestValues, FormFieldMetadata formField, Map<String, Object> options) {
        return requestValues.get(formField.getHtmlname());
    }

    /**
     * Wraps the date in a JDBC escape and single quotes, so the result already includes its own
     * quote marks. java.sql.Date.toString prints only year, month and day in the JVM default time
     * zone, dropping the time of day; a null d throws NullPointerException.
     */
    public String formatJDBCDateValue(Date d) {
        // format is '{d YYYY-MM-DD}'
        return "'{d " + new java.sql.Date(d.getTime()).toString() + "}'";
    }

    /**
     * Timestamp.toString prints seconds plus a fraction with trailing zeros trimmed, so a
     * whole-second instant ends in .0. Going through getTime keeps only millisecond precision, and
     * the text is in the JVM default time zone.
     */
    public String formatJDBCTimestampValue(Date d) {
        // format is '{ts YYYY-MM-DD hh:mm:ss.f}'
        return "'{ts " + new Timestamp(d.getTime()) + "}'";
    }

    /**
     * Uploads are fetched by a ticket string, either into a stream or into a local folder,
     * returning a String; IOException propagates.
     */
    public abstract String receiveUploadedFile(String ticket, OutputStream out) throws IOException;

    public abstract String receiveUploadedFileAndCopyToLocalDirectory(String ticket, String localfolder) throws IOException;

    public abstract void blacklistContact(String emailaddress);

    public abstract void exportListedRecipients(Map<String, Object> map, ResultSetVisitor<RecipientStatus> recipientStatusVisitor);

    public abstract void exportListedContacts(Map<String, Object> options, ResultSetVisitor<ListedContactReference> result) throws InvocationTargetException;

    public abstract BlacklistConfiguration getBlacklistConfiguration();

    public abstract RecipientStatus getRecipientStatus(String recipient, Map<String, Object> options);

    /**
     * Media files are created from an options map, then updated, deleted, found and downloaded by
     * Integer id; downloadMediafileContent returns an int rather than void.
     */
    public abstract CreateMediaFileResult createMediafile(Map<String, Object> options);

    public abstract void updateMediafile(Integer idmediafile, Map<String, Object> values);

    public abstract void deleteMediafile(Integer idmediafile, Map<String, Object> options);

    public abstract MediaFile findMediafileById(Integer idmediafile);

    public abstract int downloadMediafileContent(Integer idmediafile, OutputStream output, Map<String, Object> options);

    /**
     * Listing is split by library scope, each variant streaming MediaFile objects to a visitor.
     */
    public abstract void listMediafilesInNewsletterLibrary(Integer idnewsletter, ResultSetVisitor<MediaFile> consumer, Map<String, Object> options);

    public abstract void listMediafilesInCampaignLibrary(Integer idcampaign, ResultSetVisitor<MediaFile> consumer, Map<String, Object> options);

    public abstract void listMediafilesInContentLibrary(Integer idcontent, ResultSetVisitor<MediaFile> consumer, Map<String, Object> options);

    /**
     * @deprecated since 24.12
     */
    @Deprecated(since = "24.12", forRemoval = true)
    public abstract void listMediafilesInWebsiteLibrary(Integer idwebsite, ResultSetVisitor<MediaFile> consumer, Map<String, Object> options);

    public abstract void listMediafilesInGlobalLibrary(ResultSetVisitor<MediaFile> consumer, Map<String, Object> options);

    /**
     * Commits the transaction returned by getTransaction, so work done before this point is
     * committed ahead of later steps; subclasses can override it to do more.
     */
    public void saveCurrentOperationStatus() {
        getTransaction().commit();
    }

    /**
     * saves the current operation status and suspends the execution for a given
     * amount of time
     */
    public abstract void suspendCurrentOperationExecution(long delayInMillis, Map<String, Object> options);

    public abstract BounceInfo describeBounceCategory(int idcategory);

    public abstract List<ContactFlow> getDatabaseContactFlows(Integer iddatabase);

    public abstract int sendSimpleMessageForFlow(Integer idcontact, Integer idcontentflow, Map<String, Object> options);

    public abstract UserPermissionsFactory getUserPermissions();

    public abstract WebPageLayout findWebPageLayoutByName(String layoutid);

    public abstract WebPageLayout createWebPageLayout(String layoutid, String html, Map<String, Object> options);

    public abstract void updateWebPageLayout(String layoutid, String config, Map<String, Object> changes);

    /**
     * Bounce input is accepted here as raw bytes, whereas analyzeBounceMessage at the end takes a
     * String plus a BounceAnalysisChannel and returns a result.
     */
    public abstract void acceptBounceMessage(byte[] message, Map<String, Object> options);

    /**
     * Received messages are saved to obtain a result, then updated or deleted by primitive int id.
     */
    public abstract ReceivedMessageResult saveReceivedMessage(ReceivedMessage message, Map<String, Object> options);

    public abstract void updateReceivedMessage(int idreceivedmessage, Map<String, Object> changes, Map<String, Object> options);

    public abstract void deleteReceivedMessage(int idreceivedmessage, Map<String, Object> options);

    /**
     * getCustomFont loads a font by name and path, getSystemFont by name, an int style and
     * options; both may throw IOException.
     */
    public abstract Font getCustomFont(String name, String path) throws IOException;

    public abstract Font getSystemFont(String name, int style, Map<String, Object> options) throws IOException;

    public abstract void triggerTimer(String timerTag, Map<String, Object> options);

    /**
     * Reports follow a request, status and fetch path: requestReport returns an int id that
     * getReportStatus, getReportArtifact and downloadReportArtifact take back.
     */
    public abstract int requestReport(String type, Map<String, Object> parameters, Map<String, Object> options);

    public abstract Report getReportStatus(int idreport, Map<String, Object> options);

    public abstract ReportArtifact getReportArtifact(int idreport, String type);

    public abstract void downloadReportArtifact(int idreport, String type, OutputStream output, Map<String, Object> options) throws IOException;

    public abstract List<DeliverabilityCluster> getAllDeliverabilityClusters(Map<String, Object> options);

    /**
     * final status for each message sent by the given delivery
     */
    public abstract void visitActualDeliveryTarget(int iddelivery, ResultSetVisitor<DeliveryMessageStatus> consumer, Map<String, Object> options);

    public abstract int requestScreenshot(Map<String, Object> parameters);

    public abstract ScreenshotStatus getScreenshotStatus(int idscheduleworkexecution);

    /**
     * Takes an attempt limit and a callback returning Boolean, and reports a primitive boolean
     * outcome.
     */
    public abstract boolean waitForCondition(int maxAttempts, CallbackWithContext<Boolean> condition, Map<String, Object> options);

    public abstract HTMLDocumentManager parseHTMLDocument(String html, Map<String, Object> options);

    public abstract Document parseXmlDocument(InputStream source, Map<String, Object> options) throws IOException;

    public abstract PlainTextDocumentTokenizer createPlainTextDocumentTokenizer();

    public abstract Object callApplicationFunction(String functionId, String tagId, Map<String, Object> options);

    public abstract void visitEventsOnSimpleMessages(ResultSetVisitor<RawSimpleMessageEvent> consumer, Map<String, Object> options);

    /**
     * doPrivileged and doWithAppUser both run caller-supplied code with an argument list and wrap
     * failures in their own checked exceptions; the generic T carries the callback's result back
     * to the caller typed.
     */
    public abstract <T> T doPrivileged(PrivilegedCode<T> code, List<Object> args, Map<String, Object> options) throws PrivilegedCodeException;

    public abstract <T> T doWithAppUser(DoWithAppUserCode<T> code, List<Object> args, Map<String, Object> options) throws DoWithAppUserCodeException;

    public abstract ChannelsMetadata getChannelsMetadata();

    public abstract int registerChannel(String channelName, Map<String, Object> options);

    public abstract RawEventsAcceptor createEventsAcceptor();

    /**
     * Custom fields are addressed by an entity type string plus a field name, for create, update,
     * delete and listing by entity type.
     */
    public abstract void createCustomField(String entityType, String field, Map<String, Object> options);

    public abstract void deleteCustomField(String entityType, String field);

    public abstract void updateCustomField(String entityType, String field, Map<String, Object> options);

    public abstract List<CustomField> getCustomFieldsByEntityType(String entityType);

    /**
     * Aggregates billing for one channel between two Timestamp bounds.
     */
    public abstract ChannelBillingAggregate calculateCustomChannelBillingAggregate(String channelId, Timestamp from, Timestamp to, Map<String, Object> options);

    public abstract GoalMetadata describeGoal(int idgoal);

    public abstract List<WebProperty> listWebProperties();

    /**
     * idWebProperty is a primitive long, unlike the Integer ids used elsewhere, and sessions are
     * streamed between two Timestamp bounds.
     */
    public abstract void visitWebTrackingSessions(long idWebProperty, Timestamp from, Timestamp to, ResultSetVisitor<WebTrackingSession> visitor, Map<String, Object> options);

    public abstract List<WebTag> listWebTags();

    public abstract void visitWebTagContactAggregates(Timestamp from, Timestamp to, ResultSetVisitor<WebTagContactAggregate> consumer, Map<String, Object> options);

    /**
     * Rebuilds an EventOffset from its String form.
     */
    public abstract EventOffset deserializeEventOffsetFromString(String value);

    /**
     * Subscriptions are created from a callback URL and a configuration map, then addressed by a
     * String subscription id for get, pause, activate and delete.
     */
    public abstract WebhookSubscriptionResult createWebhookSubscription(String callbackUrl, Map<String, Object> configuration);

    public abstract WebhookSubscription getWebhookSubscription(String subscriptionId, Map<String, Object> options);

    public abstract void pauseWebhookSubscription(String subscriptionId, Map<String, Object> options);

    public abstract void activateWebhookSubscription(String subscriptionId, Map<String, Object> options);

    public abstract void deleteWebhookSubscription(String subscriptionId, Map<String, Object> options);

    public abstract Collection<WebhookSubscription> getAllWebhookSubscriptions(Map<String, Object> options);

    /**
     * Writes a whole list of RawEvent records in one call.
     */
    public abstract void writeCustomEvents(List<RawEvent> events, Map<String, Object> options);

    /**
     * Analyzes bounce text for a given channel and returns the outcome as a BounceAnalysisResult.
     */
    public abstract BounceAnalysisResult analyzeBounceMessage(String message, BounceAnalysisChannel channel, Map<String, Object> options);
}
