/*
 * Records where a user is sent after signing in. Each redirect method sets the landing page and
 * its parameter map together, so the two stay consistent, and a later call overwrites an earlier
 * one. Until one is called, both getters return null.
 */
package scripting.users;

import java.util.Map;

public final class PostAuthenticationOptions {
    public enum LandingPage {
        GLOBAL_DASHBOARD,
        DATABASE_HOME,
        DATABASE_LIST,
        CONTACTS_LIST,
        AUDIENCE_LIST,
    }

    private LandingPage landingPage;
    private Map<String, Object> landingPageParams;

    public void redirectToGlobalDashboard() {
        this.landingPage = LandingPage.GLOBAL_DASHBOARD;
        // Map.of() gives an immutable empty map rather than null, so the params can be read once
        // any redirect is chosen.
        this.landingPageParams = Map.of();
    }

    public void redirectToDatabaseHome(int iddatabase) {
        this.landingPage = LandingPage.DATABASE_HOME;
        this.landingPageParams = Map.of("iddatabase", iddatabase);
    }

    public void redirectToDatabaseList() {
        this.landingPage = LandingPage.DATABASE_LIST;
        this.landingPageParams = Map.of();
    }

    public void redirectToContactsList(int iddatabase, int idaudience) {
        this.landingPage = LandingPage.CONTACTS_LIST;
        // The ids are boxed to Integer. For example, redirectToContactsList(3, 7) yields the
        // immutable map {iddatabase=3, idaudience=7}.
        this.landingPageParams = Map.of("iddatabase", iddatabase, "idaudience", idaudience);
    }

    public void redirectToAudienceList(int iddatabase, int idaudience) {
        this.landingPage = LandingPage.AUDIENCE_LIST;
        this.landingPageParams = Map.of("iddatabase", iddatabase, "idaudience", idaudience);
    }

    public LandingPage getLandingPage() {
        return this.landingPage;
    }

    public Map<String, Object> getLandingPageParams() {
        return this.landingPageParams;
    }
}
