/*
 * Empty public class with no state of its own.
 */
package scripting.beans;

public class RawSimpleMessageEvent {
}
