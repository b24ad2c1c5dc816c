/*
 * Class with no fields or methods beyond Object's own.
 */
package scripting.beans;

public class ContactTagStatistics {
}
