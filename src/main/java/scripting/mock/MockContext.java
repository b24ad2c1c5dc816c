package scripting.mock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;

import scripting.Context;
import scripting.io.IOManager;
import scripting.mock.io.MockIOManager;
import scripting.rendering.Document;

/**
 * The context a script gets from Context.getContext() when no platform server installed its
 * factory: a MockManager, a MockLogger and a MockIOManager working in a folder of java.io.tmpdir.
 */
public class MockContext extends Context {

    private MockIOManager ioManager;

    public MockContext() {
        manager = new MockManager(this);
        logger = new MockLogger();
        paramScope = new HashMap<>();
        document = new Document();
    }

    @Override
    public Integer getWizardSessionId() {
        return null;
    }

    @Override
    public synchronized IOManager getIOManager() {
        if (ioManager == null) {
            try {
                ioManager = new MockIOManager(Files.createTempDirectory("mockio").toFile());
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return ioManager;
    }
}
