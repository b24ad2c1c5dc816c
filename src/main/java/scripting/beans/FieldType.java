/*
 * Enum of five field types; Field stores one of them per field.
 */
package scripting.beans;

public enum FieldType {
    BOOLEAN, DATE, NUMBER, STRING, ENUM
}
