/*
 * Result bean pairing an ok flag with a newsletter id; they read false and 0 until their setters
 * run.
 */
package scripting.beans;

public class CreateNewsletterResult {

    private boolean ok;
    private int idnewsletter;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public int getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter(int idnewsletter) {
        this.idnewsletter = idnewsletter;
    }
}
