package scripting.mock;

import java.util.Objects;

import scripting.beans.Contact;
import scripting.beans.DatabaseSchema;

/**
 * A contact of a mock database: its database and primary key come from its schema.
 */
public class MockContact extends Contact {

    private final DatabaseSchema schema;

    public MockContact(DatabaseSchema schema) {
        this.schema = schema;
        setIddatabase(schema.getIddatabase());
    }

    @Override
    public String getPrimaryKey() {
        return Objects.toString(getFields().get(schema.getPrimaryKeyField()), null);
    }
}
