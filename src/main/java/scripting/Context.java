/*
 * Holds the state that scripts read while running: numeric identifiers such as database, campaign,
 * contact and web page, the servlet request and response, beans for contact, content, form and
 * survey, and service managers. A single static ContextFactory supplies the current instance
 * through getContext. It starts as a MockContextFactory and can be replaced by setContextFactory
 * only while it is still a mock or null. Many identity setters and the I/O, SQL, workflow and
 * change-tracking getters throw here, so a concrete subclass assigns the protected fields directly
 * or overrides those methods. getParentContext links a context to an enclosing one.
 */
package scripting;

import java.security.AccessController;
import java.security.BasicPermission;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import scripting.apps.ApplicationConfiguration;
import scripting.apps.OperationConfiguration;
import scripting.beans.Contact;
import scripting.beans.ContactLocale;
import scripting.beans.Content;
import scripting.beans.CurrentRenderedMessageContext;
import scripting.beans.DynamicImage;
import scripting.beans.Form;
import scripting.beans.LinkDestination;
import scripting.beans.ReceivedMessage;
import scripting.beans.ScheduledWork;
import scripting.beans.Survey;
import scripting.beans.WebDisplayContext;
import scripting.beans.WebSession;
import scripting.beans.WorkflowContext;
import scripting.datachangetracker.DataChangeTrackerManager;
import scripting.io.IOManager;
import scripting.mock.MockContextFactory;
import scripting.rendering.ContentLibrary;
import scripting.rendering.Document;
import scripting.sql.SQLManager;
import scripting.ui.UIContext;
import scripting.users.RemoteAccountManager;
import scripting.users.UserManager;
import scripting.workflows.WorkflowManager;

/**
 * Subclasses must supply getWizardSessionId. Every other method has a body here, which is a plain
 * field access, a fixed return value or an exception.
 */
public abstract class Context {

    @Override
    public String toString() {
        // Only some identifiers and the two mode flags are printed. iddelivery, idsurvey,
        // idchannel and all object references are left out, so no bean's toString is called.
        return "Context{" + "iddatabase=" + iddatabase + ", idcampaign=" + idcampaign + ", idnewsletter=" + idnewsletter + ", idcontent=" + idcontent + ", idcontact=" + idcontact + ", friend=" + friend + ", idwebsite=" + idwebsite + ", idwebpage=" + idwebpage + ", designMode=" + designMode + ", previewMode=" + previewMode + '}';
    }
    /**
     * Identifiers are boxed Integers, so null can mean not set in this context. Subclasses fill
     * them in directly because several public setters below throw.
     */
    protected Integer iddatabase;
    protected Integer idcampaign;
    protected Integer idnewsletter;
    protected Integer idcontent;
    protected Integer idcontact;
    protected Integer iddelivery;
    protected Integer iddeliverydetail;
    /**
     * Read through isFriend. Its public setter throws, so only subclasses change it.
     */
    protected boolean friend;
    protected Integer idwebsite;
    protected Integer idsurvey;
    protected Integer idwebpage;
    protected Integer idchannel;
    
    
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected Contact contact;
    protected ContactLocale contactLocale;
    protected Content content;
    protected Form form;
    protected Survey survey;
    protected Manager manager;
    protected RemoteAccountManager remoteAccountManager;
    protected Logger logger;
    /**
     * The design and preview flags default to false and, unlike most state here, have working
     * public setters.
     */
    protected boolean designMode = false;
    protected boolean previewMode = false;

    /**
     * Returns the field declared near the end of the class. The public setter throws, so only a
     * subclass changes the value.
     */
    public String getCurrentApplicationId() {
        return this.currentApplicationId;
    }

    public void setCurrentApplicationId(String appid) {
        throw new IllegalStateException("not available in this context");
    }

    /**
     * Fails fast with IllegalStateException when no application id is set, then delegates. In this
     * base class getApplicationConfiguration throws for every id, so a subclass must override it
     * before this can return.
     */
    public ApplicationConfiguration getCurrentApplicationConfiguration() {
        var appId = getCurrentApplicationId();
        if (appId == null) {
            throw new IllegalStateException("no application is currently active in this context");
        }
        return getApplicationConfiguration(appId);
    }

    /**
     * Default for contexts without application access: it throws for any id and names that id in
     * the message.
     */
    public ApplicationConfiguration getApplicationConfiguration(String appid) {
        throw new RuntimeException("application configuration of app " + appid + " is not available in this context");
    }   

    /**
     * A base context is never inside an operation, so this always throws unless it is overridden.
     */
    public OperationConfiguration getCurrentOperationConfiguration() {
        throw new RuntimeException("you are not inside an operation");

    }

    /**
     * Returns the contentsLibrary field declared further down. It is null unless a subclass
     * assigns it.
     */
    public ContentLibrary getContentsLibrary() {
        return contentsLibrary;
    }    
    protected ReceivedMessage receivedMessage;
    /**
     * Backs getAttribute, setAttribute and getAttributes and starts empty. setAttributes throws,
     * so the map instance stays fixed, but getAttributes hands it out directly and callers'
     * changes are seen here.
     */
    protected Map<String, Object> attributes = new HashMap<>();
    /**
     * Process-wide source for getContext. It starts as a mock, so getContext returns something
     * before a real factory is installed.
     */
    private static ContextFactory contextFactory = new MockContextFactory();
    protected UserManager userManager;
    protected int platformCustomerId;
    protected int platformUserId;

    public int getPlatformUserId() {
        return this.platformUserId;
    }

    public void setPlatformUserId(int platformUserId) {
        this.platformUserId = platformUserId;
    }
    /**
     * Query parameters of the referring page, with each name mapped to its set of values. It is
     * null when no referer data was supplied.
     */
    protected Map<String, Set<String>> refererWebPageParameters;
    /**
     * Starts as an empty map rather than null. getConnectors and setConnectors read and replace it
     * as a whole.
     */
    protected Map<String, Map<String, String>> connectors = new HashMap<>();

    public Integer getIddelivery() {
        return iddelivery;
    }

    public void setIddelivery(Integer iddelivery) {
        this.iddelivery = iddelivery;
    }

    public Integer getIddeliverydetail() {
        return iddeliverydetail;
    }

    public void setIddeliverydetail(Integer iddeliverydetail) {
        this.iddeliverydetail = iddeliverydetail;
    }

    public DynamicImage getImage() {
        return image;
    }

    /**
     * Throws even though getImage reads the image field, so only subclasses set it.
     */
    public void setImage(DynamicImage image) {
        throw new UnsupportedOperationException("cannot change context here");

    }

    public Map<String, Map<String, String>> getConnectors() {
        return connectors;
    }

    public void setConnectors(Map<String, Map<String, String>> connectors) {
        this.connectors = connectors;
    }
    protected DynamicImage image;

    public LinkDestination getLinkDestination() {
        return linkDestination;
    }

    public void setLinkDestination(LinkDestination linkDestination) {
        this.linkDestination = linkDestination;
    }
    protected LinkDestination linkDestination;

    public Map<String, Set<String>> getRefererWebPageParameters() {
        return refererWebPageParameters;
    }

    public void setRefererWebPageParameters(Map<String, Set<String>> refererWebPageParameters) {
        this.refererWebPageParameters = refererWebPageParameters;
    }

    /**
     * Returns one value of a referer parameter, the first from the set's iterator. For a
     * multi-valued name that order comes from the Set, not from the query string. It returns null
     * when the map is missing, the name is absent or its set is empty. For example, with {"a":
     * {"1"}} the name "a" gives "1" and "b" gives null.
     */
    public String getRefererWebPageParameter(String name) {
        if (refererWebPageParameters != null) {
            Set<String> values = refererWebPageParameters.get(name);
            if (values != null && !values.isEmpty()) {
                return values.iterator().next();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike the single-value form, this separates missing referer data (null) from an absent name
     * (a new empty set that is not stored). An existing set is returned itself, so changing it
     * alters the stored parameters.
     */
    public Set<String> getRefererWebPageParameterValues(String name) {
        if (refererWebPageParameters != null) {
            Set<String> values = refererWebPageParameters.get(name);
            if (values == null) {
                return new HashSet<>();
            }
            return values;
        } else {
            return null;
        }
    }

    public int getPlatformCustomerId() {
        return platformCustomerId;
    }

    public void setPlatformCustomerId(int platformCustomerId) {
        this.platformCustomerId = platformCustomerId;
    }

    /**
     * Fixed at false in this class. Subclasses tied to cancellable work may override this and
     * isSystemRestarting.
     */
    public boolean isStopRequested() {
        return false;
    }

    public boolean isSystemRestarting() {
        return false;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public boolean isDesignMode() {
        return designMode;
    }

    public void setDesignMode(boolean designMode) {
        this.designMode = designMode;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public ReceivedMessage getReceivedMessage() {
        return receivedMessage;
    }

    public void setReceivedMessage(ReceivedMessage receivedMessage) {
        this.receivedMessage = receivedMessage;
    }

    /**
     * Returns the current Context as provided by the installed context factory.
     */
    @Deprecated
    public static Context getContext() {
        // Delegates on every call, so the result follows whichever factory is installed at that
        // moment, including the mock. If the factory was set to null, this throws
        // NullPointerException.
        return contextFactory.getCurrentContext();
    }
        
    /**
     * Named permission checked before the factory is swapped. It is never checked when no
     * SecurityManager is installed.
     */
    private static final class ChangeContextFactoryPermission extends BasicPermission {

        public ChangeContextFactoryPermission() {
            super("setContextFactory");
        }
    }

    /**
     * Replaces the factory only while the current one is null or a mock. Once a non-mock factory
     * is set, any later call throws IllegalArgumentException. Installing another
     * MockContextFactory, or null, leaves the factory replaceable.
     */
    public static void setContextFactory(ContextFactory newContextFactory) {
        if (System.getSecurityManager() != null) {
            AccessController.checkPermission(new ChangeContextFactoryPermission());
        }
        if (contextFactory == null || contextFactory instanceof MockContextFactory) {
            contextFactory = newContextFactory;
        } else {
            throw new IllegalArgumentException("setContextFactory can be called only once");
        }
    }

    /**
     * A base context offers none of these four managers, and each getter throws
     * UnsupportedOperationException until a subclass overrides it.
     */
    public IOManager getIOManager() {
        throw new UnsupportedOperationException("iomanager not accessible in this context");
    }

    public SQLManager getSql() {
        throw new UnsupportedOperationException("sqlmanager not accessible in this context");
    }

    public WorkflowManager getWorkflowManager() {
        throw new UnsupportedOperationException("workflowmanager not accessible in this context");
    }

    public DataChangeTrackerManager getDataChangeTrackerManager() {
        throw new UnsupportedOperationException("datachangetrackermanager not accessible in this context");
    }

    /**
     * Protected, so only subclasses create contexts. All fields start at their declared defaults,
     * and only attributes and connectors begin as non-null maps.
     */
    protected Context() {

    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Manager getManager() {
        return manager;
    }

    public RemoteAccountManager getRemoteAccountManager() {
        return remoteAccountManager;
    }

    public Form getForm() {
        return form;
    }

    public boolean isFriend() {
        return friend;
    }

    public Integer getIdcampaign() {
        return idcampaign;
    }

    public Integer getIdcontact() {
        return idcontact;
    }

    public Integer getIdcontent() {
        return idcontent;
    }

    public Integer getIddatabase() {
        return iddatabase;
    }

    public Integer getIdnewsletter() {
        return idnewsletter;
    }

    public Integer getIdwebpage() {
        return idwebpage;
    }

    public Integer getIdwebsite() {
        return idwebsite;
    }

    public Integer getIdsurvey() {
        return idsurvey;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Forwards to the logger field. Its setter throws here, so if a subclass leaves the field null
     * this call throws NullPointerException.
     */
    public void log(Object o) {
        logger.log(o);
    }

    public Survey getSurvey() {
        return survey;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Content getContent() {
        return content;
    }

    /**
     * This setter and the ones below throw unconditionally. The matching fields are protected, so
     * subclasses fill them in directly or override the setter.
     */
    public void setContent(Content content) {
        throw new UnsupportedOperationException("cannot change context here");
    }
    protected Document document;

    public Contact getContact() {
        return contact;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public void setAttributes(Map<String, Object> attributes) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setContact(Contact contact) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setForm(Form form) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setFriend(boolean friend) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdcampaign(Integer idcampaign) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdcontact(Integer idcontact) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdcontent(Integer idcontent) {
        throw new UnsupportedOperationException("cannot change context here");
    }
    /**
     * Plain read-write map that is null until setParamScope is called.
     */
    protected Map<String, Object> paramScope;

    /**
     * Scheduled work currently running, with a working getter and setter. It is null until set.
     */
    protected ScheduledWork currentTask;
    public ScheduledWork getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(ScheduledWork currentTask) {
        this.currentTask = currentTask;
    }
    
    

    public Map<String, Object> getParamScope() {
        return paramScope;
    }

    public void setParamScope(Map<String, Object> paramScope) {
        this.paramScope = paramScope;
    }

    public void setIddatabase(Integer iddatabase) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdnewsletter(Integer idnewsletter) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdwebpage(Integer idwebpage) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdwebsite(Integer idwebsite) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setIdsurvey(Integer idsurvey) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setLogger(Logger logger) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setManager(Manager manager) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setRequest(HttpServletRequest request) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setResponse(HttpServletResponse response) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    public void setSurvey(Survey survey) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    /**
     * Switching the contact by id is refused here, like the setters above. A subclass that
     * supports it must override this method.
     */
    public void changeContact(int idlettore) {
        throw new UnsupportedOperationException("cannot change context here");
    }

    /**
     * The only abstract member, so each concrete context must supply it. Being boxed, the result
     * may be null.
     */
    public abstract Integer getWizardSessionId();

    /**
     * Does nothing here. Subclasses may override it to release what they hold.
     */
    public void destroy() {

    }
    
    /**
     * Throws for any permission string in this class, so it cannot be used to test a permission
     * unless a subclass overrides it.
     */
    public boolean assertPermission(String permission) {
        throw new UnsupportedOperationException("not yet available");
    }

    /**
     * is the current authenticated platform user an administrator
     */
    public boolean isCurrentPlatformUserAdministrator() {
        // Defaults to false, so a base context never reports an administrator.
        return false;
    }

    /**
     * Defaults to false, so a base context never grants the global-settings permission.
     */
    public boolean isManageGlobalSettingsPermissionGranted() {
        return false;
    }
    
    /**
     * Returns -1 to mean there is no background operation attempt in this context.
     */
    public int getCurrentBackgroundOperationExecutionIdattempt() {
        return -1;
    }

    public String getIdlanguage() {
        return idlanguage;
    }

    public void setIdlanguage(String idlanguage) {
        this.idlanguage = idlanguage;
    }

    public Integer getIdmessage() {
        return idmessage;
    }

    public void setIdmessage(Integer idmessage) {
        this.idmessage = idmessage;
    }
    protected String idlanguage;
    protected Integer idmessage;
    protected UIContext uiContext;
    protected ContentLibrary contentsLibrary;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * locale of the contact, not of the JVM
     */
    public ContactLocale getContactLocale() {
        return contactLocale;
    }

    public UIContext getUiContext() {
        return uiContext;
    }

    public void setUiContext(UIContext uiContext) {
        this.uiContext = uiContext;
    }

    /**
     * Returns null in a base context. This and getWebDisplayContext must be null-checked by
     * callers.
     */
    public WorkflowContext getWorkflowContext() {
        return null;
    }
    protected String currentApplicationId;
    public WebDisplayContext getWebDisplayContext() {
        return null;
    }

    public WebSession getWebSession() {
        return webSession;
    }
    protected WebSession webSession;
    protected CurrentRenderedMessageContext renderedMessage;

    public CurrentRenderedMessageContext getRenderedMessage() {
        return renderedMessage;
    }

    public Integer getIdchannel() {
        return idchannel;
    }

    public void setIdchannel(Integer idchannel) {
        this.idchannel = idchannel;
    }

    public Context getParentContext() {
        return parentContext;
    }

    public void setParentContext(Context parentContext) {
        this.parentContext = parentContext;
    }
    /**
     * Private, so subclasses reach it only through getParentContext and setParentContext. It is
     * null unless set, and setting it builds a chain of contexts.
     */
    private Context parentContext;
}
