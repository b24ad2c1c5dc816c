/*
 * Empty class; instances hold no state of their own.
 */
package scripting.beans;

public class CurrentRenderedMessageContext {
}
