/*
 * Unit checks of small bean helpers: GoogleFontWrapper built from an API-style map, newsletter
 * variant save results and their messages, workflow node outcomes, app activity status codes and
 * post-authentication landing pages. Each test builds its input in place and asserts what the
 * beans derive from it, so each test fixes one rule that a change must keep.
 */
package scripting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import scripting.apps.AppActivityChecker;
import scripting.apps.AppActivityChecker.AppStatus;
import scripting.beans.GoogleFontWrapper;
import scripting.beans.NewsletterVariant;
import scripting.beans.NewsletterVariantSaveResult;
import scripting.beans.NewsletterVariantSaveResult.Error;
import scripting.users.PostAuthenticationOptions;
import scripting.users.PostAuthenticationOptions.LandingPage;
import scripting.workflows.WorkflowNodeOutcome;

class BeansTest {

    /**
     * Wraps one font item as the single element of a mutable list under items, which is the shape
     * buildFromGoogleAPIResponse reads.
     */
    private static Map<String, Object> fontResponse(Map<String, Object> item) {
        return Map.of("items", new ArrayList<>(List.of(item)));
    }

    @Test
    void googleFontFromApiResponse() {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("family", "Lato");
        item.put("files", Map.of("regular", "https://fonts.test/lato.ttf"));
        item.put("subsets", new ArrayList<>(List.of("latin")));
        item.put("axes", List.of("wght"));

        GoogleFontWrapper font = GoogleFontWrapper.buildFromGoogleAPIResponse(fontResponse(item));

        assertEquals("Lato", font.getName());
        assertEquals(List.of("latin"), font.getSubsets());
        assertEquals("https://fonts.test/lato.ttf", font.getBaseFontTtfFile());
        assertEquals(Map.of("axes", List.of("wght")), font.getOtherAttributes());
    }

    @Test
    void googleFontRules() {
        // A map without items, or with an empty items list, is expected to give null rather than a
        // wrapper.
        assertNull(GoogleFontWrapper.buildFromGoogleAPIResponse(Map.of()));
        assertNull(GoogleFontWrapper.buildFromGoogleAPIResponse(Map.of("items", List.of())));

        // Insertion order puts 700 and 400italic before Regular, yet Regular's file is expected as
        // the base file, so the capitalised key is still picked; a version of 3, which is not a
        // string, is expected to read as an empty string.
        Map<String, String> files = new LinkedHashMap<>();
        files.put("700", "bold.ttf");
        files.put("400italic", "italic.ttf");
        files.put("Regular", "regular.ttf");
        GoogleFontWrapper font = GoogleFontWrapper.buildFromGoogleAPIResponse(fontResponse(Map.of("files", files, "version", 3)));
        assertEquals("regular.ttf", font.getBaseFontTtfFile());
        assertEquals("", font.getVersion());

        // The same files map is changed after the wrapper is built and each getter result follows
        // the change, so the wrapper must read the live map on every call. Without Regular it
        // picks 400italic over 700, with 700 and 900 it picks 700, and with no files it returns an
        // empty string.
        files.remove("Regular");
        assertEquals("italic.ttf", font.getBaseFontTtfFile());
        files.remove("400italic");
        files.put("900", "black.ttf");
        assertEquals("bold.ttf", font.getBaseFontTtfFile());
        files.clear();
        assertEquals("", font.getBaseFontTtfFile());
    }

    @Test
    void newsletterVariantSaveResults() {
        NewsletterVariant variant = new NewsletterVariant();
        variant.setIdnewsletter(4);
        variant.setIdvariant(NewsletterVariant.B_VARIANT);
        NewsletterVariantSaveResult ok = NewsletterVariantSaveResult.ok(variant);
        // B_VARIANT is expected to be variant id 1, and a successful result carries no full error
        // message.
        assertTrue(ok.isOk());
        assertEquals(1, ok.getIdvariant());
        assertNull(ok.getFullErrorMessage());

        // The full message puts a fixed prefix before the errors and joins each error's
        // description with a semicolon; the blank message of the BAD_VARIANT_ID error adds nothing
        // in parentheses, while toString puts the message first and the type text after it.
        NewsletterVariantSaveResult error = NewsletterVariantSaveResult.error(
                List.of(new Error("timeout", Error.Type.GENERIC), new Error(" ", Error.Type.BAD_VARIANT_ID)), 4, 2);
        assertEquals("encountered the following error(s): generic error (timeout); bad variant id, only 0 and 1 are allowed",
                error.getFullErrorMessage());
        assertEquals("timeout(generic error)", error.getErrors().get(0).toString());
        assertEquals(4, error.getIdnewsletter());
    }

    @Test
    void workflowNodeOutcomes() {
        // predefined without a type is expected to give NEUTRAL, and custom gives no label;
        // fromMap needs a type entry, throwing NullPointerException when it is missing and
        // IllegalArgumentException for an unknown name.
        assertEquals(WorkflowNodeOutcome.Type.NEUTRAL, WorkflowNodeOutcome.predefined("done", "Done").getType());
        assertEquals("Done", WorkflowNodeOutcome.predefined("done", "Done", WorkflowNodeOutcome.Type.POSITIVE).getLabel());
        assertNull(WorkflowNodeOutcome.custom("maybe").getLabel());

        WorkflowNodeOutcome fromMap = WorkflowNodeOutcome.fromMap(Map.of("key", "no", "type", "NEGATIVE"));
        assertEquals("no", fromMap.getKey());
        assertEquals(WorkflowNodeOutcome.Type.NEGATIVE, fromMap.getType());
        assertThrows(NullPointerException.class, () -> WorkflowNodeOutcome.fromMap(Map.of("key", "no")));
        assertThrows(IllegalArgumentException.class, () -> WorkflowNodeOutcome.fromMap(Map.of("type", "LOST")));
    }

    @Test
    void appActivityStatus() {
        // An anonymous implementation with an empty body uses only inherited behaviour, which is
        // expected to report UNMANAGED for a null app; asInt and fromInt round-trip, INACTIVE is
        // 1, and 3 maps to no status.
        AppActivityChecker checker = new AppActivityChecker() {
        };
        assertEquals(AppStatus.UNMANAGED, checker.isActive(null));
        assertEquals(AppStatus.ACTIVE, AppStatus.fromInt(AppStatus.ACTIVE.asInt()));
        assertEquals(1, AppStatus.INACTIVE.asInt());
        assertThrows(IllegalArgumentException.class, () -> AppStatus.fromInt(3));
    }

    @Test
    void postAuthenticationRedirects() {
        // A new options object has no landing page. Each redirect call replaces both the page and
        // the parameters, so an earlier map never carries into the next call, as the one-key map
        // after redirectToDatabaseHome and the empty maps after the list and dashboard redirects
        // show.
        PostAuthenticationOptions options = new PostAuthenticationOptions();
        assertNull(options.getLandingPage());

        options.redirectToContactsList(2, 8);
        assertEquals(LandingPage.CONTACTS_LIST, options.getLandingPage());
        assertEquals(Map.of("iddatabase", 2, "idaudience", 8), options.getLandingPageParams());
        options.redirectToAudienceList(3, 9);
        assertEquals(Map.of("iddatabase", 3, "idaudience", 9), options.getLandingPageParams());
        options.redirectToDatabaseHome(5);
        assertEquals(Map.of("iddatabase", 5), options.getLandingPageParams());
        options.redirectToDatabaseList();
        assertEquals(LandingPage.DATABASE_LIST, options.getLandingPage());
        assertEquals(Map.of(), options.getLandingPageParams());
        options.redirectToGlobalDashboard();
        assertEquals(LandingPage.GLOBAL_DASHBOARD, options.getLandingPage());
        assertEquals(Map.of(), options.getLandingPageParams());
    }
}
