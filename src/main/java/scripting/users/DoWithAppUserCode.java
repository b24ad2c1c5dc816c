/*
 * Has a single abstract method, so a lambda can supply it: run takes an argument list and a
 * Context and returns T.
 */
package scripting.users;

import java.util.List;

import scripting.Context;

public interface DoWithAppUserCode<T> {

    public T run(List<Object> args, Context context) throws DoWithAppUserCodeException;
}
