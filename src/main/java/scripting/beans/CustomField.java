/*
 * Class with an empty body and no declared members.
 */
package scripting.beans;

public class CustomField {
}
