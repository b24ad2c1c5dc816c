/*
 * File.createTempFile makes a new empty file as soon as the object is built, failing with
 * IOException, and getFile returns that file.
 */
package scripting.io;

import java.io.File;
import java.io.IOException;

public class TemporaryFile {

    private final File file;

    public TemporaryFile(String prefix, String suffix, File dir) throws IOException {
        this.file = File.createTempFile(prefix, suffix, dir);
    }

    public File getFile() {
        return file;
    }
}
