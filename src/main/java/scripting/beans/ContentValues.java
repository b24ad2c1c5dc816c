/*
 * Empty class; unlike ContactValues, it holds no field map.
 */
package scripting.beans;

public class ContentValues {
}
