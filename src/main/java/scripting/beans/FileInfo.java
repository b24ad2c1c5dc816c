/*
 * Mutable bean describing a file entry: name, size and lastmodified as longs, and separate
 * directory and file flags. IOManager returns it from its info and listing methods and from remote
 * download, rename and upload.
 */
package scripting.beans;

public class FileInfo {

    private String filename;
    private long size;
    private long lastmodified;
    /**
     * Set independently of the file flag; nothing here keeps the two exclusive.
     */
    private boolean directory;
    private boolean file;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastmodified() {
        return lastmodified;
    }

    public void setLastmodified(long lastmodified) {
        this.lastmodified = lastmodified;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }
}
