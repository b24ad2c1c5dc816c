/*
 * Empty public class in scripting.sql, with no declared fields or methods.
 */
package scripting.sql;

public class SQLManager {
}
