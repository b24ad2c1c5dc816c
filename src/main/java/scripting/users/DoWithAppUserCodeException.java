/*
 * A checked exception, since it extends Exception, that adds no members; DoWithAppUserCode.run
 * declares it.
 */
package scripting.users;

public class DoWithAppUserCodeException extends Exception {
}
