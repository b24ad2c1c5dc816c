/*
 * Empty public class in scripting.workflows, with no declared fields or methods.
 */
package scripting.workflows;

public class WorkflowManager {
}
