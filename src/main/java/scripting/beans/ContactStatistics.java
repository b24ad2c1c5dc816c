/*
 * Empty public class declaring no members at all.
 */
package scripting.beans;

public class ContactStatistics {
}
