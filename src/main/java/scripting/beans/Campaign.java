/*
 * Empty public class with no declared members at all.
 */
package scripting.beans;

public class Campaign {
}
