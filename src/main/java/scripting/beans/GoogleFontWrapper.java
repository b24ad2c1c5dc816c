/*
 * Parses one font entry out of a decoded font-list response map and exposes it through getters.
 * buildFromGoogleAPIResponse takes the first element of the items list and reads each known
 * property through typed helpers. Those helpers fall back to empty strings, lists or maps when a
 * key is missing or holds another type. Every unrecognised key is copied into otherAttributes.
 * getBaseFontTtfFile then picks one file URL from the files map, preferring keys that look like
 * the regular weight.
 */
package scripting.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleFontWrapper {
    public final static String PROP_ITEMS = "items";
    public final static String PROP_NAME = "family";
    public final static String PROP_FILES = "files";
    public final static String PROP_VERSION = "version";
    public final static String PROP_MENU = "menu";
    public final static String PROP_KIND = "kind";
    public final static String PROP_SUBSETS = "subsets";
    public final static String PROP_VARIANTS = "variants";
    public final static String PROP_LAST_MODIFIED = "lastModified";
    public final static String CATEGORY = "category";

    /**
     * Any key in this set is left out of otherAttributes, whether or not a typed field was filled
     * from it.
     */
    public static final Set<String> KNOWN_PROPERTIES = Set.of(PROP_ITEMS, PROP_NAME, PROP_FILES, PROP_VERSION,
                                                            PROP_MENU, PROP_KIND, PROP_SUBSETS, PROP_VARIANTS,
                                                            PROP_LAST_MODIFIED, CATEGORY);

    private String name;
    private Map<String, String> files;
    private String version;
    private String menu;
    private String kind;
    private List<String> subsets;
    private List<String> variants;
    private String lastModified;
    private String category;

    private Map<String, Object> otherAttributes;

    /**
     * Tried in this order as lowercase substrings of the file keys, so an earlier name wins. For
     * example, with keys 400italic and regular, regular matches first; with only 400italic and
     * 700, 400 matches 400italic.
     */
    private static final String[] BASE_FONT_FILE_NAMES = new String[] {
            "regular", "400", "non-variable", "normal", "plain", "book", "roman"
    };


    private GoogleFontWrapper() {}

    public static GoogleFontWrapper buildFromGoogleAPIResponse(Map<String, Object> apiResponse) {
        // Only an ArrayList value qualifies; a missing key or another List type returns null. An
        // empty list passes this check, but items.get(0) then throws IndexOutOfBoundsException.
        if (apiResponse.containsKey(PROP_ITEMS) && apiResponse.get(PROP_ITEMS) instanceof ArrayList) {
            ArrayList<Map<String, Object>> items = (ArrayList) apiResponse.get(PROP_ITEMS);
            Map<String, Object> item = items.get(0);

            GoogleFontWrapper result = new GoogleFontWrapper();
            result.name = getStringFromItem(item, PROP_NAME, "");
            result.files = getMapFromItem(item, PROP_FILES);
            result.version = getStringFromItem(item, PROP_VERSION, "");
            result.menu = getStringFromItem(item, PROP_MENU, "");
            result.kind = getStringFromItem(item, PROP_KIND, "");
            result.subsets = getListFromItem(item, PROP_SUBSETS);
            result.variants = getListFromItem(item, PROP_VARIANTS);
            result.lastModified = getStringFromItem(item, PROP_LAST_MODIFIED, "");
            result.category = getStringFromItem(item, CATEGORY, "");
            result.otherAttributes = new HashMap<>();
            // Copies each unknown entry by reference, so nested maps or lists stay shared with the
            // response map.
            item.entrySet().stream()
                    .filter(e -> !KNOWN_PROPERTIES.contains(e.getKey()))
                    .forEach(e -> result.otherAttributes.put(e.getKey(), e.getValue()));

            return result;
        }

        return null;
    }

    private static String getStringFromItem(Map<String, Object> item, String propKey, String defaultValue) {
        // Returns defaultValue when the key is absent, maps to null, or holds a non-String such as
        // a number.
        return item.containsKey(propKey) && item.get(propKey) instanceof String
                ? (String) item.get(propKey)
                : defaultValue;
    }

    private static List<String> getListFromItem(Map<String, Object> item, String propKey) {
        // Only ArrayList values pass, and the cast is unchecked, so non-string elements fail only
        // when read as String later; otherwise a fresh empty list is returned.
        return item.containsKey(propKey) && item.get(propKey) instanceof ArrayList
                ? (List<String>) item.get(propKey)
                : new ArrayList<>();
    }

    private static Map<String, String> getMapFromItem(Map<String, Object> item, String propKey) {
        // Any Map implementation passes; its values are cast to String unchecked and aren't
        // inspected.
        return item.containsKey(propKey) && item.get(propKey) instanceof Map
                ? (Map<String, String>) item.get(propKey)
                : new HashMap<>();
    }

    /**
     *
     * @return The URL of the base font ttf file. An empty string if no files are found.
     */
    public String getBaseFontTtfFile() {
        // files is never null after building, because getMapFromItem falls back to an empty map;
        // with no files the result is the empty string.
        if (files.isEmpty()) { return ""; }

        // With a single file there is nothing to choose between, so the scan is skipped and that
        // file is returned below.
        if (files.size() > 1) {
            for (String f : BASE_FONT_FILE_NAMES) {
                for (Map.Entry<String, String> entry : files.entrySet()) {
                    if (entry.getKey().toLowerCase().contains(f)) {
                        return entry.getValue();
                    }
                }
            }
        }

        // Reached with one file, or when no key contains any preferred name; it returns the first
        // value in the map's iteration order, which depends on the map implementation.
        return files.values().iterator().next();
    }



    public String getName() {
        return name;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public String getVersion() {
        return version;
    }

    public String getMenu() {
        return menu;
    }

    public String getKind() {
        return kind;
    }

    public List<String> getSubsets() {
        return subsets;
    }

    public List<String> getVariants() {
        return variants;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, Object> getOtherAttributes() {
        return otherAttributes;
    }
}
