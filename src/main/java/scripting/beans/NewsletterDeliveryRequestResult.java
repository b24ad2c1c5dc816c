/*
 * Result bean holding an ok flag, an error description and an iddelivery value; nothing ties them
 * together, so read isOk first.
 */
package scripting.beans;

public class NewsletterDeliveryRequestResult {

    private boolean ok;
    private String errorDescription;
    private int iddelivery;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public int getIddelivery() {
        return iddelivery;
    }

    public void setIddelivery(int iddelivery) {
        this.iddelivery = iddelivery;
    }
}
