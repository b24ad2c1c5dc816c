/*
 * A checked exception, since it extends Exception, that adds no members; PrivilegedCode.run
 * declares it.
 */
package scripting.users;

public class PrivilegedCodeException extends Exception {
}
