/*
 * Empty public class in scripting.users, with no declared fields or methods.
 */
package scripting.users;

public class UserManager {
}
