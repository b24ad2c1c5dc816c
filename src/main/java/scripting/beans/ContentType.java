/*
 * Enum of two content types, HTML and CUSTOM_TYPE, stored by Content.
 */
package scripting.beans;

public enum ContentType {
    HTML, CUSTOM_TYPE
}
