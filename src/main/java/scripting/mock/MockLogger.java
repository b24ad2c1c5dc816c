/*
 * Each of the three overrides prints one line with System.out.println: the object itself, the url
 * after a forward prefix, or the source and message after an error prefix.
 */
package scripting.mock;

import scripting.Logger;

/**
 * Writes everything it is given to standard output.
 */
public class MockLogger extends Logger {

    @Override
    public void log(Object obj) {
        System.out.println(obj);
    }

    @Override
    public void forwardTo(String url) {
        System.out.println("forward to " + url);
    }

    @Override
    public void errorOccurred(Object source, String errorMessage) {
        System.out.println("error in " + source + ": " + errorMessage);
    }
}
