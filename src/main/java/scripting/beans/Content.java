/*
 * Mutable bean for a content item: an int id, a name, a ContentType and a map of named field
 * values.
 */
package scripting.beans;

import java.util.Map;

public class Content {

    private int idcontent;
    private String name;
    private ContentType type;
    /**
     * Null until setFields runs, which stores the caller's map itself rather than a copy.
     */
    private Map<String, Object> fields;

    public int getIdcontent() {
        return idcontent;
    }

    public void setIdcontent(int idcontent) {
        this.idcontent = idcontent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public void setFields(Map<String, Object> fields) {
        this.fields = fields;
    }
}
