/*
 * Exercises the mock Manager as a script sees it. The first group uses the shared context from
 * Context.getContext, whose store lasts across tests, so each test marks its field names and
 * addresses with its own prefix (J2_, j3, j4. and so on) to avoid matching another test's data.
 * The second group builds a new MockContext for each test, so counts such as a single stored
 * contact hold whatever order the tests run in. Database 1 comes preset with EMAIL as its primary
 * key and with a FLAG_STATO field.
 */
package scripting.mock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import scripting.Context;
import scripting.Manager;
import scripting.beans.Contact;
import scripting.beans.ContactValues;
import scripting.beans.Content;
import scripting.beans.DatabaseSchema;
import scripting.beans.Field;
import scripting.beans.FieldSubType;
import scripting.beans.FieldType;
import scripting.beans.MergeContactResult;
import scripting.beans.MergeContactResult.ValueErrorType;
import scripting.beans.MergeOptions;
import scripting.beans.Operator;

@SuppressWarnings("deprecation")
class ContactsTest {

    /**
     * Returns the manager of the shared context, so contacts and fields added here stay visible to
     * later tests.
     */
    private static Manager manager() {
        return Context.getContext().getManager();
    }

    /**
     * Builds ContactValues from name and value pairs; names must be strings or the cast fails, and
     * values keep their Java type, which the type checks below depend on.
     */
    private static ContactValues values(Object... nameValues) {
        ContactValues values = ContactValues.create();
        for (int i = 0; i < nameValues.length; i += 2) {
            values.setField((String) nameValues[i], nameValues[i + 1]);
        }
        return values;
    }

    /**
     * Lists error types in the order the result gives them, so a test can compare exact counts,
     * such as two EMPTY_REQUIRED_FIELD entries.
     */
    private static List<ValueErrorType> errorTypes(MergeContactResult result) {
        return result.getErrors().stream().map(MergeContactResult.ValueError::getType).collect(Collectors.toList());
    }

    // what a script does, from Context.getContext()

    @Test
    void schemasAndFields() throws Exception {
        // Database 1 is expected to have EMAIL as its primary key plus a FLAG_STATO field.
        // Creating a field with a name already taken, or with a subtype that does not fit its type
        // (such as EMAIL under NUMBER), throws IllegalArgumentException. A rename moves the field,
        // with its label, to the new name, and findDatabaseField looks it up without a database
        // id.
        Manager manager = manager();
        DatabaseSchema schema = manager.getDatabaseSchema(1);
        assertEquals("EMAIL", schema.getPrimaryKeyField());
        assertTrue(schema.getFields().containsKey("EMAIL"));
        assertTrue(schema.getFields().containsKey("FLAG_STATO"));

        manager.createDatabaseField(1, "J2_CITY", "city", FieldType.STRING, FieldSubType.GENERAL, null);
        assertEquals("city", manager.findDatabaseField("J2_CITY").getLabel());
        assertThrows(IllegalArgumentException.class,
                () -> manager.createDatabaseField(1, "J2_CITY", "again", FieldType.STRING, FieldSubType.GENERAL, null));
        assertThrows(IllegalArgumentException.class,
                () -> manager.createDatabaseField(1, "J2_BAD", "bad", FieldType.NUMBER, FieldSubType.EMAIL, null));

        manager.updateDatabaseFieldLabel("J2_CITY", "town");
        manager.updateDatabaseFieldName("J2_CITY", "J2_TOWN");
        assertNull(manager.findDatabaseField("J2_CITY"));
        assertEquals("town", manager.findDatabaseField("J2_TOWN").getLabel());
    }

    @Test
    void contacts() {
        // Subscribing and then merging the same EMAIL by primary key must reuse the id; merging by
        // id stores CAUSA_SOSPENSIONE as the Integer 2 it was given, and unsubscribing sets status
        // 99.
        Manager manager = manager();
        MergeContactResult subscribed = manager.subscribeContact(1, values("EMAIL", "j3@example.com"));
        int id = subscribed.getIdcontact();
        assertEquals("j3@example.com", subscribed.getPrimaryKeyValue());

        MergeContactResult merged = manager.mergeContactByPrimaryKey(1, values("EMAIL", "j3@example.com", "FLAG_STATO", "0"));
        assertEquals(id, merged.getIdcontact());
        assertTrue(manager.mergeContactById(id, values("CAUSA_SOSPENSIONE", 2), MergeOptions.create()).isOk());

        assertEquals(2, manager.findContactById(id).getFields().get("CAUSA_SOSPENSIONE"));
        assertEquals(id, manager.findContactByLoginField(1, "j3@example.com").getIdcontact());
        assertEquals(id, manager.findContactByField(1, "EMAIL", "j3@example.com").getIdcontact());

        assertTrue(manager.unsubscribeContact(id, null).isOk());
        assertEquals(99, manager.findContactById(id).getStatus());
    }

    @Test
    void contactSearch() throws Exception {
        // Two contacts are stored: age 20 with score 1.5, and age 40 with no score. INIZIA_PER j4.
        // matches both with a null limit and one with limit 1. MAGGIORE 30 finds only age 40, and
        // MINORE 2.0 finds score 1.5. E VALORIZZATO counts the one contact that has a score, and
        // CONTIENE on a number field throws.
        Manager manager = manager();
        manager.createDatabaseField(1, "J4_AGE", "age", FieldType.NUMBER, FieldSubType.INT, null);
        manager.createDatabaseField(1, "J4_SCORE", "score", FieldType.NUMBER, FieldSubType.REAL, null);
        manager.subscribeContact(1, values("EMAIL", "j4.a@example.com", "J4_AGE", 20, "J4_SCORE", 1.5));
        manager.subscribeContact(1, values("EMAIL", "j4.b@example.com", "J4_AGE", 40));

        assertEquals(2, manager.findContactsByField(1, "EMAIL", Operator.INIZIA_PER, "j4.", null).size());
        assertEquals("j4.b@example.com", manager.findContactsByField(1, "J4_AGE", Operator.MAGGIORE, 30, 0).get(0).getPrimaryKey());
        assertEquals("j4.a@example.com", manager.findContactsByField(1, "J4_SCORE", Operator.MINORE, 2.0, 0).get(0).getPrimaryKey());
        assertEquals(1, manager.findContactsByField(1, "J4_SCORE", Operator.E, Field.FieldValue.Values.VALORIZZATO, 0).size());
        assertEquals(1, manager.findContactsByField(1, "EMAIL", Operator.INIZIA_PER, "j4.", 1).size());
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(1, "J4_AGE", Operator.CONTIENE, 3, 0));

        // breakCurrentLoop inside the callback must stop the visit after the first contact.
        List<Contact> visited = new ArrayList<>();
        manager.visitContactsByField(1, "EMAIL", Operator.UGUALE, "j4.a@example.com", contact -> {
            visited.add(contact);
            manager.breakCurrentLoop();
        });
        assertEquals(1, visited.size());
    }

    @Test
    void registeredQueries() {
        // registerQuery binds a name to a fixed list, and queryContacts or queryContents hands
        // each element to the callback; an unregistered name throws IllegalArgumentException.
        MockManager manager = (MockManager) manager();
        Contact contact = manager.findContactById(manager.subscribeContact(1, values("EMAIL", "j5@example.com")).getIdcontact());
        Content content = new Content();
        content.setName("j5 content");
        manager.registerQuery("j5 contacts", List.of(contact));
        manager.registerQuery("j5 contents", List.of(content));

        List<Contact> contacts = new ArrayList<>();
        manager.queryContacts(1, "j5 contacts", contacts::add);
        List<Content> contents = new ArrayList<>();
        manager.queryContents("j5 contents", contents::add);

        assertEquals("j5@example.com", contacts.get(0).getPrimaryKey());
        assertEquals("j5 content", contents.get(0).getName());
        assertThrows(IllegalArgumentException.class, () -> manager.queryContents("j5 unknown", contents::add));
    }

    @Test
    void joinedEntityFields() {
        // The mock value is set under Orders and resolved as ORDERS, so names are matched without
        // regard to case and the value is stored under the name given to resolve. A second value
        // set under orders is expected not to change what a second resolve leaves in the contact.
        MockManager manager = (MockManager) manager();
        Contact contact = manager.findContactById(manager.subscribeContact(1, values("EMAIL", "j11@example.com")).getIdcontact());
        manager.setMockJoinedEntityField(contact.getIdcontact(), "Orders", Map.of("total", 3));

        manager.resolveContactJoinedEntityField(contact, "ORDERS");
        assertEquals(Map.of("total", 3), contact.getFields().get("ORDERS"));

        manager.setMockJoinedEntityField(contact.getIdcontact(), "orders", Map.of("total", 4));
        manager.resolveContactJoinedEntityField(contact, "ORDERS");
        assertEquals(Map.of("total", 3), contact.getFields().get("ORDERS"));
    }

    // rules, each on a fresh mock

    private static MockManager freshManager() {
        return (MockManager) new MockContext().getManager();
    }

    @Test
    void mergeErrorsStoreNothing() throws Exception {
        // Each bad subscribe yields exactly one error type. An address without @, a CAP of 123,
        // text in the int AGE field and a FLAG_STATO of 5 are syntax errors. A missing EMAIL, or
        // null for AGE once AGE is required, is an empty required field. The stored address
        // written in upper case violates uniqueness, so primary keys are compared without regard
        // to case. An unknown field gives a generic error that names the field.
        MockManager manager = freshManager();
        manager.createDatabaseField(1, "CAP", "cap", FieldType.STRING, FieldSubType.CAP, null);
        manager.createDatabaseField(1, "AGE", "age", FieldType.NUMBER, FieldSubType.INT, null);
        manager.subscribeContact(1, values("EMAIL", "anna@example.com"));

        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR), errorTypes(manager.subscribeContact(1, values("EMAIL", "no-at-sign"))));
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "CAP", "123"))));
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "AGE", "old"))));
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "FLAG_STATO", 5))));
        assertEquals(List.of(ValueErrorType.EMPTY_REQUIRED_FIELD),
                errorTypes(manager.subscribeContact(1, values("PROVENIENZA", "1"))));
        manager.getDatabaseSchema(1).addRequiredField("AGE");
        assertEquals(List.of(ValueErrorType.EMPTY_REQUIRED_FIELD),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "AGE", null))));
        assertEquals(List.of(ValueErrorType.UNIQUE_CONSTRAINT_VIOLATION),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "ANNA@example.com"))));
        MergeContactResult unknown = manager.subscribeContact(1, values("EMAIL", "c@example.com", "NOPE", "x"));
        assertEquals(List.of(ValueErrorType.GENERIC_ERROR), errorTypes(unknown));
        assertEquals("NOPE", unknown.getErrors().get(0).getField());
        assertFalse(unknown.isOk());

        // Only the first subscribe was stored, so every failed merge kept nothing; a failed merge
        // by id likewise leaves AGE unset rather than storing part of the values.
        assertEquals(1, manager.getMockContacts().getContacts().size());
        int id = manager.findContactByPrimaryKey(1, "anna@example.com").getIdcontact();
        assertFalse(manager.mergeContactById(id, values("AGE", "x")).isOk());
        assertNull(manager.findContactById(id).getFields().get("AGE"));
    }

    @Test
    void booleanFieldRefusesOtherTextAsSyntaxError() throws Exception {
        MockManager manager = freshManager();
        // A BOOLEAN field, with either a null or a GENERAL subtype, accepts the text TRUE and a
        // Boolean false; other text such as maybe, and the Integer 1, are syntax errors.
        manager.createDatabaseField(1, "OPTIN", "opt-in", FieldType.BOOLEAN, null, null);
        manager.createDatabaseField(1, "VIP", "vip", FieldType.BOOLEAN, FieldSubType.GENERAL, null);

        assertTrue(manager.subscribeContact(1, values("EMAIL", "a@example.com", "OPTIN", "TRUE", "VIP", false)).isOk());
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "OPTIN", "maybe"))));
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(1, values("EMAIL", "b@example.com", "VIP", 1))));
    }

    @Test
    void updateKeepsOtherFieldsAndFlagStatoSetsStatus() {
        MockManager manager = freshManager();
        int id = manager.subscribeContact(1, values("EMAIL", "a@example.com", "PROVENIENZA", "1")).getIdcontact();

        // Subscribing the same EMAIL again updates the stored contact: the id stays the same,
        // PROVENIENZA is kept though it was not sent, and the text 97 in FLAG_STATO becomes status
        // 97.
        MergeContactResult result = manager.subscribeContact(1, values("EMAIL", "a@example.com", "FLAG_STATO", "97"));

        assertEquals(id, result.getIdcontact());
        Contact contact = manager.findContactById(id);
        assertEquals("1", contact.getFields().get("PROVENIENZA"));
        assertEquals(97, contact.getStatus());
    }

    @Test
    void searchRefusesOperatorsAndValuesOfAnotherType() throws Exception {
        MockManager manager = freshManager();
        manager.createDatabaseField(1, "AGE", "age", FieldType.NUMBER, FieldSubType.INT, null);

        // On the text field EMAIL, MAGGIORE, E with plain text and UGUALE with a number all throw;
        // on the int field AGE, UGUALE with the text 3 or with VALORIZZATO throws; and a null
        // database id throws.
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(1, "EMAIL", Operator.MAGGIORE, "a", 0));
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(1, "EMAIL", Operator.E, "a", 0));
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(1, "EMAIL", Operator.UGUALE, 3, 0));
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(1, "AGE", Operator.UGUALE, "3", 0));
        assertThrows(IllegalArgumentException.class,
                () -> manager.findContactsByField(1, "AGE", Operator.UGUALE, Field.FieldValue.Values.VALORIZZATO, 0));
        assertThrows(IllegalArgumentException.class, () -> manager.findContactsByField(null, "EMAIL", Operator.UGUALE, "a", 0));
    }

    @Test
    void searchLimitCountsMatchesOnly() throws Exception {
        MockManager manager = freshManager();
        manager.createDatabaseField(1, "AGE", "age", FieldType.NUMBER, FieldSubType.INT, null);
        // Ages 1 to 5 are stored. With MAGGIORE_UGUALE 3 and limit 2, two of the three matches
        // come back, so the limit caps matches: if it capped scanned contacts, ages 1 and 2 would
        // use it up and nothing would come back. A null limit returns all three. UGUALE 2.9 on the
        // int field matches exactly one contact, and NON_VALORIZZATO matches none because every
        // contact has an AGE.
        for (int age = 1; age <= 5; age++) {
            manager.subscribeContact(1, values("EMAIL", age + "@example.com", "AGE", age));
        }

        assertEquals(2, manager.findContactsByField(1, "AGE", Operator.MAGGIORE_UGUALE, 3, 2).size());
        assertEquals(3, manager.findContactsByField(1, "AGE", Operator.MAGGIORE_UGUALE, 3, null).size());
        assertEquals(1, manager.findContactsByField(1, "AGE", Operator.UGUALE, 2.9, 0).size());
        assertEquals(0, manager.findContactsByField(1, "AGE", Operator.E, Field.FieldValue.Values.NON_VALORIZZATO, 0).size());
    }

    @Test
    void breakCurrentLoopEndsEveryVisit() {
        MockManager manager = freshManager();
        // Stores three contacts and three contents; in each loop breakCurrentLoop ends the walk
        // right after the callback that calls it, which is the second visit in the first loop and
        // the first visit in the others.
        List<Contact> stored = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            stored.add(manager.findContactById(manager.subscribeContact(1, values("EMAIL", i + "@example.com")).getIdcontact()));
        }
        List<Content> contents = List.of(new Content(), new Content(), new Content());
        manager.registerQuery("contacts", stored);
        manager.registerQuery("contents", contents);

        List<Object> visited = new ArrayList<>();
        manager.visitContactsByField(1, "EMAIL", Operator.UGUALE, "x", c -> {
            visited.add(c);
            if (visited.size() == 2) {
                manager.breakCurrentLoop();
            }
        });
        assertEquals(2, visited.size());

        visited.clear();
        manager.queryContacts(1, "contacts", c -> {
            visited.add(c);
            manager.breakCurrentLoop();
        });
        assertEquals(1, visited.size());

        visited.clear();
        manager.queryContents("contents", c -> {
            visited.add(c);
            manager.breakCurrentLoop();
        });
        assertEquals(1, visited.size());
    }

    @Test
    void fieldRenameMovesReferencesAndValues() throws Exception {
        MockManager manager = freshManager();
        // Schema 2 uses CODE as its login field, primary key and required field. Renaming CODE,
        // given by name only, must update all three references, the field map key and the stored
        // contact value, and primary key lookup must still find the contact by its value.
        DatabaseSchema shop = new DatabaseSchema(2, "Shop");
        Field code = new Field();
        code.setName("CODE");
        code.setFieldType(FieldType.STRING);
        code.setFieldSubType(FieldSubType.GENERAL);
        shop.getFields().put("CODE", code);
        shop.setLoginField("CODE");
        shop.setPrimaryKeyField("CODE");
        shop.addRequiredField("CODE");
        manager.getMockContacts().addDatabaseSchema(2, shop);
        int id = manager.subscribeContact(2, values("CODE", "c1")).getIdcontact();

        manager.updateDatabaseFieldName("CODE", "SKU");

        DatabaseSchema renamed = manager.getDatabaseSchema(2);
        assertEquals("SKU", renamed.getPrimaryKeyField());
        assertEquals("SKU", renamed.getLoginField());
        assertTrue(renamed.getRequiredFields().contains("SKU"));
        assertFalse(renamed.getFields().containsKey("CODE"));
        assertEquals("c1", manager.findContactById(id).getFields().get("SKU"));
        assertEquals(id, manager.findContactByPrimaryKey(2, "c1").getIdcontact());
    }

    @Test
    void schemaReadFromXmlIsUsedByMerges() {
        // Database 7 is read from XML: LEVEL, an ENUM with the values gold and silver, accepts
        // gold and refuses bronze as a syntax error. An empty CARD, which is the login field,
        // primary key and required field, is expected to give two EMPTY_REQUIRED_FIELD errors.
        // findDatabaseField finds LEVEL once the schema has been added to the fresh manager.
        String xml = "<databaseSchema id=\"7\" name=\"Members\">"
                + "<loginField>CARD</loginField><primaryKeyField>CARD</primaryKeyField><requiredField>CARD</requiredField>"
                + "<field name=\"CARD\" label=\"card\" type=\"STRING\" subtype=\"GENERAL\"/>"
                + "<field name=\"LEVEL\" label=\"level\" type=\"ENUM\" subtype=\"SINGLE_VALUE\"><value>gold</value><value>silver</value></field>"
                + "</databaseSchema>";
        DatabaseSchema schema = MockContactsDB.createDatabaseSchemaFromXmlInputStream(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals("Members", schema.getName());
        assertEquals(2, schema.getFields().get("LEVEL").getValues().size());

        MockManager manager = freshManager();
        manager.getMockContacts().addDatabaseSchema(schema.getIddatabase(), schema);

        MergeContactResult ok = manager.subscribeContact(7, values("CARD", "m1", "LEVEL", "gold"));
        assertTrue(ok.isOk());
        assertEquals(7, manager.findContactByLoginField(7, "m1").getIddatabase());
        assertEquals(List.of(ValueErrorType.SYNTAX_ERROR),
                errorTypes(manager.subscribeContact(7, values("CARD", "m2", "LEVEL", "bronze"))));
        assertEquals(List.of(ValueErrorType.EMPTY_REQUIRED_FIELD, ValueErrorType.EMPTY_REQUIRED_FIELD),
                errorTypes(manager.subscribeContact(7, values("CARD", ""))));
        assertNotNull(manager.findDatabaseField("LEVEL"));
    }
}
