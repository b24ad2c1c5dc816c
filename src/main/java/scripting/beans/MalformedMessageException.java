/*
 * Checked exception whose only constructor takes the detail message.
 */
package scripting.beans;

public class MalformedMessageException extends Exception {

    public MalformedMessageException(String message) {
        super(message);
    }
}
