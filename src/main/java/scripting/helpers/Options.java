/*
 * Static helpers: none yields an empty immutable map; unmodifiableSet copies an array into a
 * read-only set that keeps first-seen order and drops duplicates.
 */
package scripting.helpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Options {

    private Options() {
    }

    public static Map<String, Object> none() {
        return Collections.emptyMap();
    }

    public static <T> Set<T> unmodifiableSet(T[] values) {
        // For example, the array {b, a, b} becomes the set [b, a].
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(values)));
    }
}
