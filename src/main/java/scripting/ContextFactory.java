package scripting;

/**
 * Used to retrieve the current {@link Context}.
 */
public interface ContextFactory {
    
    /**
     * Returns the current Context.
     */
    public Context getCurrentContext();
}
