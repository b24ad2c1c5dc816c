/*
 * Describes a contact database: id, name, fields by name, required field names, and the names of
 * the login and primary-key fields. Fields and required names keep insertion order; the name is
 * fixed at construction while the id can be reassigned.
 */
package scripting.beans;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DatabaseSchema {

    private int iddatabase;
    private final String name;
    /**
     * Filled through the live map getFields returns; a put under an existing name replaces that
     * field.
     */
    private final Map<String, Field> fields = new LinkedHashMap<>();
    private final Set<String> requiredFields = new LinkedHashSet<>();
    private String loginField;
    private String primaryKeyField;

    public DatabaseSchema(int iddatabase, String name) {
        this.iddatabase = iddatabase;
        this.name = name;
    }

    public int getIddatabase() {
        return iddatabase;
    }

    public void setIddatabase(int iddatabase) {
        this.iddatabase = iddatabase;
    }

    public String getName() {
        return name;
    }

    public Map<String, Field> getFields() {
        return fields;
    }

    public String getLoginField() {
        return loginField;
    }

    public void setLoginField(String loginField) {
        this.loginField = loginField;
    }

    public String getPrimaryKeyField() {
        return primaryKeyField;
    }

    public void setPrimaryKeyField(String primaryKeyField) {
        this.primaryKeyField = primaryKeyField;
    }

    public Set<String> getRequiredFields() {
        return requiredFields;
    }

    /**
     * Adding a name already present changes nothing, so it keeps its first position.
     */
    public void addRequiredField(String fieldName) {
        requiredFields.add(fieldName);
    }
}
