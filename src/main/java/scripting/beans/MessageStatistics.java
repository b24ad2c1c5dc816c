/*
 * Empty class; instances hold no data of their own.
 */
package scripting.beans;

public class MessageStatistics {
}
