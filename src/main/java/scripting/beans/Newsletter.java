/*
 * Mutable bean for a newsletter: its id, an idcampaign value, a name and three boolean flags for
 * template, sent and draft.
 */
package scripting.beans;

public class Newsletter {

    private int idnewsletter;
    private int idcampaign;
    private String name;
    /**
     * The three flags are independent fields with no rule tying them, all false by default, so a
     * newsletter can be both sent and draft.
     */
    private boolean template;
    private boolean sent;
    private boolean draft;

    public int getIdnewsletter() {
        return idnewsletter;
    }

    public void setIdnewsletter(int idnewsletter) {
        this.idnewsletter = idnewsletter;
    }

    public int getIdcampaign() {
        return idcampaign;
    }

    public void setIdcampaign(int idcampaign) {
        this.idcampaign = idcampaign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }
}
