package scripting.mock;

import java.util.HashMap;
import java.util.Map;

import scripting.beans.ContactStatistics;
import scripting.beans.ContactTagPreferences;

/**
 * Contact statistics registered by a test, given back for the same ids.
 */
public class MockStats {

    private final Map<String, ContactStatistics> summaries = new HashMap<>();

    /**
     * Returns true when no summary was registered before for that contact.
     */
    public boolean registerContactSummary(int idcontact, ContactStatistics stats) {
        return summaries.put("" + idcontact, stats) == null;
    }

    public boolean registerContactSummaryForCampaign(int idcontact, int idcampaign, ContactStatistics stats) {
        return summaries.put(idcontact + "_C" + idcampaign, stats) == null;
    }

    public boolean registerContactSummaryForNewsletter(int idcontact, int idnewsletter, ContactStatistics stats) {
        return summaries.put(idcontact + "_N" + idnewsletter, stats) == null;
    }

    public ContactStatistics calculateContactSummary(int idcontact) {
        return summaries.get("" + idcontact);
    }

    public ContactStatistics calculateContactSummaryForCampaign(int idcontact, int idcampaign) {
        return summaries.get(idcontact + "_C" + idcampaign);
    }

    public ContactStatistics calculateContactSummaryForNewsletter(int idcontact, int idnewsletter) {
        return summaries.get(idcontact + "_N" + idnewsletter);
    }

    /**
     * Nothing registers tag preferences on the mock, so every contact has empty ones.
     */
    public ContactTagPreferences calculateContactTagPreferences(Integer idcontact) {
        return new ContactTagPreferences();
    }
}
