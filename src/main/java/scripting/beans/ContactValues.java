/*
 * Collects a contact's field values by name; setField overwrites a repeated name and getFields
 * returns the live map.
 */
package scripting.beans;

import java.util.HashMap;
import java.util.Map;

public class ContactValues {

    private final Map<String, Object> fields = new HashMap<>();

    public static ContactValues create() {
        return new ContactValues();
    }

    public Map<String, Object> getFields() {
        return fields;
    }

    public void setField(String name, Object value) {
        fields.put(name, value);
    }
}
