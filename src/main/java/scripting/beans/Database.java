/*
 * Empty class; unlike DatabaseSchema, it holds no id or fields.
 */
package scripting.beans;

public class Database {
}
