/*
 * Has a single abstract method, so a lambda fits: run takes only an argument list, returns T and
 * may throw PrivilegedCodeException.
 */
package scripting.users;

import java.util.List;

public interface PrivilegedCode<T> {

    public T run(List<Object> args) throws PrivilegedCodeException;
}
