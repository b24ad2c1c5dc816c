/*
 * main parses examples/readers-schema.xml into a DatabaseSchema and registers it under the
 * schema's own id. It then calls subscribe for three EMAIL/NAME/AGE records in database 2. Last,
 * it queries database 2 on NAME with INIZIA_PER and "A". Every step reports through context.log:
 * each merge's ok flag, contact id and errors, and each hit's id, primary key and NAME.
 */
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import scripting.Context;
import scripting.Manager;
import scripting.beans.Contact;
import scripting.beans.ContactValues;
import scripting.beans.DatabaseSchema;
import scripting.beans.MergeContactResult;
import scripting.beans.Operator;
import scripting.mock.MockContactsDB;
import scripting.mock.MockManager;

/**
 * A script run on the mock: it reads a database schema, subscribes three contacts and searches
 * them, as a script on the platform would.
 */
public class ContactsExample {

    /**
     * Silences deprecation warnings from calls made in main.
     */
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws Exception {
        Context context = Context.getContext();
        Manager manager = context.getManager();

        try (InputStream in = new FileInputStream("examples/readers-schema.xml")) {
            // The cast on the next line throws ClassCastException unless the manager is a
            // MockManager.
            DatabaseSchema schema = MockContactsDB.createDatabaseSchemaFromXmlInputStream(in);
            ((MockManager) manager).getMockContacts().addDatabaseSchema(schema.getIddatabase(), schema);
            context.log("schema " + schema.getName() + " read as database " + schema.getIddatabase());
        }

        subscribe(context, "anna@example.com", "Anna", 34);
        subscribe(context, "alberto@example.com", "Alberto", 51);
        // Logged like the others; any refused values show up through result.getErrors().
        subscribe(context, "not-an-address", "Bruno", 27);

        List<Contact> found = manager.findContactsByField(2, "NAME", Operator.INIZIA_PER, "A", null);
        context.log("contacts whose NAME starts with A: " + found.size());
        for (Contact contact : found) {
            context.log("  " + contact.getIdcontact() + " " + contact.getPrimaryKey() + " " + contact.getFields().get("NAME"));
        }
    }

    /**
     * Each call builds a fresh ContactValues, so values never carry over between contacts.
     */
    private static void subscribe(Context context, String email, String name, int age) {
        ContactValues values = ContactValues.create();
        values.setField("EMAIL", email);
        values.setField("NAME", name);
        values.setField("AGE", age);
        MergeContactResult result = context.getManager().subscribeContact(2, values);
        context.log("subscribe " + email + ": ok=" + result.isOk() + " idcontact=" + result.getIdcontact()
                + " errors=" + result.getErrors());
    }
}
