/*
 * Empty class with no fields or methods declared.
 */
package scripting.datachangetracker;

public class DataChangeTrackerManager {
}
