/*
 * Describes one field of a contact database: ids, name, label, type and subtype, plus an ordered
 * list of FieldValue entries. FieldValue wraps one final string; Field itself is a mutable bean
 * whose list can be appended to or replaced.
 */
package scripting.beans;

import java.util.ArrayList;
import java.util.List;

public class Field {

    public static class FieldValue {

        public enum Values {
            VALORIZZATO, NON_VALORIZZATO
        }

        private final String value;

        public FieldValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private int idfield;
    private int iddatabase;
    private String name;
    private String label;
    private FieldType fieldType;
    private FieldSubType fieldSubType;
    /**
     * Starts as an empty ArrayList, so addValue works on a new Field before any setValues call.
     */
    private List<FieldValue> values = new ArrayList<>();

    public int getIdfield() {
        return idfield;
    }

    public void setIdfield(int idfield) {
        this.idfield = idfield;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    public FieldSubType getFieldSubType() {
        return fieldSubType;
    }

    public void setFieldSubType(FieldSubType fieldSubType) {
        this.fieldSubType = fieldSubType;
    }

    public List<FieldValue> getValues() {
        return values;
    }

    /**
     * Stores the given list itself, not a copy; after setValues(null) a later addValue throws
     * NullPointerException.
     */
    public void setValues(List<FieldValue> values) {
        this.values = values;
    }

    /**
     * Appends to the current list, keeping order and allowing duplicates.
     */
    public void addValue(FieldValue value) {
        values.add(value);
    }
}
