/*
 * Checks the context that scripts get from Context.getContext when no other factory was set: the
 * same mock instance on every call, with a MockManager, a MockIOManager and a logger that writes
 * to standard output. All tests share that one instance, and the factory test leaves in place a
 * factory that returns it, so results do not depend on test order.
 */
package scripting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import scripting.beans.Contact;
import scripting.beans.ContactValues;
import scripting.beans.MergeContactResult;
import scripting.mock.MockManager;
import scripting.mock.io.MockIOManager;

@SuppressWarnings("deprecation")
class ContextTest {

    @Test
    void startGivesMockManagerThatKeepsSubscribedContacts() {
        // Subscribes to database 1 with an EMAIL value and reads the contact back using that value
        // as the primary key; the found contact must carry the subscribe result's id and database
        // 1.
        Manager manager = Context.getContext().getManager();
        assertInstanceOf(MockManager.class, manager);

        ContactValues values = ContactValues.create();
        values.setField("EMAIL", "start@example.com");
        MergeContactResult result = manager.subscribeContact(1, values);

        Contact found = manager.findContactByPrimaryKey(1, "start@example.com");
        assertTrue(result.isOk());
        assertEquals(result.getIdcontact(), found.getIdcontact());
        assertEquals(1, found.getIddatabase());
    }

    @Test
    void mockContextIsOneWithLoggerAndIOManager() {
        Context context = Context.getContext();
        assertSame(context, Context.getContext());
        assertInstanceOf(MockIOManager.class, context.getIOManager());
        assertSame(context.getIOManager(), Context.getContext().getIOManager());
        assertNull(context.getWizardSessionId());

        // System.out is swapped for an autoflushing stream over a buffer and restored in finally,
        // so a failing log call cannot leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            context.log("hello from a script");
        } finally {
            System.setOut(out);
        }
        assertTrue(captured.toString().contains("hello from a script"));
    }

    @Test
    void contextFactoryIsReplacedOnlyOnce() {
        Context mock = Context.getContext();
        // The factory put in place hands out the same mock context, so the other tests keep it.
        Context.setContextFactory(() -> mock);
        assertSame(mock, Context.getContext());
        // A second replacement is expected to throw IllegalArgumentException and to leave the
        // first factory in place.
        assertThrows(IllegalArgumentException.class, () -> Context.setContextFactory(() -> mock));
        assertSame(mock, Context.getContext());
    }

    @Test
    void attributesAndRefererParameters() {
        Context context = Context.getContext();
        context.setAttribute("cart", List.of("book"));
        assertEquals(List.of("book"), context.getAttribute("cart"));
        assertEquals(List.of("book"), context.getAttributes().get("cart"));

        // With null parameters both lookups give null. With a map, the single-value lookup returns
        // the first element of the set in iteration order (mail, from the LinkedHashSet), and an
        // empty set gives null. The values lookup returns the very set that was passed in, and an
        // unknown name gives an empty collection rather than null.
        context.setRefererWebPageParameters(null);
        assertNull(context.getRefererWebPageParameter("utm"));
        assertNull(context.getRefererWebPageParameterValues("utm"));

        Set<String> sources = new LinkedHashSet<>(List.of("mail", "web"));
        context.setRefererWebPageParameters(Map.of("utm", sources, "none", Set.of()));
        assertEquals("mail", context.getRefererWebPageParameter("utm"));
        assertNull(context.getRefererWebPageParameter("none"));
        assertSame(sources, context.getRefererWebPageParameterValues("utm"));
        assertTrue(context.getRefererWebPageParameterValues("missing").isEmpty());
    }
}
