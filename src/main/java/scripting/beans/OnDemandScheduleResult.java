/*
 * Result bean with a debug explanation string, the Media used and a flag for whether the message
 * was scheduled for sending.
 */
package scripting.beans;

public class OnDemandScheduleResult {

    private String debugExplanation;
    private Media media;
    /**
     * Defaults to false, so a new result reads as not scheduled until
     * setMessageScheduledForSending(true) runs.
     */
    private boolean messageScheduledForSending;

    public String getDebugExplanation() {
        return debugExplanation;
    }

    public void setDebugExplanation(String debugExplanation) {
        this.debugExplanation = debugExplanation;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public boolean isMessageScheduledForSending() {
        return messageScheduledForSending;
    }

    public void setMessageScheduledForSending(boolean messageScheduledForSending) {
        this.messageScheduledForSending = messageScheduledForSending;
    }
}
