package scripting;

/**
 * Logging utility.
 */
public abstract class Logger {

    /**
     * Writes a message to the log.
     * @param obj an object to be serialized to string
     */
    public abstract void log(Object obj);

    /**
     * Forwards to the specified address.
     */
    public abstract void forwardTo(String url);

    /**
     * Reports an error together with the object it came from; how it is handled depends on the
     * implementation.
     */
    public abstract void errorOccurred(Object source, String errorMessage);
}
