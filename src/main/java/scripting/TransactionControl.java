package scripting;

public interface TransactionControl {
    public boolean isAutoCommit();
    /**
     * Declared to throw IllegalStateException when the change is not allowed in the current
     * transaction state.
     */
    public void setAutoCommit(boolean allowed) throws IllegalStateException;
    public void commit() throws IllegalStateException;
    public void rollback() throws IllegalStateException;

    /**
     * Begins a section with uncommitted read isolation; closing the returned
     * section ends it.
     */
    public UncommittedReadTransactionIsolationSection beginUncommittedReadSection();

    /**
     * Narrows close() to throw no checked exception, so try-with-resources over a section needs no
     * catch block.
     */
    public static interface UncommittedReadTransactionIsolationSection extends AutoCloseable {
        
        @Override
        public void close();
    }
}
