/*
 * Class holding only a nested enum Type that declares no constants.
 */
package scripting.beans;

public class ContentTag {

    public enum Type {
    }
}
