/*
 * Empty public class with no state or behaviour.
 */
package scripting.beans;

public class Form {
}
