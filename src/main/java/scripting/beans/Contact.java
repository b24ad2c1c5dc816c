package scripting.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * A contact of a database: its id, database, status and field values. The values of a joined
 * entity field are kept among the fields under the joined field's name, so a field that holds a
 * value is already resolved.
 */
public abstract class Contact {

    private final Map<String, Object> fields = new HashMap<>();
    private int idcontact;
    private int iddatabase;
    private int status;

    public abstract String getPrimaryKey();

    public Map<String, Object> getFields() {
        return fields;
    }

    public int getIdcontact() {
        return idcontact;
    }

    public void setIdcontact(int idcontact) {
        this.idcontact = idcontact;
    }

    public int getIddatabase() {
        return iddatabase;
    }

    public void setIddatabase(int iddatabase) {
        this.iddatabase = iddatabase;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isJoinedEntityFieldAlreadyResolved(String fieldname) {
        return fields.containsKey(fieldname);
    }

    public void resolveJoinedEntityFieldValues(String fieldname, Map<String, Object> values) {
        fields.putIfAbsent(fieldname, values);
    }
}
