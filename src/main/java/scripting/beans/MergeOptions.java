/*
 * Collects named options in a HashMap through set, where a repeated name overwrites the earlier
 * value.
 */
package scripting.beans;

import java.util.HashMap;
import java.util.Map;

public class MergeOptions {

    private final Map<String, Object> options = new HashMap<>();

    public static MergeOptions create() {
        return new MergeOptions();
    }

    public void set(String name, Object value) {
        options.put(name, value);
    }
}
