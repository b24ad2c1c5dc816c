/*
 * Mutable request bean naming a newsletter and a contact by id, whether resending is allowed, and
 * the Media to use.
 */
package scripting.beans;

public class OnDemandMessage {

    /**
     * Both ids are boxed Integers and stay null until set; allowResend defaults to false and media
     * to null.
     */
    private Integer idnewsletter;
    private Integer idcontact;
    private boolean allowResend;
    private Media media;

    public Integer getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter(Integer idnewsletter) {
        this.idnewsletter = idnewsletter;
    }

    public Integer getIdcontact() {
        return idcontact;
    }

    public void setIdcontact(Integer idcontact) {
        this.idcontact = idcontact;
    }

    public boolean isAllowResend() {
        return allowResend;
    }

    public void setAllowResend(boolean allowResend) {
        this.allowResend = allowResend;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
