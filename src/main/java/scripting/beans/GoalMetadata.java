/*
 * Class with an empty body and no fields.
 */
package scripting.beans;

public class GoalMetadata {
}
