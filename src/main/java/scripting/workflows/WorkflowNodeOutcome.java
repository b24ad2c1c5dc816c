/*
 * Describes one outcome of a workflow node as a key, an optional label and a POSITIVE, NEUTRAL or
 * NEGATIVE type. The private constructor forces creation through the factories: predefined ones
 * carry a label, custom ones leave it null, and NEUTRAL is the type when none is given. fromMap
 * rebuilds an outcome from a map with key, label and type entries.
 */
package scripting.workflows;

import java.util.Map;

public class WorkflowNodeOutcome {
    public enum Type {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    private String key;
    private String label;
    private Type type;

    private WorkflowNodeOutcome(String key, String label, Type type) {
        this.key = key;
        this.label = label;
        this.type = type;
    }

    public static WorkflowNodeOutcome predefined(String key, String label, Type type) {
        return new WorkflowNodeOutcome(key, label, type);
    }

    public static WorkflowNodeOutcome predefined(String key, String label) {
        return new WorkflowNodeOutcome(key, label, Type.NEUTRAL);
    }

    /**
     * The label is null here, so consumers of getLabel must handle its absence.
     */
    public static WorkflowNodeOutcome custom(String key, Type type) {
        return new WorkflowNodeOutcome(key, null, type);
    }

    public static WorkflowNodeOutcome custom(String key) {
        return new WorkflowNodeOutcome(key, null, Type.NEUTRAL);
    }

    /**
     * A missing key or label becomes null, but the type must be present and match an enum name
     * exactly. A missing type makes valueOf throw NullPointerException, "positive" throws
     * IllegalArgumentException, and a non-String value fails the cast.
     */
    public static WorkflowNodeOutcome fromMap(Map<String, Object> map) {
        return new WorkflowNodeOutcome(
            (String) map.getOrDefault("key", null),
            (String) map.getOrDefault("label", null),
            Type.valueOf((String) map.getOrDefault("type", null))
        );
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        key = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type value) {
        type = value;
    }
}
