/*
 * Empty class with nothing declared in its body.
 */
package scripting.beans;

public class SpecialList {
}
