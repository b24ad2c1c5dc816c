/*
 * Immutable pair of a contact id and an engagement string; both final fields are set once by the
 * constructor.
 */
package scripting.beans;

public class ContactEngagement {

    private final int idcontact;
    private final String engagement;

    public ContactEngagement(int idcontact, String engagement) {
        this.idcontact = idcontact;
        this.engagement = engagement;
    }

    public int getIdcontact() {
        return idcontact;
    }

    public String getEngagement() {
        return engagement;
    }
}
