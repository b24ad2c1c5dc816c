/*
 * Lets mock code fill a MergeContactResult: addError appends one ValueError to the inherited
 * errors list on each call, and the setters write the inherited id and primary key value.
 */
package scripting.mock;

import scripting.beans.MergeContactResult;

public class MockMergeContactResult extends MergeContactResult {

    public void addError(MergeContactResult.ValueErrorType type, String field, Object value) {
        errors.add(new ValueError(type, field, value));
    }

    public void setIdcontact(int idcontact) {
        this.idcontact = idcontact;
    }

    public void setPrimaryKeyValue(String primaryKeyValue) {
        this.primaryKeyValue = primaryKeyValue;
    }
}
