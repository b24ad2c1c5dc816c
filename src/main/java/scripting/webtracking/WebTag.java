/*
 * Empty public class in scripting.webtracking, with no declared fields or methods.
 */
package scripting.webtracking;

public class WebTag {
}
