/*
 * Describes template-based content as a ContentSource: a template ID fixed at construction plus
 * slot contents, preset XML and preset ID, which are mutable and null until set.
 */
package scripting.beans;

import java.util.Map;

public class TemplateSource extends ContentSource {

    /**
     * The unique id of the template
     */
    private final String templateId;
    /**
     * The map of slot contents. Keys are the ids of the slots, values are the
     * contents that have to be set for each slot.
     */
    private Map<String, String> slotContents;
    /**
     * The xml preset that has to be applied to the template.
     */
    private String presetXml;
    /**
     * The unique ID of the preset that has to be applied to the template.
     */
    private String presetId;

    /**
     * The template ID is the only value required and can't change afterwards; it isn't checked, so
     * null is stored as given.
     */
    public TemplateSource(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Returns the stored map itself rather than a copy, so edits made by the caller change this
     * source.
     */
    public Map<String, String> getSlotContents() {
        return slotContents;
    }

    public void setSlotContents(Map<String, String> slotContents) {
        this.slotContents = slotContents;
    }

    public String getPresetXml() {
    	return presetXml;
    }
    
    public void setPresetXml(String presetXml) {
    	this.presetXml = presetXml;
    }

    public String getPresetId() {
    	return presetId;
    }
    
    public void setPresetId(String presetId) {
    	this.presetId = presetId;
    }

}
