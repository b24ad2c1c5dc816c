/*
 * Class with an empty body and no members.
 */
package scripting.beans;

public class MoveContactVisitorsResult {
}
