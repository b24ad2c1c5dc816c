/*
 * Empty class; instances carry no result data of their own.
 */
package scripting.beans;

public class ContentUpdateResult {
}
