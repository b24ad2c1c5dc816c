/*
 * Unchecked exception for a denied permission. Its four constructors mirror RuntimeException's, so
 * callers need no throws clause.
 */
package scripting;

public class PermissionDeniedRuntimeException extends RuntimeException {

    public PermissionDeniedRuntimeException() {
    }

    public PermissionDeniedRuntimeException(String message) {
        super(message);
    }

    public PermissionDeniedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public PermissionDeniedRuntimeException(Throwable cause) {
        super(cause);
    }
    
}
