/*
 * Single-method callback that receives a Workflow; as a functional interface it can be given as a
 * lambda.
 */
package scripting.beans;

import scripting.workflows.Workflow;

/**
 * A visitor invoked on a workflow. The visited workflow may be
 * <tt>null</tt>, so implementations should handle that case.
 */
@FunctionalInterface
public interface WorkflowVisitor {

    void visitWorkflow(final Workflow w);

}
