package scripting.mock;

import scripting.TransactionControl;

/**
 * The mock has no database transaction: it keeps the auto-commit flag, and commit, rollback and
 * the uncommitted read section have nothing to do.
 */
public class MockTransactionControl implements TransactionControl {

    private boolean autoCommit = true;

    @Override
    public boolean isAutoCommit() {
        return autoCommit;
    }

    @Override
    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    @Override
    public void commit() {
    }

    @Override
    public void rollback() {
    }

    @Override
    public UncommittedReadTransactionIsolationSection beginUncommittedReadSection() {
        return () -> {
        };
    }
}
