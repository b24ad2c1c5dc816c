/*
 * Class whose only member is a nested enum Type with no constants.
 */
package scripting.beans;

public class BulkOperation {

    public enum Type {
    }
}
