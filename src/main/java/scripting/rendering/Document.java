/*
 * Holds one name-to-object map, and getTempvars returns that live map, so changes callers make
 * stay in the document.
 */
package scripting.rendering;

import java.util.HashMap;
import java.util.Map;

public class Document {

    private final Map<String, Object> tempvars = new HashMap<>();

    public Map<String, Object> getTempvars() {
        return tempvars;
    }
}
