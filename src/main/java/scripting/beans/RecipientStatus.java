/*
 * Bean holding a single recipient string with a getter and setter.
 */
package scripting.beans;

public class RecipientStatus {

    private String recipient;

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }
}
