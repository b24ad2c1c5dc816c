package scripting.mock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import scripting.Context;
import scripting.Manager;
import scripting.TransactionControl;
import scripting.beans.Campaign;
import scripting.beans.ContactStatistics;
import scripting.beans.ContentType;
import scripting.beans.Encoding;
import scripting.beans.FormFieldMetadata;
import scripting.beans.MalformedMessageException;
import scripting.beans.Media;
import scripting.beans.MessageFormat;
import scripting.beans.Newsletter;
import scripting.beans.OnDemandMessage;
import scripting.beans.SimpleMessage;
import scripting.beans.ValidationType;
import scripting.cache.BigList;
import scripting.cache.LocalCache;
import scripting.cache.LocalCacheManager;
import scripting.helpers.RawEventsAcceptor;

@SuppressWarnings("deprecation")
class MockManagerTest {

    /**
     * The cast throws ClassCastException if the context holds any other Manager, which makes a
     * misconfigured context fail fast.
     */
    private static MockManager manager() {
        return (MockManager) Context.getContext().getManager();
    }

    // what a script does, from Context.getContext()

    @Test
    void variables() {
        MockManager manager = manager();
        manager.saveSystemVariable("j6.system", 1);
        manager.saveApplicationVariable("j6.app", "saved");

        assertEquals(1, manager.getSystemVariable("j6.system"));
        assertEquals("saved", manager.getApplicationVariable("j6.app", "default"));
        // A key never saved falls back to the given default instead of null.
        assertEquals("default", manager.getApplicationVariable("j6.never", "default"));
    }

    @Test
    void newslettersCampaignsContentsGroupsAndPages() {
        MockManager manager = manager();
        Campaign campaign = new Campaign();
        // The campaign is seeded straight into the mock's map, and the lookups below return that
        // same instance rather than a copy.
        manager.getMockCampaigns().put(70, campaign);
        assertSame(campaign, manager.findCampaignById(70));
        assertTrue(manager.getAllCampaigns().contains(campaign));

        int first = manager.createEmptyNewsletter(70, "spring", null).getIdnewsletter();
        int second = manager.createNewsletterFromTemplate(70, 1, "summer", null).getIdnewsletter();
        int copy = manager.copyNewsletter(first, 70, null).getIdnewsletter();
        assertEquals("spring", manager.findNewsletterById(first).getName());
        // Newsletter ids are consecutive across empty, template and copy creation: if first is n,
        // the template gets n+1 and the copy n+2.
        assertEquals(List.of(first + 1, first + 2), List.of(second, copy));
        // All three newsletters in campaign 70 are unsent, so they are counted when the first flag
        // is true and the second is false.
        assertEquals(3, manager.getAllNewsletters(70, true, false).size());

        int imported = manager.importHtmlContent("page.html", "imported", ContentType.HTML, 1);
        int custom = manager.createCustomContent("custom", 1, 1, Map.of("title", "hi"));
        assertEquals("imported", manager.findContentById(imported).getName());
        assertEquals(Map.of("title", "hi"), manager.findContentById(custom, null).getFields());
        // Content links use the form [mnlink prm=C,0,0,id] and page links use prm=D with the page
        // id in the same slot.
        assertEquals("[mnlink prm=C,0,0," + custom + "]", manager.createLinkToContent(manager.findContentById(custom)));
        assertEquals("[mnlink prm=D,0,0,12]", manager.createLinkToPage(12));
        manager.addContentToNewsletter(custom, first, MessageFormat.HTML, 0, 0);
        // A null message format is rejected with IllegalArgumentException, not stored.
        assertThrows(IllegalArgumentException.class, () -> manager.addContentToNewsletter(custom, first, null, 0, 0));

        int group = manager.createSimpleGroup(1, null, "Readers", "EMAIL", null, null);
        assertEquals("Readers", manager.findGroupById(group).getName());
        // The name lookup ignores case, so "readers" finds the group created as "Readers".
        assertEquals(group, manager.findGroupByName(1, "readers").getIdgroup());
        // Page 12 was never registered, yet a page carrying that id comes back; only a null id
        // yields null.
        assertEquals(12, manager.findWebPageById(12).getIdwebpage());
        assertNull(manager.findWebPageById(null));
        // Rendering does not evaluate anything; it wraps the input in RENDEREDTEST{...} so tests
        // can tell rendered text from raw text.
        assertEquals("RENDEREDTEST{hi}", manager.renderText("hi", null));
        assertEquals("RENDEREDTEST{<b>hi</b>}", manager.renderHtml("<b>hi</b>", null));
    }

    @Test
    void messages() throws Exception {
        MockManager manager = manager();
        int idnewsletter = manager.createEmptyNewsletter(80, "j8", null).getIdnewsletter();

        assertEquals(1, manager.sendServiceEmailMessage("ops@example.com", "me@example.com", "report", "done", false));
        assertEquals(1, manager.sendEmailMimeMessage("me@example.com", new byte[0], null));
        SimpleMessage message = manager.createSimpleMessageFromTemplate(idnewsletter, 1, Media.EMAIL, MessageFormat.HTML);
        // The template body is derived from the newsletter id, which shows the message was built
        // from that newsletter.
        assertEquals("body of mock newsletter " + idnewsletter, message.getBody());
        assertEquals(1, manager.sendSimpleMessage(message));

        OnDemandMessage onDemand = manager.createOnDemandMessage(idnewsletter, 3, Media.EMAIL);
        assertEquals(3, onDemand.getIdcontact());
        assertFalse(onDemand.isAllowResend());
        assertTrue(manager.sendOnDemandMessage(onDemand).isMessageScheduledForSending());
        int iddelivery = manager.requestSimpleNewsletterDelivery(idnewsletter, 1, List.of(Media.EMAIL), MessageFormat.HTML, List.of(), null).getIddelivery();
        // Only the range 1 to 100 is asserted, so the exact delivery id is not fixed.
        assertTrue(iddelivery >= 1 && iddelivery <= 100);
        assertEquals("me@example.com", manager.getRecipientStatus(" Me@Example.com ", null).getRecipient());
        assertEquals(0, manager.getBlacklistConfiguration().getBlacklistType());
    }

    @Test
    void statistics() {
        MockManager manager = manager();
        ContactStatistics total = new ContactStatistics();
        ContactStatistics inCampaign = new ContactStatistics();
        ContactStatistics inNewsletter = new ContactStatistics();
        assertTrue(manager.registerContactSummary(90, total));
        assertTrue(manager.registerContactSummaryForCampaign(90, 5, inCampaign));
        assertTrue(manager.registerContactSummaryForNewsletter(90, 5, inNewsletter));

        // Each registered summary comes back as the same instance, keyed by contact alone or by
        // contact plus campaign or newsletter id.
        assertSame(total, manager.calculateContactSummary(90));
        assertSame(inCampaign, manager.calculateContactSummaryForCampaign(90, 5));
        assertSame(inNewsletter, manager.calculateContactSummaryForNewsletter(90, 5));
        // Campaign 6 was never registered for contact 90, so the lookup gives null rather than an
        // empty summary.
        assertNull(manager.calculateContactSummaryForCampaign(90, 6));
        assertNotNull(manager.calculateContactTagPreferences(90));
        assertEquals(90, manager.calculateContactEngagement(90).getIdcontact());
    }

    @Test
    void expressions() {
        MockManager manager = manager();
        manager.getMockExpressions().put("contact.name", "Anna");
        assertEquals("Anna", manager.evaluateExpression("contact.name", null));
        // With nothing registered for "7", the text is read as a number and returns Integer 7, not
        // the string.
        assertEquals(7, manager.evaluateExpression("7", null));

        MockManager.MockExpressionEvaluator evaluator = manager.getExpressionEvaluator();
        // The replacement evaluator gets the expression, contact, values and context, and here
        // returns the expression upper-cased.
        manager.setExpressionEvaluator((expression, contact, values, context) -> expression.toUpperCase());
        try {
            assertEquals("ABC", manager.evaluateExpression("abc", null));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the uppercase evaluator
            // on the manager that the other context-based tests also use.
            manager.setExpressionEvaluator(evaluator);
        }
    }

    @Test
    void channelsAndEvents() {
        MockManager manager = manager();
        assertEquals("sms", manager.getChannelsMetadata().getChannelName(1));
        // The built-in channels are ids 0, 1 and 2, named email, sms and fax in that order.
        assertEquals(Set.of(0, 1, 2), manager.getChannelsMetadata().getChannels());
        assertEquals(Set.of("email", "sms", "fax"), manager.getChannelsMetadata().getChannelNames());
        // A newly registered channel gets its name's hashCode as its id.
        assertEquals("push".hashCode(), manager.registerChannel("push", null));

        RawEventsAcceptor acceptor = manager.createEventsAcceptor();
        acceptor.acceptGenericOpen("m1", null, Map.of());
        // Only the absence of exceptions is checked; the accepted open event is not read back.
        acceptor.flush();
        acceptor.close();
    }

    @Test
    void privilegedCode() throws Exception {
        MockManager manager = manager();
        // The function is applied to the argument list: List.of("a", "b").size() gives 2.
        assertEquals(2, manager.<Integer>doPrivileged(List::size, List.of("a", "b"), null));
        // The callback receives the current context itself, so assertSame holds.
        assertSame(Context.getContext(), manager.doWithAppUser((args, context) -> context, List.of(), null));
    }

    @Test
    void caches() {
        Manager manager = manager();
        LocalCache<String, Integer> cache = manager.getLocalCache().createCache(10, String.class, Integer.class);
        cache.put("a", 1);
        assertEquals(1, cache.get("a"));
        // remove returns the value it removed, and a later get gives null.
        assertEquals(1, cache.remove("a"));
        assertNull(cache.get("a"));

        BigList<String> list = manager.getLocalCache().createBigList(2L);
        list.add("x");
        assertEquals("x", list.get(0));
        assertEquals(1, list.size());
        assertNotNull(manager.getCache());
    }

    @Test
    void transactions() {
        Manager manager = manager();
        TransactionControl transaction = manager.getTransaction();
        transaction.setAutoCommit(false);
        // The flag reflects the last setAutoCommit call.
        assertFalse(transaction.isAutoCommit());
        transaction.setAutoCommit(true);
        manager.saveCurrentOperationStatus();
        // try-with-resources closes the section even if rollback throws.
        try (TransactionControl.UncommittedReadTransactionIsolationSection section = transaction.beginUncommittedReadSection()) {
            transaction.rollback();
        }
        // Neither the rollback nor closing the section changes the auto-commit flag set back to
        // true.
        assertTrue(transaction.isAutoCommit());
    }

    @Test
    void managerHelpers(@TempDir Path dir) throws Exception {
        Manager manager = manager();
        // GregorianCalendar months count from zero, so month 2 is March and the date reads
        // 2024-03-05.
        GregorianCalendar day = new GregorianCalendar(2024, 2, 5, 10, 20, 30);
        assertEquals("'{d 2024-03-05}'", manager.formatJDBCDateValue(day.getTime()));
        // The timestamp escape adds a fractional-second part, here ".0", after 10:20:30.
        assertEquals("'{ts 2024-03-05 10:20:30.0}'", manager.formatJDBCTimestampValue(day.getTime()));

        FormFieldMetadata field = new FormFieldMetadata();
        field.setHtmlname("f_email");
        // The value is found in the map under the field's htmlname, f_email.
        assertEquals("a@example.com", manager.getFormattedFormValue(Map.of("f_email", "a@example.com"), field, null));
        // Breaking a loop is signalled by throwing BreakCurrentLoopRuntimeException, which the
        // caller must let propagate.
        assertThrows(Manager.BreakCurrentLoopRuntimeException.class, manager::breakCurrentLoop);
        assertTrue(manager.requestRedirect("https://example.com/thanks"));
        assertTrue(manager.completeCurrentSurveySession());
        assertTrue(manager.validateValue("x", new ValidationType()));
        // With an empty ValidationType the value validates and normalizes unchanged.
        assertEquals("x", manager.normalizeValue("x", new ValidationType()));

        File image = dir.resolve("dot.png").toFile();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        // The image is written as a real 3 by 2 PNG, so a width of 3 shows loadImage decoded the
        // file.
        assertEquals(3, manager.loadImage(image).getWidth());
    }

    // rules, each on a fresh mock

    private static MockManager freshManager() {
        // A new context gives a manager with empty stores, so the id counters below start from
        // scratch.
        return (MockManager) new MockContext().getManager();
    }

    @Test
    void groupsAndContentsTakeMaxPlusOneIds() {
        MockManager manager = freshManager();
        // In an empty store the first id is 0; after that each new id is the current maximum plus
        // one.
        assertEquals(0, manager.createSimpleGroup(1, null, "a", null, null, null));
        assertEquals(1, manager.createSimpleGroup(1, null, "b", null, null, null));
        // Contents keep their own counter, so they start at 0 again after two groups.
        assertEquals(0, manager.importHtmlContent(new File("ignored.html"), "page", ContentType.HTML, 1));
        assertEquals(1, manager.createCustomContent("custom", 1, 1, Map.of()));
        assertEquals(ContentType.CUSTOM_TYPE, manager.findContentById(1).getType());
    }

    @Test
    void newslettersAreListedBySentFlag() {
        MockManager manager = freshManager();
        int draft = manager.createEmptyNewsletter(1, "draft", null).getIdnewsletter();
        Newsletter sent = new Newsletter();
        sent.setIdnewsletter(10);
        sent.setIdcampaign(1);
        sent.setSent(true);
        manager.getMockNewsletters().put(10, sent);
        Newsletter otherCampaign = new Newsletter();
        otherCampaign.setIdnewsletter(20);
        otherCampaign.setIdcampaign(2);
        manager.getMockNewsletters().put(20, otherCampaign);

        // The new id is 21, the maximum existing id 20 plus one, although newsletter 20 belongs to
        // campaign 2: ids are taken over all campaigns.
        assertEquals(21, manager.createEmptyNewsletter(1, "next", null).getIdnewsletter());
        // The first flag admits unsent newsletters and the second admits sent ones, so with both
        // false nothing is listed.
        assertTrue(manager.getAllNewsletters(1, false, false).isEmpty());
        assertEquals(List.of(sent), manager.getAllNewsletters(1, false, true));
        assertEquals(2, manager.getAllNewsletters(1, true, false).size());
        assertEquals(3, manager.getAllNewsletters(1, true, true).size());
        assertTrue(manager.findNewsletterById(draft).isDraft());
        manager.createEmptyNewsletter(3, "third", null);
        // Creating a newsletter in another campaign leaves the existing draft's name unchanged.
        assertEquals("draft", manager.findNewsletterById(draft).getName());
    }

    @Test
    void messageFromUnknownNewsletterIsRefused() {
        // No newsletter 404 exists, so building a message from it fails with
        // MalformedMessageException.
        assertThrows(MalformedMessageException.class,
                () -> freshManager().createSimpleMessageFromTemplate(404, 1, Media.EMAIL, MessageFormat.TEXT));
    }

    @Test
    void serviceEmailMessageIsBuiltForBackendUsers() throws Exception {
        List<SimpleMessage> sent = new ArrayList<>();
        // The override captures the message and returns 5, showing that sendServiceEmailMessage
        // builds a SimpleMessage, sends it through sendSimpleMessage and returns that call's
        // result.
        MockManager manager = new MockManager(new MockContext()) {
            @Override
            public Integer sendSimpleMessage(SimpleMessage message) {
                sent.add(message);
                return 5;
            }
        };

        assertEquals(5, manager.sendServiceEmailMessage("ops@example.com", "me@example.com", "report", "<b>done</b>", true));

        SimpleMessage message = sent.get(0);
        assertEquals(SimpleMessage.Destination.BACKENDUSERS, message.getDestination());
        // The final argument true selects HTML; the body is UTF-8 encoded.
        assertEquals(MessageFormat.HTML, message.getFormat());
        assertEquals(Encoding.UTF_8, message.getBodyEncoding());
        // The sender address fills From, Reply-To and Return-Path alike.
        assertEquals(List.of("ops@example.com", "ops@example.com", "ops@example.com", "me@example.com", "report", "<b>done</b>"),
                List.of(message.getFrom(), message.getReplyTo(), message.getReturnPath(), message.getTo(), message.getSubject(), message.getBody()));
    }

    @Test
    void emailFromEncodesANonAsciiAlias() {
        SimpleMessage message = SimpleMessage.create();
        message.setEmailFrom("Zoë", "news@example.com");
        // Header encoding defaults to windows-1252, where ë is the single byte EB, so the alias
        // becomes an RFC 2047 Q-encoded word.
        assertEquals("=?windows-1252?Q?Zo=EB?= <news@example.com>", message.getFrom());

        message.setHeadersEncoding(Encoding.UTF_8);
        message.setEmailFrom("Zoë", "news@example.com");
        // In UTF-8, ë is the two bytes C3 AB, and the charset label in the encoded word changes
        // with it.
        assertEquals("=?UTF-8?Q?Zo=C3=AB?= <news@example.com>", message.getFrom());

        message.setEmailFrom("", "plain@example.com");
        // An empty alias leaves the bare address without angle brackets.
        assertEquals("plain@example.com", message.getFrom());
    }

    @Test
    void defaultEvaluatorStepsInOrder() {
        MockContext context = new MockContext();
        MockManager manager = (MockManager) context.getManager();
        // The key "42" is registered, yet the next asserts show numeric literals are parsed before
        // the registered map is consulted.
        manager.getMockExpressions().put("42", "never reached");
        manager.getMockExpressions().put("param.hidden", null);
        manager.getMockExpressions().put("shadowed", "registered");
        context.setAttribute("shadowed", "attribute");
        context.setAttribute("basket", 3);
        context.getParamScope().put("p", "from param");
        context.getDocument().getTempvars().put("t", "from temp");

        // An empty expression evaluates to an empty string, not null.
        assertEquals("", manager.evaluateExpression("", null));
        assertEquals(42, manager.evaluateExpression("42", null));
        assertEquals("abc", manager.evaluateExpression("\"abc\"", null));
        // Single and double quotes both delimit a string literal, and the quotes are dropped.
        assertEquals("abc", manager.evaluateExpression("'abc'", null));
        assertEquals(true, manager.evaluateExpression("true", null));
        assertEquals(false, manager.evaluateExpression("false", null));
        // A registered expression wins over a context attribute of the same name.
        assertEquals("registered", manager.evaluateExpression("shadowed", null));
        // A key registered with a null value evaluates to null without throwing.
        assertNull(manager.evaluateExpression("param.hidden", null));
        assertEquals("from param", manager.evaluateExpression("param.p", null));
        // The param. prefix reads the param scope and temp. reads the document's temp variables.
        assertEquals("from temp", manager.evaluateExpression("temp.t", null));
        // A bare name with nothing registered falls back to the context attribute, here Integer 3.
        assertEquals(3, manager.evaluateExpression("basket", null));
        assertNull(manager.evaluateExpression("unknown", null));
        // A contact expression with no contact and nothing registered throws, unlike
        // "contact.name" earlier once it was registered.
        assertThrows(RuntimeException.class, () -> manager.evaluateExpression("contact.name", null));
        // Operators are not evaluated; such an expression throws instead of being taken as a name.
        assertThrows(RuntimeException.class, () -> manager.evaluateExpression("a+b", null));
    }

    @Test
    void systemChannelsCannotBeRegistered() {
        MockManager manager = freshManager();
        for (String name : List.of("email", "sms", "fax")) {
            // All three built-in channel names are refused with IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> manager.registerChannel(name, null));
        }
    }

    @Test
    void localCachesAreSeparatePerCall() {
        LocalCacheManager caches = freshManager().getLocalCache();
        LocalCache<String, String> first = caches.createCache(null);
        LocalCache<String, String> second = caches.createCache(null);
        first.put("k", "v");
        // Each createCache call returns its own store, so a key put in one is absent from the
        // other.
        assertNull(second.get("k"));
        // A cache from a different manager does not see the entry either.
        assertNull(freshManager().getLocalCache().<String, String>createCache(null).get("k"));
    }
}
