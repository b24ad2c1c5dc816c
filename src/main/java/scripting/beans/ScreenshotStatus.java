/*
 * Holds the state of one screenshot job: its id, the id of the linked newsletter, an output path
 * and an integer status code, all plain properties plus a toString for logging.
 */
package scripting.beans;

public final class ScreenshotStatus {

    private int idscreenshot;

    /**
     * Meant to hold one of the STATUS_ constants below. A new instance holds 0, which equals
     * STATUS_WAITING until setStatus is called.
     */
    private int status;

    private String outputPath;

    private int idnewsletter;

    public final static int STATUS_WAITING = 0;

    public final static int STATUS_READY = 1;

    public final static int STATUS_ERROR = 2;

    public int getIdscreenshot() {
        return idscreenshot;
    }

    public void setIdscreenshot(int idscreenshot) {
        this.idscreenshot = idscreenshot;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public int getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter(int idnewsletter) {
        this.idnewsletter = idnewsletter;
    }

    @Override
    public String toString() {
        // An unset outputPath prints as null.
        return "ScreenshotStatus{" +
               "idscreenshot=" + idscreenshot +
               ", status=" + status +
               ", outputPath=" + outputPath +
               ", idnewsletter=" + idnewsletter +
               '}';
    }
}
