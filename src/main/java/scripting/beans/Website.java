/*
 * Empty class with only the implicit constructor available.
 */
package scripting.beans;

public class Website {
}
