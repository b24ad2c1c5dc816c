package scripting.mock;

import scripting.Context;
import scripting.ContextFactory;

/**
 * Context's default factory: every call gives the same mock context, made on the first call.
 */
public class MockContextFactory implements ContextFactory {

    private MockContext context;

    @Override
    public synchronized Context getCurrentContext() {
        if (context == null) {
            context = new MockContext();
        }
        return context;
    }
}
