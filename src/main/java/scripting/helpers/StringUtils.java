/*
 * Null-tolerant checks: isEmpty is true for null or zero length, and isBlank is also true for
 * whitespace-only input such as three spaces.
 */
package scripting.helpers;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
