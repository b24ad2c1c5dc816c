/*
 * Class with no fields, constructors or methods of its own.
 */
package scripting.beans;

public class ContentStatistics {
}
