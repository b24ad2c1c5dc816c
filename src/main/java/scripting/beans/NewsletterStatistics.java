/*
 * Empty class; instances carry no fields of their own.
 */
package scripting.beans;

public class NewsletterStatistics {
}
