/*
 * Empty class; it declares no state or operations of its own.
 */
package scripting.beans;

public class ContactGroupUpdateRequestResult {
}
