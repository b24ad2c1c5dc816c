/*
 * Class with no declared fields or methods at all.
 */
package scripting.beans;

public class SimpleMessageTypeStatistics {
}
