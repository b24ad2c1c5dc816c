/*
 * Class with an empty body and no fields or methods.
 */
package scripting.beans;

public class ContactLocale {
}
