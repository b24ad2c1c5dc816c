/*
 * Empty class whose instances hold no fields of their own.
 */
package scripting.beans;

public class BounceInfo {
}
