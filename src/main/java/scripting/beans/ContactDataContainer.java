/*
 * Empty class; instances carry nothing beyond Object's own behaviour.
 */
package scripting.beans;

public class ContactDataContainer {
}
