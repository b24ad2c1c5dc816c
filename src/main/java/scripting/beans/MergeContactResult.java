/*
 * Subclasses set idcontact and primaryKeyValue and add ValueError entries to the final, initially
 * empty error list; each ValueError is immutable.
 */
package scripting.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a merge: the contact id and primary key, and one error for each value refused.
 */
public abstract class MergeContactResult {

    public enum ValueErrorType {
        GENERIC_ERROR, SYNTAX_ERROR, EMPTY_REQUIRED_FIELD, UNIQUE_CONSTRAINT_VIOLATION
    }

    public static class ValueError {

        private final ValueErrorType type;
        private final String field;
        private final Object value;

        public ValueError(ValueErrorType type, String field, Object value) {
            this.type = type;
            this.field = field;
            this.value = value;
        }

        public ValueErrorType getType() {
            return type;
        }

        public String getField() {
            return field;
        }

        public Object getValue() {
            return value;
        }

        @Override
        public String toString() {
            // An error of kind SYNTAX_ERROR on EMAIL with value x prints as SYNTAX_ERROR on
            // EMAIL=x; ContactsExample logs the list, whose toString joins these inside brackets.
            return type + " on " + field + "=" + value;
        }
    }

    protected int idcontact;
    protected String primaryKeyValue;
    protected final List<ValueError> errors = new ArrayList<>();

    /**
     * True with zero errors even if idcontact was never set; a single error makes it false.
     */
    public boolean isOk() {
        return errors.isEmpty();
    }

    public int getIdcontact() {
        return idcontact;
    }

    public String getPrimaryKeyValue() {
        return primaryKeyValue;
    }

    public List<ValueError> getErrors() {
        return errors;
    }
}
