/*
 * Implements the scripting Manager over in-memory maps of contacts, campaigns, contents,
 * newsletters, groups and variables, which a test fills through the getMock accessors and the
 * register methods. Finders read those maps directly. Creators take as the new id one more than
 * the highest id already stored and put the new object into the same map, so later finders see it.
 * Expressions go through a replaceable evaluator that resolves literals, registered expressions,
 * request parameters, temporary variables and context attributes. Contact summaries come from a
 * MockStats fed by the register methods, while many other operations throw
 * UnsupportedOperationException.
 */
package scripting.mock;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.w3c.dom.Document;

import scripting.Context;
import scripting.Manager;
import scripting.TransactionControl;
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
import scripting.beans.EventOffset;
import scripting.beans.Field;
import scripting.beans.FieldNotValidException;
import scripting.beans.FieldSet;
import scripting.beans.FieldSubType;
import scripting.beans.FieldType;
import scripting.beans.FilterMetadata;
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
import scripting.helpers.CallbackWithContext;
import scripting.helpers.Options;
import scripting.helpers.PGPHelper;
import scripting.helpers.RawEventsAcceptor;
import scripting.helpers.StringUtils;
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
 * Every instance starts with its own empty maps, so two managers never share data. The getMock
 * accessors return the live maps rather than copies, so objects a test puts into them are seen at
 * once by the finders and creators below.
 */
public class MockManager extends Manager {

    /**
     * Receives the text logged by requestRedirect, the only method here that writes to it.
     */
    private MockLogger logger;

    /**
     * The Context given here is the one the default expression evaluator reads request parameters,
     * document temporary variables and attributes from, and the one doWithAppUser hands to its
     * code. A null context makes those paths fail with NullPointerException.
     */
    MockManager(Context mnapi) {
        logger = new MockLogger();
        this.mnapi = mnapi;
    }

    /**
     * This field is declared after the constructor, but all field initializers, including the maps
     * below, run before the constructor body, so the assignment made there is kept and the maps
     * already exist when the constructor runs.
     */
    private Context mnapi;

    /**
     * Backs every contact and database-field operation that works here: finds by id, field, login
     * or primary key, merges, unsubscribe, field insert, rename and relabel, and the database
     * schema.
     */
    private MockContactsDB contacts = new MockContactsDB();
    /**
     * Each of these maps is keyed by the object's own id. The find methods do a plain get, so an
     * unknown id or a null id gives null rather than an exception.
     */
    private Map<Integer, Campaign> campaigns = new HashMap<>();
    private Map<Integer, Content> contents = new HashMap<>();
    private Map<Integer, Newsletter> newsletters = new HashMap<>();
    /**
     * Holds system variables under their plain keys and application variables under the
     * "CURRENTAPP###" prefix, so both kinds live in one map.
     */
    private Map<String, Object> systemvariables = new HashMap<>();
    /**
     * Filled by registerQuery and read by queryContacts and queryContents. Both read the same map,
     * so one query string maps to one collection whatever element type the caller expects.
     */
    private Map<String, Collection<? extends Object>> queries = new HashMap<>();
    /**
     * Filled by seeding through getMockGroups or by createSimpleGroup, and read by findGroupById
     * and findGroupByName.
     */
    private Map<Integer, ContactGroup> groups = new HashMap<>();

    /**
     * Application variables share the system-variable map, kept apart by the "CURRENTAPP###"
     * prefix. For example, key "x" is stored as "CURRENTAPP###x" and is also visible through
     * getSystemVariable with that full key. A key never saved yields the default argument.
     */
    @Override
    public Object getApplicationVariable(String key, Object defaultValue) {
        // HashMap.getOrDefault returns the default only when the key is missing, so an application
        // variable saved with a null value comes back as null, not as the default argument.
        return systemvariables.getOrDefault("CURRENTAPP###" + key, defaultValue);
    }

    @Override
    public void saveApplicationVariable(String key, Object o) {
        // Storing a value again under the same key replaces the earlier value.
        systemvariables.put("CURRENTAPP###" + key, o);
    }

    @Override
    public Object getSystemVariable(String key) {
        // The key is used exactly as given, with no prefix, and a key never saved yields null.
        return systemvariables.get(key);
    }

    @Override
    public void saveSystemVariable(String key, Object o) {
        systemvariables.put(key, o);
    }

    /**
     * Tests seed contacts and database fields through this object before running a script. It is
     * the same instance every contact method here delegates to.
     */
    public MockContactsDB getMockContacts() {
        return contacts;
    }
    
    public Map<Integer, ContactGroup> getMockGroups() {
        return groups;
    }

    /**
     * Seed newsletters under a key equal to their own getIdnewsletter. findNewsletterById looks up
     * by key, while createEmptyNewsletter takes the next id from the stored newsletters' ids, so a
     * key that differs from the id lets a created newsletter replace a seeded one.
     */
    public Map<Integer, Newsletter> getMockNewsletters() {
        return newsletters;
    }

    /**
     * importHtmlContent and createCustomContent use the same key-equals-id rule for contents,
     * taking the next id from the stored contents' getIdcontent values.
     */
    public Map<Integer, Content> getMockContents() {
        return contents;
    }

    public Map<Integer, Campaign> getMockCampaigns() {
        return campaigns;
    }

    /**
     * One instance is created with the manager and returned by every getTransaction call, so all
     * callers share its state.
     */
    private MockTransactionControl transactionControl = new MockTransactionControl();

    @Override
    public boolean completeCurrentSurveySession() {
        // Returns true on every call and changes no state, whatever survey session is current.
        return true;
    }

    @Override
    public Field createDatabaseField(Integer iddatabase, String name, String description, FieldType type, FieldSubType subtype, List<Field.FieldValue> values) throws FieldNotValidException {
        // Forwards with null options. The longer overload does not read its options at all.
        return createDatabaseField(iddatabase, name, description, type, subtype, values, null);
    }

    @Override
    public Field createDatabaseField(Integer iddatabase, String name, String description, FieldType type, FieldSubType subtype, List<Field.FieldValue> values, Map<String, Object> options) throws FieldNotValidException {
        // Only the label, name, types, values and database id are set on the new field. The
        // subtype and value list are copied only when non-null, so a null argument leaves whatever
        // default the Field has. Callers get back the field returned by
        // MockContactsDB.insertDatabaseField, not necessarily the object built here.
        Field f = new Field();
        f.setLabel(description);
        f.setName(name);
        f.setFieldType(type);
        if (subtype != null) {
            f.setFieldSubType(subtype);
        }
        if (values != null) {
            f.setValues(values);
        }
        f.setIddatabase(iddatabase);
        return contacts.insertDatabaseField(iddatabase, f);
    }

    @Override
    public int createContactFieldCategory(String label, Map<String, Object> options) {
        // Field categories cannot be created here, and getContactFieldCategories below always
        // reports an empty list.
        throw new UnsupportedOperationException("Not supported on MockManager");
    }

    @Override
    public List<ContactFieldCategory> getContactFieldCategories() {
        // Collections.emptyList is immutable, so a caller that tries to add to the returned list
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public void updateDatabaseField(String fieldName, Map<String, Object> options) throws FieldNotValidException {
        // Field options cannot be changed here. Only the name and label can be updated, through
        // updateDatabaseFieldName and updateDatabaseFieldLabel.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createLinkToContent(Content content) {
        // Builds the link tag from the content id alone, for example content 42 gives "[mnlink
        // prm=C,0,0,42]". A null content throws NullPointerException.
        return "[mnlink prm=C,0,0," + content.getIdcontent() + "]";
    }

    @Override
    public String createLinkToPage(Integer idpage) {
        // Same shape as the content link with a different letter, for example page 5 gives
        // "[mnlink prm=D,0,0,5]" and a null id gives "[mnlink prm=D,0,0,null]".
        return "[mnlink prm=D,0,0," + idpage + "]";
    }

    @Override
    public SimpleMessage createSimpleMessageFromTemplate(Integer idnewsletter, Integer idlettore, Media media, MessageFormat messageType) throws MalformedMessageException {
        // The only check is that the newsletter id is present in the newsletters map; an unknown
        // id throws MalformedMessageException. The contact id and message format are not used, and
        // the body is fixed text naming the newsletter id, for example "body of mock newsletter
        // 7".
        SimpleMessage mock = new SimpleMessage();
        Newsletter n = findNewsletterById(idnewsletter);
        if (n == null) {
            throw new MalformedMessageException("no newsletter " + idnewsletter);
        }

        mock.setMedia(media);

        mock.setBody("body of mock newsletter " + idnewsletter);
        return mock;
    }

    @Override
    public Campaign findCampaignById(Integer idcampaign) {
        // HashMap accepts a null key, so a null id simply finds nothing and returns null.
        return this.campaigns.get(idcampaign);
    }

    @Override
    public Contact findContactByField(Integer iddatabase, String fieldName, String value) {
        return this.contacts.findContactByField(iddatabase, fieldName, value);
    }

    @Override
    public Contact findContactById(Integer idcontact, Map<String, Object> options) {
        // The options are not used; the lookup is by id alone in MockContactsDB.
        return contacts.findContactById(idcontact);
    }    
    
    @Override
    public Contact findContactByLoginField(Integer iddatabase, String value) {
        return contacts.findContactByLoginField(iddatabase, value);
    }

    @Override
    public Contact loginContact(Integer iddatabase, String loginValue, String password, Map<String, Object> options) {
        // Login is not available here, so scripts that sign a contact in cannot be run against
        // this manager.
        throw new UnsupportedOperationException();
    }

    @Override
    public Contact findContactByPrimaryKey(Integer iddatabase, String primaryKeyValue, Map<String, Object> options) {
        return this.contacts.findContactByPrimaryKey(iddatabase, primaryKeyValue);
    }

    @Override
    public Content findContentById(Integer idcontent) {
        return this.contents.get(idcontent);
    }

    @Override
    public Content findContentById(Integer idcontent, Map<String, Object> options) {
        // Identical to the single-argument overload; the options do not change the result.
        return this.contents.get(idcontent);
    }

    @Override
    public Newsletter findNewsletterById(Integer idnewsletter) {
        return this.newsletters.get(idnewsletter);
    }

    @Override
    public List<Campaign> getAllCampaigns() {
        // Returns a new list filled from the map's values, so callers may change it without
        // touching the stored campaigns. The order follows HashMap iteration and is not fixed.
        return new ArrayList<>(this.campaigns.values());
    }

    @Override
    public List<Newsletter> getAllNewsletters(Integer idcampaign, boolean unsent, boolean sent) {
        // Both flags act as an OR filter on sent state. With campaign 3 holding newsletter 10 sent
        // and 11 unsent, (3, true, false) gives [11], (3, false, true) gives [10], (3, true, true)
        // gives both, and (3, false, false) gives an empty list.
        ArrayList res = new ArrayList<>();
        for (Newsletter n : this.newsletters.values()) {
            // The campaign id is unboxed here, so a null idcampaign throws NullPointerException as
            // soon as at least one newsletter is stored, and returns an empty list when none are.
            if (n.getIdcampaign() == idcampaign.intValue()) {
                if (unsent && !n.isSent()) {
                    res.add(n);
                } else if (sent && n.isSent()) {
                    res.add(n);
                }
            }
        }
        return res;
    }

    @Override
    public DatabaseSchema getDatabaseSchema(Integer iddatabase) {
        // The schema comes from MockContactsDB, so it reflects the fields added through
        // createDatabaseField or seeded there.
        return contacts.getDatabaseSchema(iddatabase);
    }

    @Override
    public TransactionControl getTransaction() {
        return this.transactionControl;
    }

    @Override
    public MergeContactResult mergeContactByPrimaryKey(Integer iddatabase, ContactValues contact) {
        // subscribeContact below also routes to this primary-key merge, so both end in the same
        // MockContactsDB call.
        return contacts.mergeContactByPrimaryKey(iddatabase, contact);
    }

    @Override
    public MergeContactResult mergeContactByPrimaryKey(Integer iddatabase, ContactValues contact, MergeOptions options) {
        return contacts.mergeContactByPrimaryKey(iddatabase, contact, options);
    }

    @Override
    public String renderText(String text, Contact contact) {
        // Wraps the text instead of rendering it, for example "Hi" becomes "RENDEREDTEST{Hi}". The
        // contact is not read, so tests can check which text reached the renderer.
        return "RENDEREDTEST{" + text + "}";
    }

    @Override
    public String renderHtml(String text, Contact contact) {
        // Uses the same wrapping as renderText with no HTML handling, so "<b>x</b>" becomes
        // "RENDEREDTEST{<b>x</b>}".
        return renderText(text, contact);
    }

    @Override
    public Integer sendSimpleMessage(SimpleMessage message) throws MalformedMessageException {
        // Forwards with null options; the overload below never reads them.
        return sendSimpleMessage(message, null);
    }

    @Override
    public Integer sendSimpleMessage(SimpleMessage message, Map<String, Object> options) throws MalformedMessageException {
        
        // The message is not checked, stored or counted, so this never throws
        // MalformedMessageException and every call returns id 1.
        return 1;
    }

    @Override
    public Integer sendEmailMimeMessage(String recipient, byte[] body, Map<String, Object> options) {
        // The recipient, body and options are not read, and every call returns 1.
        return 1;        
    }

    @Override
    public MergeContactResult mergeContactById(Integer idlettore, ContactValues contact) {
        return contacts.mergeContactById(idlettore, contact);
    }

    @Override
    public MergeContactResult mergeContactById(Integer idlettore, ContactValues contact, MergeOptions options) {
        return contacts.mergeContactById(idlettore, contact, options);
    }

    @Override
    public List<Contact> findContactsByField(Integer iddatabase, String fieldName, Operator operator, Object fieldValue, Integer limit) {
        // A null database id is rejected here before reaching MockContactsDB, while a null limit
        // is turned into 0 by safeInt.
        if (iddatabase == null) {
            throw new IllegalArgumentException("iddatabase must be specified");
        }
        return contacts.findContactsByField(safeInt(iddatabase), fieldName, operator, fieldValue, safeInt(limit));
    }

    @Override
    public MergeContactResult subscribeContact(Integer iddatabase, ContactValues contactValues) {
        // Subscribing is the same call as a primary-key merge, so it creates or updates the
        // contact exactly as mergeContactByPrimaryKey would.
        return contacts.mergeContactByPrimaryKey(iddatabase, contactValues);
    }

    @Override
    public boolean validateValue(Object value, ValidationType validationtype, Map<String, Object> options) {
        // Every value passes validation whatever the validation type, so scripts under test never
        // take their invalid-value branch.
        return true;
    }

    @Override
    public Object normalizeValue(Object value, ValidationType validationtype) {
        // The value is returned unchanged, so normalisation rules of any validation type have no
        // effect here.
        return value;
    }

    @Override
    public Object normalizeValue(Object value, ValidationType validationtype, Map<String, Object> options) {
        return value;
    }

    @Override
    public void updateDatabaseFieldName(String oldFieldName, String newFieldName) throws FieldNotValidException {
        // Both the rename and relabel go to MockContactsDB, which decides whether the old field
        // name exists and whether FieldNotValidException is thrown.
        contacts.updateDatabaseFieldName(oldFieldName, newFieldName);
    }

    @Override
    public void updateDatabaseFieldLabel(String fieldName, String newFieldLabel) throws FieldNotValidException {
        contacts.updateDatabaseFieldLabel(fieldName, newFieldLabel);
    }

    @Override
    public Field findDatabaseField(String fieldName) {
        // Looks the field up by name in MockContactsDB with no database id, unlike
        // createDatabaseField, which takes one.
        return contacts.findDatabaseField(fieldName);
    }

    @Override
    public FieldSet createDatabaseFieldSet(String name, Map<String, Object> options) {
        // Field sets cannot be created here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MergeContactResult unsubscribeContact(Integer idlettore, ContactValues contactValues) {
        // safeInt turns a null contact id into 0 before MockContactsDB handles it.
        return contacts.unsubscribeContact(safeInt(idlettore), contactValues);
    }

    @Override
    public boolean requestRedirect(String location) {
        // The redirect is only logged and always reported as accepted; no response is touched.
        logger.log("requested redirect for " + location);
        return true;
    }


    @Override
    public ContactStatistics calculateContactSummary(Integer idcontact, Map<String, Object> options) {
        // A null contact id becomes 0 here, so the lookup in MockStats finds whatever was
        // registered for contact 0.
        return stats.calculateContactSummary(safeInt(idcontact));                
    }
    
    @Override
    public ContactTagPreferences calculateContactTagPreferences(Integer idcontact) {
        // Unlike the other summary methods, the contact id is passed on without safeInt.
        return stats.calculateContactTagPreferences(idcontact);                
    }    

    @Override
    public ContactStatistics calculateContactSummaryForNewsletter(Integer idcontact, Integer idnewsletter, Map<String, Object> options) {
        // Both ids go through safeInt, so a null newsletter id looks up the summary registered for
        // newsletter 0.
        return stats.calculateContactSummaryForNewsletter(safeInt(idcontact), safeInt(idnewsletter));                
    }

    @Override
    public DetailedContactStatistics calculateDetailedContactSummaryForNewsletter(Integer idcontact, Integer idnewsletter, Map<String, Object> options) {
        // Detailed newsletter statistics are not available; only the plain summaries registered in
        // MockStats are.
        throw new UnsupportedOperationException("not yet implemented");
    }     
    
    @Override
    public ContactStatistics calculateContactSummaryForCampaign(Integer idcontact, Integer idcampaign, Map<String, Object> options) {
        // Reads the summary registered through registerContactSummaryForCampaign for this contact
        // and campaign pair, with nulls turned into 0.
        return stats.calculateContactSummaryForCampaign(safeInt(idcontact), safeInt(idcampaign));                
    }    

    @Override
    public OnDemandMessage createOnDemandMessage(Integer idnewsletter, Integer idcontact, Media media) throws MalformedMessageException {
        // Builds the message locally without checking that the newsletter or contact exists, so
        // this never throws MalformedMessageException. Resending is turned off on every message
        // made here.
        OnDemandMessage msg = new OnDemandMessage();
        msg.setIdnewsletter(idnewsletter);
        msg.setIdcontact(idcontact);
        msg.setAllowResend(false);
        msg.setMedia(media);
        return msg;
    }

    @Override
    public OnDemandScheduleResult sendOnDemandMessage(OnDemandMessage message) throws MalformedMessageException {
        // The message argument is not read: every call reports the message as scheduled with the
        // EMAIL channel, whatever media the message carries.
        OnDemandScheduleResult res = new OnDemandScheduleResult();
        res.setDebugExplanation("mock!");
        res.setMedia(Media.EMAIL);
        res.setMessageScheduledForSending(true);
        return res;
    }

    /**
     * Maps exact expression strings to their results. The default evaluator consults it only after
     * the integer, quoted-string and boolean forms, and a key mapped to null still counts as
     * registered.
     */
    private Map<String, Object> mockExpressions = new HashMap<>();
    /**
     * A method reference bound to this instance. Because defaultEvaluateExpression reads
     * this.mockExpressions on every call, replacing the map through setMockExpressions takes
     * effect without resetting the evaluator.
     */
    private MockExpressionEvaluator expressionEvaluator = this::defaultEvaluateExpression;

    public Map<String, Object> getMockExpressions() {
        return mockExpressions;
    }

    /**
     * The new map replaces the old one, and entries of the previous map are no longer consulted.
     */
    public void setMockExpressions(Map<String, Object> mockExpressions) {
        this.mockExpressions = mockExpressions;
    }

    public MockExpressionEvaluator getExpressionEvaluator() {
        return expressionEvaluator;
    }

    /**
     * A replacement evaluator takes over evaluateExpression completely, so registered mock
     * expressions and the parameter, temp and attribute lookups apply only if it does them itself.
     */
    public void setExpressionEvaluator(MockExpressionEvaluator expressionEvaluator) {
        this.expressionEvaluator = expressionEvaluator;
    }

    @Override
    public Object evaluateExpression(String expression, Contact contact, Map<String, Object> otherValues) {
        // Every exception from the evaluator, checked or unchecked, is wrapped in a new
        // RuntimeException, so the error thrown by the default evaluator for a dotted expression
        // reaches the caller as the cause of another RuntimeException.
        try {
            return expressionEvaluator.evaluateExpression(expression, contact, otherValues, mnapi);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @FunctionalInterface
    public static interface MockExpressionEvaluator {

        /**
         * The fourth argument is the Context given to the manager's constructor, letting a custom
         * evaluator read parameters or attributes the way the default one does.
         */
        Object evaluateExpression(String expression, Contact contact, Map<String, Object> otherValues, Context context) throws Exception;
    }

    @Override
    public void deleteContactFieldCategory(int idContactFieldCategory, Map<String, Object> options) {
        // Contact field categories cannot be deleted here, just as they cannot be created.
        throw new UnsupportedOperationException("Not supported on MockManager");
    }

    @Override
    public void deleteDatabaseField(String fieldName, Map<String, Object> options) {
        // Database fields can be inserted, renamed and relabelled through MockContactsDB, but
        // deleting one throws.
        throw new UnsupportedOperationException("Not supported on MockManager");
    }

    @Override
    public void writeCustomEvents(List<RawEvent> events, Map<String, Object> options) {
        // Custom events cannot be written here; the raw events acceptor from createEventsAcceptor
        // accepts and drops events instead.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The checks run in a fixed order: empty, integer, quoted string, boolean, registered
     * expression, param and temp prefixes, rejected dot and operator forms, then context
     * attributes. An earlier form always wins, so registering "5" or "true" in mockExpressions has
     * no effect because those strings are parsed first.
     */
    private Object defaultEvaluateExpression(String expression, Contact contact, Map<String, Object> otherValues, Context context) {
        // An empty expression yields the empty string rather than null.
        if (StringUtils.isEmpty(expression)) {
            return "";
        }

        // Integer.parseInt accepts a leading sign, so "42" gives 42, "-7" gives -7 and "+5" gives
        // 5. A number outside the int range such as "3000000000" throws here and goes through the
        // later rules, ending as a context attribute or null.
        try {
            // really simple evaluator
            return Integer.parseInt(expression);
        } catch (NumberFormatException e) {
            // Strips double quotes only when the only quote inside is the opening one: for "abc"
            // in double quotes the backward search from the character before the last one finds
            // index 0, so abc is returned. For "a"b" the search finds index 2, and no later rule
            // strips it.
            if (expression.length() > 2 && expression.startsWith("\"") && expression.endsWith("\"") && expression.lastIndexOf("\"", expression.length() - 2) == 0) {
                return expression.substring(1, expression.length() - 1);
            }
            // The same rule for single quotes. Here, unlike the double-quote case, a string such
            // as 'a'b' that fails this check can still be stripped further down when it is not a
            // registered expression.
            if (expression.length() > 2 && expression.startsWith("'") && expression.endsWith("'") && expression.lastIndexOf("'", expression.length() - 2) == 0) {
                return expression.substring(1, expression.length() - 1);
            }
            // Only the exact lower-case words are booleans; "True" goes on to the mock-expression
            // lookup.
            if (expression.equals("true")) {
                return true;
            }
            if (expression.equals("false")) {
                return false;
            }

            // The block below runs only when the expression is absent from mockExpressions, so a
            // registered expression such as "contact.email" is returned as given instead of being
            // rejected by the dot rule.
            Object res = this.mockExpressions.get(expression);
            if (res == null && !this.mockExpressions.containsKey(expression)) {
                // really simple evaluator
                if (expression.startsWith("'") && expression.endsWith("'") && expression.length() > 2) {
                    return expression.substring(1, expression.length() - 1);
                }
                // Checked before the dot rule so the prefix is not rejected. For example
                // "param.page" returns the request parameter "page" from the context, and null
                // when it is absent.
                if (expression.startsWith("param.")) {
                    String paramName = expression.substring("param.".length());
                    return mnapi.getParamScope().get(paramName);
                }
                // Reads the document's temporary variables, for example "temp.total" returns the
                // temp variable "total", or null when it is absent.
                if (expression.startsWith("temp.")) {
                    String paramName = expression.substring("temp.".length());
                    return mnapi.getDocument().getTempvars().get(paramName);
                }
                // Any other dotted expression fails, including an unquoted decimal such as "1.5",
                // unless it was registered in mockExpressions.
                if (expression.contains(".")) {
                    throw new RuntimeException("remember! you are using a mock manager, you cannot resolve espressions with property-access operator (.) "
                            + ", espression is " + expression);
                }
                // A leading minus was already handled by parseInt, so "-7" never reaches this
                // point, while "a-b" or "x+1" fails unless registered.
                if (expression.contains("+")
                        || expression.contains("-")
                        || expression.contains("*")
                        || expression.contains("/")) {
                    throw new RuntimeException("remember! you are using a mock manager, you cannot resolve espressions with aritmetic operators, espression is " + expression);
                }
            }
            // A null result, whether from a missing expression or one registered with a null
            // value, falls back to a context attribute of the same name when one exists.
            if (res == null && mnapi.getAttributes().containsKey(expression)) {
                return mnapi.getAttribute(expression);
            }
            // A name that matches nothing, such as "foo" with no attribute "foo", yields null.
            return res;
        }
    }

    @Override
    public void addContentToNewsletter(Integer idcontent, Integer idnewsletter, MessageFormat format, Integer block, Integer position) {
        // Only the format is checked. Nothing is stored, so getContentsInNewsletter cannot report
        // the content afterwards.
        if (format == null) {
            throw new IllegalArgumentException("MessageFormat cannot be null");
        }
    }

    /**
     * The new id is one more than the highest id among all mock newsletters, sent and unsent
     * ones of every campaign, so that no newsletter is replaced; with none the id is 0. The
     * idcampaign must be non-null, because the newsletter stores it as an int.
     */
    @Override
    public CreateNewsletterResult createEmptyNewsletter(Integer idcampaign, String name, Map<String, Object> options) {
        Collection<Newsletter> allnews = newsletters.values();
        int maxid = -1;
        for (Newsletter ns : allnews) {
            if (ns.getIdnewsletter() > maxid) {
                maxid = ns.getIdnewsletter();
            }
        }
        Newsletter n = new Newsletter();
        n.setIdnewsletter(maxid + 1);
        n.setIdcampaign(idcampaign);
        n.setName(name);
        // The new newsletter is a non-template draft marked unsent, so
        // getAllNewsletters(idcampaign, true, false) lists it right after creation. The options
        // are not read.
        n.setTemplate(false);
        n.setSent(false);
        n.setDraft(true);
        newsletters.put(n.getIdnewsletter(), n);
        CreateNewsletterResult res = new CreateNewsletterResult();
        res.setOk(true);
        res.setIdnewsletter(n.getIdnewsletter());
        return res;
    }

    @Override
    public CreateNewsletterResult createNewsletterFromTemplate(Integer idcampaign, Integer idtemplate, String name, Map<String, Object> options) {
        // The template id and options are not used, so this creates the same empty draft as
        // createEmptyNewsletter.
        return createEmptyNewsletter(idcampaign, name, options);
    }

    @Override
    public CreateNewsletterResult copyNewsletter(int idnewsletter, Integer idcampaign, Map<String, Object> map) {
        // Nothing is copied from the source newsletter: a new empty draft with an empty name is
        // created in the given campaign.
        return createEmptyNewsletter(idcampaign, "", map);
    }

    @Override
    public Integer createSimpleGroup(Integer idDatabase, Integer idparent, String name, String fieldName, Operator operator, Object value) {
        // The next group id is one more than the highest stored, for example groups 0 and 3 give
        // 4, and an empty map gives 0, so seeded groups are never replaced when their keys equal
        // their ids.
        int maxid = -1;        
        for (ContactGroup g : getMockGroups().values()) {
            if (g.getIdgroup() > maxid) {
                maxid = g.getIdgroup();
            }
        }
        ContactGroup cg = new ContactGroup();
        // The parent, field name, operator and value are not used, so the new group has no filter,
        // and its planned delivery id is set to 0.
        cg.setIddatabase(idDatabase);
        cg.setName(name);
        cg.setIdgroup(maxid + 1);
        cg.setIdplanneddelivery(0);
        getMockGroups().put(maxid + 1, cg);
        return maxid+1;
    }

    @Override
    public ContactGroup findGroupById(Integer idgroup) {
        // Reads the same groups map that createSimpleGroup fills, so a created group can be found
        // by its returned id.
        return getMockGroups().get(idgroup);
    }

    @Override
    public ContactGroup findGroupByName(Integer iddatabase, String name) {
        // The database id is not used and names are compared ignoring case. With duplicate names
        // the first group in HashMap iteration order wins. A null name throws NullPointerException
        // once at least one group exists, and a group whose name is null never matches.
        for (ContactGroup g : getMockGroups().values()) {
            if (name.equalsIgnoreCase(g.getName())) {
                return g;
            }
        }
        return null;
    }

    @Override
    public Integer importHtmlContent(File localFile, String contentName, ContentType type, Integer iduser) {
        // The local file is not read; the call continues as an import from the fixed string
        // "file.html".
        return importHtmlContent("file.html", contentName, type, iduser);
    }

    @Override
    public Integer importHtmlContent(String url, String contentName, ContentType type, Integer iduser) {
        // The next content id is one more than the highest stored, with 0 for an empty map. The
        // URL, content type argument and user id are not used.
        int maxid = -1;
        for (Content g : getMockContents().values()) {
            if (g.getIdcontent() > maxid) {
                maxid = g.getIdcontent();
            }
        }
        Content res = new Content();
        // Every content made here has type HTML regardless of the type argument.
        res.setType(ContentType.HTML);
        res.setName(contentName);
        res.setIdcontent(maxid + 1);
        getMockContents().put(maxid + 1, res);
        return maxid + 1;
    }

    @Override
    public Integer createCustomContent(String contentName, Integer idtemplate, Integer userId, Map<String, Object> values) {
        // Shares the contents map and the id rule with importHtmlContent, so ids continue across
        // both: after an HTML import got id 0, the next custom content gets id 1.
        int maxid = -1;
        for (Content g : getMockContents().values()) {
            if (g.getIdcontent() > maxid) {
                maxid = g.getIdcontent();
            }
        }
        Content res = new Content();
        res.setType(ContentType.CUSTOM_TYPE);
        res.setName(contentName);
        res.setIdcontent(maxid + 1);
        // The field values map is set as given, without validation against the template, and the
        // template and user ids are not used.
        res.setFields(values);
        getMockContents().put(maxid + 1, res);
        return maxid + 1;
    }

    @Override
    public NewsletterDeliveryRequestResult requestSimpleNewsletterDelivery(Integer idnewsletter, Integer idredattore, List<Media> media, MessageFormat format, List<Integer> groups, Map<String, Object> options) {
        // Reports success with the text "mock" as the error description, and a random delivery id
        // from 1 to 100: Math.random() lies in [0, 1), so 0.5 gives 51 and the largest draw
        // truncates to 100. Ids can repeat between calls, and the newsletter, media, format and
        // groups are not read.
        NewsletterDeliveryRequestResult res = new NewsletterDeliveryRequestResult();
        res.setOk(true);
        res.setErrorDescription("mock");
        res.setIddelivery((int) (Math.random() * 100 + 1));
        return res;
    }

    /**
     * Nothing is written to the local file, so a caller that reads it afterwards finds whatever
     * the file held before.
     */
    @Override
    public void downloadContentPayload(Integer idcontent, File localFile) throws IOException {
    }

    @Override
    public List<ContentPosition> getContentsInNewsletter(Integer idnewsletter, MessageFormat format) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Every mock contact is visited whatever the database, field, operator or value. A
     * BreakCurrentLoopRuntimeException from the visitor ends the visit.
     */
    @Override
    public void visitContactsByField(Integer iddatabase, String fieldName, Operator operator, Object fieldValue, ContactVisitor visitor) {
        try {
            for (Contact contact : contacts.getContacts().values()) {
                visitor.visitContact(contact);
            }
        } catch (BreakCurrentLoopRuntimeException e) {
        }
    }

    @Override
    public void visitContactsInGroup(Integer idgroup, ContactVisitor visitor) {
        // Group membership is not modelled, so visiting contacts of a group throws in both
        // overloads.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitContactsInGroup(Integer idgroup, ContactVisitor visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentTag createContentTag(String name, ContentTag.Type type, List<String> values) {
        // Content tags cannot be created or listed here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createLinkToNewsletterWebVersion(Integer idnewsletter) {
        // The web-version link is not built here, unlike the content and page links above.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ContentTag> getContentTags() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GeoLocationInfo getGeoLocationInfo(String ipaddress) {
        // No geolocation lookup is done for any address.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void dropContactsData(Collection<Integer> idcontacts, Map<String, Object> options) {
        // Contacts can be merged or unsubscribed through MockContactsDB but not dropped.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Results come only from collections registered with registerQuery under the exact same query
     * string. The database, options and parameters are not used. Any exception, including the "not
     * found" one and a ClassCastException from a wrong element type, reaches the caller wrapped in
     * an IllegalArgumentException; a BreakCurrentLoopRuntimeException ends the visit.
     */
    @Override
    public void queryContacts(Integer iddatabase, String query, ContactVisitor visitor, Map<String, Object> options, Object... parameters) {
        try {
            Collection<Contact> list = (Collection<Contact>) queries.get(query);
            // Registering a null collection under a query string is treated the same as never
            // registering it, because the map lookup cannot tell them apart.
            if (list == null) {
                throw new IllegalArgumentException("lista non trovata per la query " + query);
            }
            for (Contact c : list) {
                visitor.visitContact(c);
            }
        } catch (BreakCurrentLoopRuntimeException e) {
        } catch (Exception ex) {
            throw new IllegalArgumentException("la lista non è di Contact", ex);
        }
    }

    @Override
    public void queryContents(String query, ContentVisitor visitor) {
        // Works like queryContacts over the same queries map. A string registered with contacts
        // and used here fails when the first element is assigned to Content, and that
        // ClassCastException, like any exception from the visitor, is rethrown wrapped in an
        // IllegalArgumentException.
        try {
            Collection<Content> list = (Collection<Content>) queries.get(query);
            if (list == null) {
                throw new IllegalArgumentException("lista non trovata per la query " + query);
            }
            for (Content c : list) {
                visitor.visitContent(c);
            }
        } catch (BreakCurrentLoopRuntimeException e) {
        } catch (Exception ex) {
            throw new IllegalArgumentException("la lista non è di Content", ex);
        }
    }

    @Override
    public String renderWebURL(String text, Contact contact, boolean keepCurrentRequestParameters, Map<String, Object> overrideParameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String renderWebURL(String text, Contact contact, boolean keepCurrentRequestParameters, Map<String, Object> overrideParameters, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    

    /**
     * Turns a null into 0 and otherwise unboxes, for example null gives 0 and 12 gives 12. Several
     * methods use it so that MockContactsDB and MockStats receive plain ints.
     */
    public static int safeInt(Integer val) {
        if (val == null) {
            return 0;
        }
        return val;
    }    

    /**
     * A later call with the same query string replaces the earlier collection. The collection
     * itself is stored, not a copy, so changes a test makes to it afterwards are seen by the next
     * query.
     */
    public void registerQuery(String query, Collection<? extends Object> list) {
        this.queries.put(query, list);
    }

    /**
     * Holds the summaries registered through the register methods below and answers the
     * calculateContactSummary family.
     */
    private MockStats stats = new MockStats();

    /**
     * The boolean comes from MockStats unchanged; the calculate methods above read what is
     * registered here by contact id.
     */
    public boolean registerContactSummary(int idcontact, ContactStatistics _stats) {
        return this.stats.registerContactSummary(idcontact, _stats);
    }

    public boolean registerContactSummaryForCampaign(int idcontact, int idcampaign, ContactStatistics _stats) {
        return this.stats.registerContactSummaryForCampaign(idcontact, idcampaign, _stats);
    }

    public boolean registerContactSummaryForNewsletter(int idcontact, int idnewsletter, ContactStatistics _stats) {
        return this.stats.registerContactSummaryForNewsletter(idcontact, idnewsletter, _stats);
    }

    @Override
    public NewsletterDeliveryConfirmationResult confirmNewsletterDelivery(Integer iddelivery, Map<String, Object> options) {
        // Delivery confirmation, trial delivery and cancellation all throw, so only
        // requestSimpleNewsletterDelivery returns a delivery result here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterDeliveryRequestResult requestNewsletterDeliveryTrial(Integer idnewsletter, Integer userId, Media media, MessageFormat format, List<String> recipients, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Map<String, Object>> executeListOfValuesQuery(String sqlquery) {
        // SQL against list-of-values tables is not run here, for queries or for updates.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int executeListOfValuesUpdate(String sqlquery) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void attachContentToNewsletter(Integer idcontent, Integer idnewsletter, MessageFormat format) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer createFileContent(String contentName, Integer userId, byte[] content, Map<String, Object> values) {
        // File and image contents cannot be created; only HTML imports and custom contents can.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer createImageContent(String contentName, Integer userId, byte[] content, Map<String, Object> values) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Integer> findImagesByName(String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getIcon(Object type) {
        // Returns the same fixed text for every icon type, and the share-link methods below do the
        // same for every target and social type.
        return "mock url";
    }

    @Override
    public String createLinkToShareContent(Content content, Object socialType) {
        return "mock url";
    }

    @Override
    public String createLinkToSharePage(Integer idwebpage, Object socialType) {
        return "mock url";
    }

    @Override
    public String createLinkToShareNewsletterWebVersion(Integer idnewsletter, Object socialType
    ) {
        return "mock url";
    }

    @Override
    public BufferedImage loadImage(File file
    ) throws IOException {
        // ImageIO.read throws IOException when the file cannot be read and returns null when no
        // installed reader recognises the format, so callers must handle a null image.
        return ImageIO.read(file);
    }

    @Override
    public void findActiveContacts(Integer iddatabase, Date from, Date to, ContactVisitor visitor, Map<String, Object> options
    ) {
        // Active-contact searches throw, unlike visitContactsByField, which walks every stored
        // contact.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void findActiveContactsOnNewsletter(Integer idnewsletter, Date from, Date to, ContactVisitor visitor, Map<String, Object> options
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SpecialList findSpecialListById(Integer idlist) {
        // Special lists and their subscriptions are not modelled, so every method in this group
        // throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<SpecialList> getAllSpecialLists(Integer iddatabase) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitSpecialListSubscriptionsByContact(Integer idcontact, SpecialListSubscriptionVisitor visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitSpecialListSubscriptionsByList(Integer idlist, SpecialListSubscriptionVisitor visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SpecialListSubscription findSpecialListSubscription(Integer idcontact, Integer idlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void forgetSpecialListSubscriptionStatus(Integer idcontact, Integer idlist, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void reactivateContactInSpecialList(Integer idcontact, Integer idlist, Integer cause, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void subscribeContactToSpecialList(Integer idcontact, Integer idlist, Integer cause, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void subscribeContactToSpecialListAsUnconfirmed(Integer idcontact, Integer idlist, Integer cause, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void suspendContactInSpecialList(Integer idcontact, Integer idlist, Integer cause, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void unsubscribeContactFromSpecialList(Integer idcontact, Integer idlist, Integer cause, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void mergeNewsletter(Newsletter newsletter, Map<String, Object> options) {
        // Newsletters cannot be merged here; a test changes a newsletter by editing the object
        // held in the map from getMockNewsletters.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void queryGroups(Integer iddatabase, String query, ResultSetVisitor<ContactGroup> visitor) {
        // Groups can be found by id or name, but not by query.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Delivery findDeliveryById(Integer iddelivery) {
        // Delivery ids returned by requestSimpleNewsletterDelivery cannot be looked up, because no
        // delivery is stored.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getAllDeliveries(Integer idnewsletter, Map<String, Object> options, ResultSetVisitor<Delivery> resultsethandler) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void querySurveySessions(Integer idsurvey, String query, Map<String, Object> options, ResultSetVisitor<SurveySession> resultsethandler) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BulkOperation prepareBulkOperation(BulkOperation.Type type, Integer idcontact, String fieldname, Object value) throws ValueNotValidException, FieldNotValidException {
        // Bulk operations can be neither prepared nor executed here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void executeBulkOperationsBatch(Collection<BulkOperation> batch) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void blacklistContact(String address) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CreateNewsletterResult createNewsletter(Integer idcampaign, String name, ContentSource source, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resolveContactJoinedEntityField(Contact contact, String fieldname) {
        // This check comes first so a field the contact has already resolved is never overwritten
        // by a second call.
        if (contact.isJoinedEntityFieldAlreadyResolved(fieldname)) {
            return;
        }
        // The key joins the contact id and the lower-cased field name, for example contact 7 with
        // field "Orders" gives "7_orders". A key never set passes null values to the contact.
        Map<String, Object> values = this.mockContactJoinedEntityField.get(contact.getIdcontact() + "_" + fieldname.toLowerCase());
        contact.resolveJoinedEntityFieldValues(fieldname, values);
    }

    /**
     * Filled only by setMockJoinedEntityField and read only by resolveContactJoinedEntityField.
     */
    private Map<String, Map<String, Object>> mockContactJoinedEntityField = new HashMap<>();

    public void setMockJoinedEntityField(int idcontact, String fieldname, Map<String, Object> values) {
        // The field name is lower-cased on both sides, so "Orders" and "orders" set and read the
        // same entry, while the contact id is compared exactly.
        mockContactJoinedEntityField.put(idcontact + "_" + fieldname.toLowerCase(), values);
    }

    @Override
    public Integer createSimpleGroup(Integer idDatabase, String name, Map<String, Object> options) {
        // Only the six-argument createSimpleGroup creates groups; this overload, deletion,
        // clearing and on-demand updates throw.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteGroup(Integer idcontactgroup, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clearSimpleGroup(Integer idcontactgroup, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContactGroupUpdateRequestResult requestOnDemandGroupUpdate(Integer idcontactgroup, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BulkOperation prepareSimpleGroupBulkOperation(BulkOperation.Type type, Integer idcontact, Integer idgroup) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addAttachmentToNewsletter(Integer idnewsletter, Integer idmedia, Map<String, Object> options) {
        // Newsletter attachments can be neither added, listed nor removed.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Integer> getNewsletterAttachments(Integer idnewsletter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void removeAttachmentFromNewsletter(Integer idnewsletter, Integer idmedia, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Website findWebsiteById(Integer idwebsite, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public <T> T doPrivileged(PrivilegedCode<T> code, List<Object> arguments, Map<String, Object> options) throws PrivilegedCodeException {
        // The code runs directly in the caller's thread with the given arguments, and the options
        // are not read. Any PrivilegedCodeException from the code reaches the caller unchanged.
        return code.run(arguments);
    }

    @Override
    public <T> T doWithAppUser(DoWithAppUserCode<T> code, List<Object> arguments, Map<String, Object> options) throws DoWithAppUserCodeException {
        // The code receives the manager's own Context, the same one passed to the constructor, and
        // runs directly with no change of user.
        return code.run(arguments, mnapi);
    }

    @Override
    public ChannelsMetadata getChannelsMetadata() {
        // Each call returns a new anonymous object; the channel ids and names below are fixed and
        // not affected by registerChannel.
        return new ChannelsMetadata() {
            @Override
            public String getChannelName(int idchannel) {
                // Ids 0, 1 and 2 have fixed names, and any other id, including a negative one, is
                // reported as "custom".
                switch(idchannel) {
                    case 0: return "email";
                    case 1: return "sms";
                    case 2: return "fax";
                    default: return "custom";
                }
            }

            @Override
            public Set<Integer> getChannels() {
                return Options.unmodifiableSet(new Integer[] {0,1,2} );
            }

            @Override
            public Set<String> getChannelNames() {
                return Options.unmodifiableSet(new String[] {"email","fax","sms"} );
            }

            @Override
            public int getIdchannel(String channelName) {
                // Names cannot be mapped back to ids through this object.
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
    }

    @Override
    public int registerChannel(String name, Map<String, Object> options) {
        // The three fixed names are rejected with IllegalArgumentException, matching case exactly,
        // so "Email" is accepted. Any other name gets its String hashCode as id, for example "a"
        // gives 97 and "ab" gives 3105, and registering the same name twice gives the same id. A
        // null name throws NullPointerException from the string switch.
        switch(name) {
            case "email":
            case "sms":
            case "fax":
                throw new IllegalArgumentException("Cannot register one of system channels");
            default: return name.hashCode();
        }
    }

    @Override
    public RawEventsAcceptor createEventsAcceptor() {
        // Each call returns a new acceptor whose methods do nothing, so events passed to it are
        // dropped and close and flush have no effect.
        return new RawEventsAcceptor(){

            @Override
            public void acceptContentClick(String messageId, Timestamp eventTs, Map<String, Object> data) {                
            }

            @Override
            public void acceptGenericOpen(String messageId, Timestamp eventTs, Map<String, Object> data) {
            }

            @Override
            public void close() {
            }

            @Override
            public void flush() {
            }            
        };
    }

    @Override
    public void deleteApplicationVariable(String key, Map<String, Object> options) {
        // Application variables can only be read and saved through the shared map; deleting or
        // listing them throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<String, Object> getAllApplicationVariables(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getCurrentScheduledWorkVariable(String key, Object defaultvalue) {
        // Scheduled-work and background-operation variables are not kept, so each get, save and
        // list here throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean saveCurrentScheduledWorkVariable(String key, Object newValue, Object previousValue) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<String, Object> getAllCurrentScheduledWorkVariables(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getCurrentBackgroundOperationExecutionVariable(String key, Object defaultvalue) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean saveCurrentBackgroundOperationExecutionVariable(String key, Object newValue, Object previousValue) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<String, Object> getAllCurrentBackgroundOperationExecutionVariables(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void executeSimpleContactsMultidimensionalQuery(Integer iddatabase, String filterQuery, List<String> dimensions, ResultSetVisitor<Cell<Integer>> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    
    public void queryContactsStatistics(Integer iddatabase, String query, ResultSetVisitor<ContactDataContainer> visitor, Map<String, Object> options, Object... parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void queryContactIDs(Integer iddatabase, String query, ResultSetVisitor<Integer> visitor, Object... parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int countContacts(Integer iddatabase, String query, Object... parameters) {
        // Contacts cannot be counted or queried by id here; queryContacts answers only from
        // collections given to registerQuery.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int countContactsInGroup(Integer idgroup, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void queryNewsletters(Integer idcampaign, String query, NewsletterVisitor visitor, Object... parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Database> getAllDatabases() {
        // Database metadata is available only as a schema through getDatabaseSchema; listing,
        // finding or creating databases throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Database findDatabaseById(Integer _iddatabase) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer createDatabase(String databaseName, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getCampaignVariable(Integer idcampaign, String name) {
        // Campaign, database and website variables throw for every get, save, reset and create,
        // unlike system and application variables, which use the shared map.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getDatabaseVariable(Integer iddatabase, String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object getWebsiteVariable(Integer idwebsite, String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveCampaignVariable(Integer idcampaign, String name, Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveDatabaseVariable(Integer iddatabase, String name, Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveWebsiteVariable(Integer idwebsite, String name, Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resetCampaignVariable(Integer idcampaign, String name
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resetDatabaseVariable(Integer iddatabase, String name
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void resetWebsiteVariable(Integer idwebsite, String name
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer createDynamicGroup(Integer idDatabase, Integer idParentGroup, String groupName, DynamicGroupNode tree, Map<String, Object> options) {
        // Dynamic groups and their tree builders are not available; groups come only from
        // createSimpleGroup or direct seeding.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DynamicGroupTreeBuilder createDynamicGroupTreeBuilder(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<SimpleMessageType> getAllSimpleMessageTypes(Integer idcategory, Map<String, Object> options) {
        // Simple message types and categories can be neither listed, found, created nor updated.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageType findSimpleMessageTypeById(Integer idmessagetype) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<SimpleMessageCategory> getAllSimpleMessageCategories(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageCategory findSimpleMessageCategoryById(Integer idmessagecategory) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int createSimpleMessageType(Integer idmessagecategory, String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateSimpleMessageType(int idsimplemessagetype, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int createSimpleMessageCategory(String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateSimpleMessageCategory(int idsimplemessagecategory, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Integer createGroupFromQuery(Integer idDatabase, Integer idparent, String name, String query, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContactGroup getSpecialGroupForDatabase(Integer iddatabase, String type) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessage findSimpleMessageById(Integer idmsg) {
        // Messages passed to sendSimpleMessage are not stored, so lookups by id or external id and
        // the status lookups throw.
        throw new UnsupportedOperationException("Not supported yet.");        
    }

    @Override
    public SimpleMessage findSimpleMessageByExternalId(String externalId) {
        throw new UnsupportedOperationException("Not supported yet.");        
    }    

    @Override
    public SimpleMessageStatus getSimpleMessageStatusById(Integer idmsg) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageStatus getSimpleMessageStatusByExternalId(String externalId) {
        throw new UnsupportedOperationException("Not supported yet.");        
    }      

    @Override
    public SimpleMessage createSimpleMessageFromNewsletter(Integer idnewsletter, Map<String, Object> options) throws MalformedMessageException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Newsletter> getAllSimpleMessageTemplates(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterDeliveryStopResult cancelNewsletterDelivery(Integer iddelivery, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SendDeliveryConfirmationResult sendDeliveryConfirmationRequest(Integer iddelivery, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<CampaignCategory> getAllCampaignCategories() {
        // Campaigns exist only when a test puts them into the map from getMockCampaigns; creating,
        // updating or deleting one throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CampaignOperationResult createCampaign(String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CampaignOperationResult updateCampaign(Integer idcampaign, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteCampaign(Integer idcampaign, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<DeliveryTarget> getDeliveryTarget(Integer iddelivery, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterTemplateInfo createNewsletterTemplate(String name, byte[] templatedata, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterTemplateInfo updateNewsletterTemplate(String templateId, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void exportNewsletter(int idnewsletter, OutputStream out, Map<String, Object> options) throws IOException {
        // Newsletter export and import throw, so newsletters move in and out only through the
        // newsletters map.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CreateNewsletterResult importNewsletter(int idcampaign, InputStream in, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void queryContents(String query, String library, String contenttype, Map<String, Object> options, ContentVisitor visitor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentTypeTemplate createContentTypeTemplate(String contenttypename, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateContentTypeTemplate(String contenttypename, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ContentTypeTemplate> getAllContentTypeTemplates(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentTypeTemplate findContentTypeTemplateByName(String contenttypename) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createLinkToSurvey(Integer idsurvey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WebPage findWebPageById(Integer idwebpage) {
        // A null id gives null. Any other id gives a new WebPage with only that id set, so two
        // calls return different objects and no other page property is filled.
        if (idwebpage == null){
            return null;
        } else {
            WebPage webPage = new WebPage();
            webPage.setIdwebpage(idwebpage);
            return webPage;
        }
    }

    @Override
    public Integer createWebPage(Integer idwebsite, String name, String layoutname, Map<String, Object> options) {
        // Web pages cannot be created, updated or queried, and the two-argument page link throws
        // while the one-argument createLinkToPage builds a link tag.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createLinkToPage(Integer idwebpage, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateWebPage(Integer idwebpage, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void queryWebPages(Integer idwebsite, String query, ResultSetVisitor<Integer> resultset, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void querySimpleMessages(String query, ResultSetVisitor<Integer> resultset, Map<String, Object> options, Object... parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void querySurveys(Integer idwebsite, String query, ResultSetVisitor<Integer> resultset, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SurveyStatus findSurveyById(Integer idsurvey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object renderNewsletterPart(Integer idnewsletter, Contact contact, String partId, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteNewsletter(Integer idnewsletter, Map<String, Object> options) {
        // A newsletter can be removed only through the map returned by getMockNewsletters.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentCreationResult createContent(String contentType, ContentValues values, ContentCreationOptions options) {
        // Contents come only from importHtmlContent, createCustomContent or seeding, and cannot be
        // updated or deleted through these methods.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentUpdateResult updateContent(int idcontent, ContentValues values, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteContent(int idcontent, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertContentInNewsletter(Integer idcontent, Integer idnewsletter, String path, String position, String contentType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createContainerInNewsletter(Integer idnewsletter, String path, String position, String contentType, Map<String, Object> values) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateContainerValuesInNewsletter(Integer idnewsletter, String path, Map<String, Object> values) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clearContainerContentsInNewsletter(Integer idnewsletter, String path) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addContentToWebPage(int idcontent, int idwebpage, String path, String position, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String createContainerInWebPage(Integer idwebpage, String path, String position, String contentType, Map<String, Object> values, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void clearContainerContentsInWebPage(Integer idwebpage, String path) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertContentsInNewsletter(Integer idnewsletter, String schemename, String path, List<Map<String, Object>> contents, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ContentStatistics calculateContentStatistics(Integer idcontent, Map<String, Object> options) {
        // Content, newsletter, SMS and simple message statistics all throw; only the contact
        // summaries registered in MockStats can be read.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<ContactTagStatistics> calculateContactTagDetailedStatistics(Integer idcontact, Collection<String> tagnames, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageCategoryStatistics calculateSimpleMessageCategorySummary(Integer idsimplemessagecategory, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageTypeStatistics calculateSimpleMessageTypeSummary(Integer idsimplemessagetype, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SimpleMessageTemplateStatistics calculateSimpleMessageTemplateSummary(Integer idnewsletter, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterStatistics calculateNewsletterSummary(Integer idnewsletter, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public NewsletterSmsStatistics calculateSmsSummary(Integer idnewsletter, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitEventsOnNewsletter(Integer idnewsletter, Integer iddelivery, Date from, Date to, ResultSetVisitor<RawNewsletterEvent> visitor, Map<String, Object> options) {
        // Newsletter events, messages and per-newsletter contact statistics cannot be visited
        // here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitNewsletterEventsOnContact(Integer idcontact, ResultSetVisitor<RawContactEvent> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitMessagesOnNewsletter(Integer idnewsletter, Integer iddelivery, ResultSetVisitor<MessageStatistics> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitContactsOnNewsletter(Integer idnewsletter, ResultSetVisitor<ContactStatistics> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertListOfValuesRecord(String tableName, Map<String, Object> values) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<Integer, Object> executeBulkLoadContactFieldValues(Integer iddatabase, String fieldName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<String> preloadContactsPrimaryKeys(Integer idDatabase) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ScheduledWork findScheduledWork(Integer iddatabase, String name) {
        // Scheduled works and background operations cannot be found, created, deleted or started.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ScheduledWork findScheduledWorkById(int idscheduledwork) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<ScheduledWork> getScheduledWorksByType(Integer iddatabase, String type, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ScheduledWork createScheduledWork(Integer iddatabase, String name, String appId, String backgroundOperationId, Map<String, Object> parameters, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteScheduledWork(Integer iddatabase, String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ScheduledWorkExecutionInfo getScheduledWorkLastExecution(Integer iddatabase, String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BackgroundOperationExecutionInfo getBackgroundOperationExecutionInfo(int idattempt) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void scheduleNewExecution(String workHandle, int delayminutes) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int startBackgroundOperation(String operationId, Map<String, Object> parameters, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isScheduledWorkAlreadyRunning(String workHandle) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannedDelivery findPlannedDeliveryById(Integer idplannerdelivery) {
        // Planned deliveries cannot be found or changed, and createSimpleGroup sets each new
        // group's planned delivery id to 0.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannerQueryResult countAvailableContactsForPlannedDelivery(Integer idplanneddelivery, String queryOnContacts, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannedDeliveryTargetInfo describeActualPlannedDeliveryTarget(Integer idplanneddelivery, String queryOnContacts, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannedDeliveryBackgroundOperationRequestResult startAddContactsToPlannedDeliveryTargetBackgroundOperation(Integer idplanneddelivery, String query, PlannedDeliveryAddContactsRequest request, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannedDeliveryBackgroundOperationRequestResult startRemoveContactsFromPlannedDeliveryTargetBackgroundOperation(Integer idplanneddelivery, String query, PlannedDeliveryRemoveContactsRequest request, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlannedDeliveryBackgroundOperationRequestResult startClearPlannedDeliveryTargetBackgroundOperation(Integer idplanneddelivery, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public FilterMetadata describeFilter(String filterxml, Integer iduser) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int createSimpleSurveyFromTemplate(String name, Integer idwebsite, byte[] template, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void publishSurvey(Integer idsurvey, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String receiveUploadedFile(String fileparameter, OutputStream out) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String receiveUploadedFileAndCopyToLocalDirectory(String fileparameter, String directory) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public void exportListedRecipients(Map<String, Object> options, ResultSetVisitor<RecipientStatus> visitor)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * One shared instance whose single method returns 0 on every call, handed out by
     * getBlacklistConfiguration.
     */
    private static final BlacklistConfiguration MOCK_BLACKLIST_CONFIGURATION = ()->0;

    @Override
    public BlacklistConfiguration getBlacklistConfiguration() {
        return MOCK_BLACKLIST_CONFIGURATION;                
    }

    @Override
    public RecipientStatus getRecipientStatus(String address, Map<String, Object> options) {
        RecipientStatus res = new RecipientStatus();
        // Only the recipient is filled, trimmed and lower-cased, for example "  AbC " becomes
        // "abc". toLowerCase uses the default locale, and a null address throws
        // NullPointerException.
        res.setRecipient(address.trim().toLowerCase());
        return res;
    }

    @Override
    public CreateMediaFileResult createMediafile(Map<String, Object> options) {
        // Media files cannot be created, changed, read or listed in any library.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateMediafile(Integer idmediafile, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteMediafile(Integer idmediafile, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MediaFile findMediafileById(Integer idmediafile) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int downloadMediafileContent(Integer idmediafile, OutputStream out, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void listMediafilesInNewsletterLibrary(Integer idnewsletter, ResultSetVisitor<MediaFile> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void listMediafilesInCampaignLibrary(Integer idcampaign, ResultSetVisitor<MediaFile> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void listMediafilesInContentLibrary(Integer _content, ResultSetVisitor<MediaFile> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void listMediafilesInWebsiteLibrary(Integer idwebsite, ResultSetVisitor<MediaFile> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void listMediafilesInGlobalLibrary(ResultSetVisitor<MediaFile> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void suspendCurrentOperationExecution(long delayMillis, Map<String, Object> options) {
        // Execution cannot be suspended here; a script that asks for it fails at once instead of
        // waiting.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BounceInfo describeBounceCategory(int bouncecategory) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<ContactFlow> getDatabaseContactFlows(Integer iddatabase) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int sendSimpleMessageForFlow(Integer idflow, Integer idcontact, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public UserPermissionsFactory getUserPermissions() {
        // No user permissions are available here; doPrivileged and doWithAppUser run code directly
        // instead.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WebPageLayout findWebPageLayoutByName(String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WebPageLayout createWebPageLayout(String name, String template, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateWebPageLayout(String name, String template, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void acceptBounceMessage(byte[] message, Map<String, Object> options) {
        // Bounce and received messages can be neither accepted, saved, updated, deleted nor
        // analysed.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ReceivedMessageResult saveReceivedMessage(ReceivedMessage message, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateReceivedMessage(int idmessage, Map<String, Object> data, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteReceivedMessage(int idmessage, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Font getCustomFont(String appId, String fontId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Font getSystemFont(String fontName, int fontSize, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void triggerTimer(String timerId, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int requestReport(String reportType, Map<String, Object> parameters, Map<String, Object> options) {
        // Reports, screenshots and condition waits throw when requested, so no polling loop can
        // start.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Report getReportStatus(int idreport, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ReportArtifact getReportArtifact(int idreport, String artifactId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void downloadReportArtifact(int idreport, String artifactId, OutputStream out, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<DeliverabilityCluster> getAllDeliverabilityClusters(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitActualDeliveryTarget(int iddelivery, ResultSetVisitor<DeliveryMessageStatus> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int requestScreenshot(Map<String, Object> properties) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ScreenshotStatus getScreenshotStatus(int idscreenshot) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean waitForCondition(int millis, CallbackWithContext<Boolean> callback, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HTMLDocumentManager parseHTMLDocument(String html, Map<String, Object> options) {
        // HTML, XML and plain-text documents cannot be parsed through this manager.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Document parseXmlDocument(InputStream input, Map<String, Object> options) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PlainTextDocumentTokenizer createPlainTextDocumentTokenizer() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object callApplicationFunction(String appId, String functionName, Map<String, Object> parameters) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitEventsOnSimpleMessages(ResultSetVisitor<RawSimpleMessageEvent> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createCustomField(String entityType, String name, Map<String, Object> options) {
        // Custom fields of any entity type can be neither created, listed, updated nor deleted.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteCustomField(String entityType, String name) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateCustomField(String entityType, String name, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<CustomField> getCustomFieldsByEntityType(String entityType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ChannelBillingAggregate calculateCustomChannelBillingAggregate(String channel, Timestamp fromDate, Timestamp toDate, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void exportListedContacts(Map<String, Object> options, ResultSetVisitor<ListedContactReference> visitor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String composeFilters(String filter1, String filter2, String entityType, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createCampaignVariable(String variableId, String name, String type, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createDatabaseVariable(String variableId, String name, String type, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createWebsiteVariable(String variableId, String name, String type, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GoalMetadata describeGoal(int idGoal) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<WebProperty> listWebProperties() {
        // Web tracking properties, tags, sessions and aggregates cannot be listed or visited here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitWebTrackingSessions(long idwebtrackingcode, Timestamp fromDate, Timestamp toDate, ResultSetVisitor<WebTrackingSession> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<WebTag> listWebTags() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void visitWebTagContactAggregates(Timestamp fromDate, Timestamp toDate, ResultSetVisitor<WebTagContactAggregate> visitor, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MoveContactVisitorsResult moveContactVisitors(int sourceContactId, int targetContactId, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public EventOffset deserializeEventOffsetFromString(String offset) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WebhookSubscriptionResult createWebhookSubscription(String webhookid, Map<String, Object> options) {
        // Webhook subscriptions cannot be created, read, paused, activated, deleted or listed.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public WebhookSubscription getWebhookSubscription(String webhookid, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void pauseWebhookSubscription(String webhookid, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void activateWebhookSubscription(String webhookid, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteWebhookSubscription(String webhookid, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Collection<WebhookSubscription> getAllWebhookSubscriptions(Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BounceAnalysisResult analyzeBounceMessage(String message, BounceAnalysisChannel channel, Map<String, Object> options) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public PGPHelper getPGPHelper() {
        // No PGP helper is handed out, so a script that encrypts or signs fails at this call.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
