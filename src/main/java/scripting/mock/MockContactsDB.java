/*
 * Keeps an in-memory contact store for scripting tests: a map of contacts by id and a map of
 * database schemas by id. Schema 0 is a master, and getDatabaseSchema merges its fields into any
 * schema it returns. The constructor seeds the master with five fields, and database 1 with EMAIL
 * as its login and primary key. Lookups scan all contacts, filter them by database and return
 * copies. Merges either find an existing contact by primary key and update it, or insert a new
 * one; both first run every supplied value through validateValues. The remaining methods add,
 * number, rename and relabel fields across all schemas.
 */
package scripting.mock;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXB;

import scripting.beans.Contact;
import scripting.beans.ContactValues;
import scripting.beans.DatabaseSchema;
import scripting.beans.Field;
import scripting.beans.FieldSubType;
import scripting.beans.FieldType;
import scripting.beans.MergeContactResult;
import scripting.beans.MergeOptions;
import scripting.beans.Operator;
import scripting.xml.XmlDatabaseSchema;

public class MockContactsDB {

    /**
     * Stored contacts keyed by idcontact. These are the live objects; every lookup except
     * getContacts returns a copy. Iteration follows HashMap order, so when several contacts match
     * a scan, which one comes first does not depend on insertion order.
     */
    private Map<Integer, Contact> contacts = new HashMap<>();
    /**
     * Schemas keyed by iddatabase. Key 0 is the master, which getDatabaseSchema, validateValues
     * and getField read without checking for it, so it must stay present.
     */
    private Map<Integer, DatabaseSchema> schemata = new HashMap<>();

    public MockContactsDB() {
        createDefaultSchema();
    }

    /**
     * Builds master 0 with five fields numbered idfield 1 to 5: EMAIL, a string with the EMAIL
     * subtype, and four single-value enums whose allowed values are listed below. It then builds
     * database 1, which adds no fields of its own and gets EMAIL from the master when read through
     * getDatabaseSchema.
     */
    private void createDefaultSchema() {

        DatabaseSchema master = new DatabaseSchema(0, "MasterDB");

        Field f = new Field();
        f.setIdfield(1);
        f.setIddatabase(0);
        f.setName("EMAIL");
        f.setLabel("e-mail address");
        f.setFieldType(FieldType.STRING);
        f.setFieldSubType(FieldSubType.EMAIL);
        master.getFields().put(f.getName(), f);

        Field f1 = new Field();
        f1.setIdfield(2);
        f1.setIddatabase(0);
        f1.setName("FLAG_STATO");
        f1.setLabel("flag stato");
        f1.setFieldType(FieldType.ENUM);
        f1.setFieldSubType(FieldSubType.SINGLE_VALUE);
        f1.addValue(new Field.FieldValue("0"));
        f1.addValue(new Field.FieldValue("98"));
        f1.addValue(new Field.FieldValue("97"));
        f1.addValue(new Field.FieldValue("99"));
        master.getFields().put(f1.getName(), f1);

        Field f2 = new Field();
        f2.setIdfield(3);
        f2.setIddatabase(0);
        f2.setName("CAUSA_ELIMINAZIONE");
        f2.setLabel("causa eliminazione");
        f2.setFieldType(FieldType.ENUM);
        f2.setFieldSubType(FieldSubType.SINGLE_VALUE);
        f2.addValue(new Field.FieldValue("1"));
        f2.addValue(new Field.FieldValue("2"));
        f2.addValue(new Field.FieldValue("3"));
        master.getFields().put(f2.getName(), f2);

        Field f3 = new Field();
        f3.setIdfield(4);
        f3.setIddatabase(0);
        f3.setName("CAUSA_SOSPENSIONE");
        f3.setLabel("causa sospensione");
        f3.setFieldType(FieldType.ENUM);
        f3.setFieldSubType(FieldSubType.SINGLE_VALUE);
        f3.addValue(new Field.FieldValue("1"));
        f3.addValue(new Field.FieldValue("2"));
        f3.addValue(new Field.FieldValue("3"));
        master.getFields().put(f3.getName(), f3);

        Field f4 = new Field();
        f4.setIdfield(5);
        f4.setIddatabase(0);
        f4.setName("PROVENIENZA");
        f4.setLabel("provenienza");
        f4.setFieldType(FieldType.ENUM);
        f4.setFieldSubType(FieldSubType.SINGLE_VALUE);
        f4.addValue(new Field.FieldValue("1"));
        f4.addValue(new Field.FieldValue("2"));
        f4.addValue(new Field.FieldValue("3"));
        master.getFields().put(f4.getName(), f4);

        // nessun constraint sulla masterdb
        master.setLoginField(null);
        // mergeContactByPrimaryKey and insertContact both refuse iddatabase 0, so the master never
        // has to key or store contacts itself.
        master.setPrimaryKeyField(null);

        schemata.put(master.getIddatabase(), master);

        DatabaseSchema defaultDB = new DatabaseSchema(1, "My Database");

        // login è la mail
        defaultDB.setLoginField("EMAIL");
        // EMAIL is the login, the primary key and a required field. insertContact on database 1
        // therefore reports EMPTY_REQUIRED_FIELD when EMAIL is missing, through its key check, or
        // blank, through validateValues.
        defaultDB.setPrimaryKeyField("EMAIL");
        defaultDB.addRequiredField("EMAIL");

        schemata.put(defaultDB.getIddatabase(), defaultDB);

    }

    /**
     * For id 0 the given fields are merged into the existing master instead of replacing it, so
     * the seeded fields and the master's null keys survive; a same-named master field is
     * overwritten. Any other id stores the schema as given, replacing one already held under that
     * id.
     */
    public void addDatabaseSchema(int iddatabase, DatabaseSchema schema) {
        schema.setIddatabase(iddatabase);
        if (iddatabase == 0) {
            // mastedb
            getDatabaseSchema(iddatabase).getFields().putAll(schema.getFields());
        } else {
            // other
            schemata.put(iddatabase, schema);
        }
    }

    /**
     * Static, so a schema can be parsed before any store exists; pass the result to
     * addDatabaseSchema to register it under an id.
     */
    public static DatabaseSchema createDatabaseSchemaFromXmlInputStream(InputStream stream) {
        XmlDatabaseSchema xmlSchema = JAXB.unmarshal(stream, XmlDatabaseSchema.class);
        return XmlDatabaseSchema.convert(xmlSchema);
    }

    /**
     * Returns the live map, so changes made through it bypass validation and are not isolated the
     * way the copies returned by lookups are.
     */
    public Map<Integer, Contact> getContacts() {
        return contacts;
    }

    /**
     * An unknown id gives null, because copyContact passes null through.
     */
    public Contact findContactById(int idcontact) {
        return copyContact(contacts.get(idcontact));
    }

    /**
     * Returns a copy of the first contact in the given database whose login field equals value.
     * value must be non-null, since equals is called on it. The match is exact and case-sensitive,
     * unlike the case-insensitive key clash check in insertContact.
     */
    Contact findContactByLoginField(int iddatabase, String value) {
        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        if (schema == null) {
            throw new IllegalArgumentException("no database " + iddatabase);
        }

        String loginField = schema.getLoginField();
        for (Contact c : contacts.values()) {
            if (c.getIddatabase() == iddatabase) {
                Object _value = c.getFields().get(loginField);
                if (value.equals(_value)) {
                    return copyContact(c);
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findContactByLoginField, but on any named field; a contact without that field
     * holds null and never matches. The comparison is String.equals, so a number stored under the
     * field does not match its string form.
     */
    Contact findContactByField(int iddatabase, String fieldName, String value) {
        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        if (schema == null) {
            throw new IllegalArgumentException("no database " + iddatabase);
        }

        for (Contact c : contacts.values()) {
            if (c.getIddatabase() == iddatabase) {
                Object _value = c.getFields().get(fieldName);
                if (value.equals(_value)) {
                    return copyContact(c);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other single-contact lookups, a null value returns null instead of throwing.
     * mergeContactByPrimaryKey relies on this when the incoming values lack the key, so that it
     * falls through to insertContact.
     */
    Contact findContactByPrimaryKey(int iddatabase, String value) {
        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        if (schema == null) {
            throw new IllegalArgumentException("no database " + iddatabase);
        }

        String pkField = schema.getPrimaryKeyField();
        for (Contact c : contacts.values()) {
            if (c.getIddatabase() == iddatabase) {
                Object _value = c.getFields().get(pkField);
                if (value != null && value.equals(_value)) {
                    return copyContact(c);
                }
            }
        }
        return null;
    }

    /**
     * Looks the field up in the database's schema or the master, checks that the operator suits
     * the value's class and that the value suits the field type, then scans. A positive limit caps
     * how many copies are returned; zero or below means no cap. Example: a NUMBER/INT field AGE
     * with MAGGIORE and 30 returns contacts whose AGE is above 30, and with limit 2 the scan stops
     * after the second match.
     */
    List<Contact> findContactsByField(int iddatabase, String fieldName, Operator operator, Object fieldValue, int limit) {
        List<Contact> res = new ArrayList<>();

        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        if (schema == null) {
            throw new IllegalArgumentException("no database " + iddatabase);
        }
        Field field = getField(iddatabase, fieldName);
        FieldType fType = field.getFieldType();
        FieldSubType fsType = field.getFieldSubType();
        // Runs first, so a null fieldValue is rejected here, before the next check's message would
        // call getClass on it.
        if (!validateOperator(operator, fieldValue)) {
            throw new IllegalArgumentException("operator " + operator + " not compatible with fieldValue " + fieldValue);
        }
        if (!validateValueForSearch(fType, fieldValue)) {
            throw new IllegalArgumentException("fieldValue " + fieldValue + " of class " + fieldValue.getClass() + " not valid for fieldType " + fType + " and fieldSubtype " + fsType);
        }

        // count grows only on matches, so the check at the top of each pass ends the scan once
        // limit matches are collected.
        int count = 0;
        for (Contact contact : contacts.values()) {
            if (limit > 0 && count >= limit) {
                break;
            }
            if (contact.getIddatabase() == iddatabase) {
                boolean found = false;
                Object contactValue = contact.getFields().get(fieldName);
                // Operator E ignores the field type: VALORIZZATO matches contacts holding any
                // non-null value, NON_VALORIZZATO those holding none. validateOperator has already
                // ensured fieldValue is a Values constant.
                if (operator == Operator.E) {
                    Field.FieldValue.Values val = (Field.FieldValue.Values) fieldValue;
                    if (val == Field.FieldValue.Values.VALORIZZATO) {
                        found = contactValue != null;
                    } else if (val == Field.FieldValue.Values.NON_VALORIZZATO) {
                        found = contactValue == null;
                    }
                } else if (fType == FieldType.STRING) {
                    String _contactValue = (String) contactValue;
                    switch (operator) {
                        case UGUALE:
                            found = _contactValue == null ? false : _contactValue.equals(fieldValue.toString());
                            break;
                        case DIVERSO:
                            found = _contactValue == null ? false : !_contactValue.equals(fieldValue.toString());
                            break;
                        case CONTIENE:
                            found = _contactValue == null ? false : _contactValue.contains(fieldValue.toString());
                            break;
                        case INIZIA_PER:
                            found = _contactValue == null ? false : _contactValue.startsWith(fieldValue.toString());
                            break;
                        case FINISCE_PER:
                            found = _contactValue == null ? false : _contactValue.endsWith(fieldValue.toString());
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                } else if (fType == FieldType.NUMBER) {
                    Number _contactValue = (Number) contact.getFields().get(fieldName);
                    Number _fieldValue = (Number) fieldValue;
                    if (fsType == FieldSubType.REAL) {
                        switch (operator) {
                            case UGUALE:
                                found = _contactValue == null ? false : _contactValue.doubleValue() == _fieldValue.doubleValue();
                                break;
                            case DIVERSO:
                                found = _contactValue == null ? false : _contactValue.doubleValue() != _fieldValue.doubleValue();
                                break;
                            case MINORE_UGUALE:
                                found = _contactValue == null ? false : _contactValue.doubleValue() <= _fieldValue.doubleValue();
                                break;
                            case MINORE:
                                found = _contactValue == null ? false : _contactValue.doubleValue() < _fieldValue.doubleValue();
                                break;
                            case MAGGIORE_UGUALE:
                                found = _contactValue == null ? false : _contactValue.doubleValue() >= _fieldValue.doubleValue();
                                break;
                            case MAGGIORE:
                                found = _contactValue == null ? false : _contactValue.doubleValue() > _fieldValue.doubleValue();
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                    } else if (fsType == FieldSubType.INT) {
                        switch (operator) {
                            case UGUALE:
                                found = _contactValue == null ? false : _contactValue.intValue() == _fieldValue.intValue();
                                break;
                            case DIVERSO:
                                found = _contactValue == null ? false : _contactValue.intValue() != _fieldValue.intValue();
                                break;
                            case MINORE_UGUALE:
                                found = _contactValue == null ? false : _contactValue.intValue() <= _fieldValue.intValue();
                                break;
                            case MINORE:
                                found = _contactValue == null ? false : _contactValue.intValue() < _fieldValue.intValue();
                                break;
                            case MAGGIORE_UGUALE:
                                found = _contactValue == null ? false : _contactValue.intValue() >= _fieldValue.intValue();
                                break;
                            case MAGGIORE:
                                found = _contactValue == null ? false : _contactValue.intValue() > _fieldValue.intValue();
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                    }
                } else {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
                if (found) {
                    res.add(copyContact(contact));
                    count++;
                }
            }
        }
        return res;
    }

    /**
     * Each call copies every master field and required field into the stored schema it returns, so
     * the schema keeps them permanently, and master fields overwrite same-named local ones.
     * Unknown ids throw, so callers never get null from here.
     */
    DatabaseSchema getDatabaseSchema(int iddatabase) {
        DatabaseSchema res = schemata.get(iddatabase);
        if (res == null) {
            throw new IllegalArgumentException("database " + iddatabase + " not found");
        }
        DatabaseSchema master = schemata.get(0);
        if (master == null) {
            throw new IllegalArgumentException("database master " + iddatabase + " not found");
        }
        res.getFields().putAll(master.getFields());
        res.getRequiredFields().addAll(master.getRequiredFields());
        return res;
    }

    /**
     * Replaces, by name, the field in the first schema found holding one with the same idfield.
     * Because getDatabaseSchema copies master fields into other schemas, the schema updated can be
     * any of those, depending on map order. If the name changed, the old entry stays under its old
     * key beside the new one.
     */
    void updateDatabaseField(Field field) {
        for (DatabaseSchema schema : schemata.values()) {
            boolean foundhere = false;
            for (Field f : schema.getFields().values()) {
                if (f.getIdfield() == field.getIdfield()) {
                    foundhere = true;
                    break;
                }
            }
            if (foundhere) {
                schema.getFields().put(field.getName(), field);
                return;
            }
        }
        throw new IllegalArgumentException("mock field with idfield " + field.getIdfield() + " not found");
    }

    /**
     * Unlike createDatabaseField, keeps the caller's idfield and checks for a name clash only in
     * the target schema. It reads that schema straight from the map, without merging in the master
     * first.
     */
    Field insertDatabaseField(int iddatabase, Field field) {
        if (!validateTypeForField(field.getFieldType(), field.getFieldSubType())) {
            throw new IllegalArgumentException("fieldType and fieldSubType are not compatible");
        }

        DatabaseSchema schema = schemata.get(iddatabase);
        Field f = schema.getFields().get(field.getName());
        if (f != null) {
            throw new IllegalArgumentException("field  " + field.getName() + " already exists");
        }
        schema.getFields().put(field.getName(), field);
        return field;
    }

    /**
     * Database 0, the master, is refused outright. The key is read from contactvalues under the
     * schema's primary key field. If a contact in the database already holds that key, the values
     * are merged into it; otherwise a new contact is inserted, where a missing key is reported as
     * EMPTY_REQUIRED_FIELD.
     */
    MergeContactResult mergeContactByPrimaryKey(int iddatabase, ContactValues contactvalues, MergeOptions options) {
        if (iddatabase <= 0) {
            throw new IllegalArgumentException("iddatabase MUST by > 0");

        }
        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        String primaryKey = getPrimaryKey(schema, contactvalues);
        Contact exists = findContactByPrimaryKey(iddatabase, primaryKey);
        if (exists != null) {
            return mergeContactById(exists.getIdcontact(), contactvalues, options);
        } else {
            return insertContact(iddatabase, contactvalues);
        }
    }

    MergeContactResult mergeContactByPrimaryKey(int iddatabase, ContactValues contact) {
        return mergeContactByPrimaryKey(iddatabase, contact, null);
    }

    /**
     * Works on the stored contact itself, not a copy. Every supplied value is validated first, and
     * nothing is written if any error is recorded. On success the values overwrite same-named
     * fields and leave the others untouched. The id and primary key are set on the result either
     * way, so a failed merge still reports which contact it targeted.
     */
    MergeContactResult mergeContactById(int idcontact, ContactValues contactvalues, MergeOptions options) {
        MockMergeContactResult res = new MockMergeContactResult();

        Contact exists = contacts.get(idcontact);
        if (exists == null) {
            throw new IllegalArgumentException("contact with idcontact " + idcontact + " does not exist, do you prefer to use mergeContactByPrimaryKey ?");
        }
        DatabaseSchema schema = getDatabaseSchema(exists.getIddatabase());
        validateValues(contactvalues.getFields(), schema, res);
        if (res.isOk()) {
            exists.getFields().putAll(contactvalues.getFields());
            // The status is kept in step with FLAG_STATO; the value goes through its string form,
            // so both 99 and "99" are accepted; a null value leaves the status as it is.
            if (contactvalues.getFields().get("FLAG_STATO") != null) {
                exists.setStatus(Integer.parseInt("" + contactvalues.getFields().get("FLAG_STATO")));
            }
            // Stores the same object that is already in the map under this id.
            contacts.put(idcontact, exists);
        }
        res.setIdcontact(exists.getIdcontact());
        res.setPrimaryKeyValue(exists.getPrimaryKey());
        return res;

    }

    MergeContactResult mergeContactById(int idcontact, ContactValues contact) {
        return mergeContactById(idcontact, contact, null);
    }

    /**
     * Unknown ids already throw inside getDatabaseSchema; the extra check also refuses the master
     * 0. A single pass flags a key clash within the same database and finds the highest idcontact
     * across all databases. The new id is that maximum plus one, so ids never repeat between
     * databases. Example: with contacts 1 and 4 stored, the new contact gets 5.
     */
    MergeContactResult insertContact(int iddatabase, ContactValues contactvalues) {
        DatabaseSchema schema = getDatabaseSchema(iddatabase);
        if (schema == null || iddatabase <= 0) {
            throw new IllegalArgumentException("database " + iddatabase + " does not exist");
        }

        MockMergeContactResult res = new MockMergeContactResult();

        String primaryKey = getPrimaryKey(schema, contactvalues);
        res.setPrimaryKeyValue(primaryKey);
        int maxidcontact = 0;
        for (Contact c : contacts.values()) {
            // Keys are compared ignoring case, so an incoming "A@X" clashes with a stored "a@x". A
            // null primaryKey makes equalsIgnoreCase return false, so a missing key raises no
            // clash here and is reported below.
            if (c.getIddatabase() == iddatabase && c.getPrimaryKey().equalsIgnoreCase(primaryKey)) {
                res.addError(MergeContactResult.ValueErrorType.UNIQUE_CONSTRAINT_VIOLATION, schema.getPrimaryKeyField(), primaryKey);
            }
            if (maxidcontact < c.getIdcontact()) {
                maxidcontact = c.getIdcontact();
            }
        }
        validateValues(contactvalues.getFields(), schema, res);
        // Recorded on the primary key field, in addition to any errors validateValues found.
        if (primaryKey == null || primaryKey.isEmpty()) {
            res.addError(MergeContactResult.ValueErrorType.EMPTY_REQUIRED_FIELD, schema.getPrimaryKeyField(), primaryKey);
        }
        if (res.isOk()) {
            Contact c = new MockContact(schema);
            c.getFields().putAll(contactvalues.getFields());
            c.setIdcontact(maxidcontact + 1);
            contacts.put(c.getIdcontact(), c);

            res.setIdcontact(c.getIdcontact());
            // Replaces the raw key set earlier with the value read back from the stored contact.
            res.setPrimaryKeyValue(c.getPrimaryKey());
        }
        return res;
    }

    /**
     * Searches every schema, master included, by exact name, and returns the live Field rather
     * than a copy, or null if no schema has it.
     */
    Field findDatabaseField(String name) {
        for (DatabaseSchema schema : schemata.values()) {
            for (Field f : schema.getFields().values()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Requires an unset idfield, zero or below, and a name no schema uses yet. The field is stored
     * before its id is computed, but its unset id cannot raise the maximum. The new id is the
     * largest idfield across all schemas plus one. Example: with only the five seeded fields, the
     * first created field gets idfield 6.
     */
    int createDatabaseField(Field field) {
        if (field.getIdfield() > 0) {
            throw new IllegalArgumentException("in oredr to create a field idfield MUST be not set");
        }
        if (findDatabaseField(field.getName()) != null) {
            throw new IllegalArgumentException("field " + field.getName() + " already exists");
        }

        DatabaseSchema schema = getDatabaseSchema(field.getIddatabase());
        if (schema == null) {
            throw new IllegalArgumentException("database " + field.getIddatabase() + " does not exists");
        }
        // add field
        schema.getFields().put(field.getName(), field);

        // calculate new id
        int maxid = 0;
        for (DatabaseSchema aschema : schemata.values()) {
            for (Field f : aschema.getFields().values()) {
                if (maxid < f.getIdfield()) {
                    maxid = f.getIdfield();
                }
            }
        }
        field.setIdfield(maxid + 1);
        return field.getIdfield();
    }

    /**
     * Builds a new contact with the same id, database and status, and copies the field entries
     * into it. The stored map is not shared, but values such as Sets are not cloned.
     */
    private Contact copyContact(Contact c) {
        if (c == null) {
            return null;
        }
        Contact res = new MockContact(getDatabaseSchema(c.getIddatabase()));
        res.setIdcontact(c.getIdcontact());
        res.setIddatabase(c.getIddatabase());
        res.setStatus(c.getStatus());
        res.getFields().putAll(c.getFields());
        return res;
    }

    /**
     * Records errors in res instead of throwing, so callers must check isOk afterwards. Each
     * supplied field is looked up in the schema, then in the master: an unknown name gives
     * GENERIC_ERROR, a value failing validateValue gives SYNTAX_ERROR, and a null or blank value
     * gives EMPTY_REQUIRED_FIELD when either schema requires it. Only supplied fields are checked,
     * so an omitted required field passes here.
     */
    private void validateValues(Map<String, Object> fields, DatabaseSchema schema, MockMergeContactResult res) {
        DatabaseSchema masterSchema = schemata.get(0);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            Field f = schema.getFields().get(name);
            if (f == null) {
                f = masterSchema.getFields().get(name);
            }
            if (f == null) {
                res.addError(MergeContactResult.ValueErrorType.GENERIC_ERROR, name, value);
                continue;
            }
            FieldType type = f.getFieldType();
            FieldSubType subtype = f.getFieldSubType();

            if (!validateValue(type, subtype, value, f)) {
                res.addError(MergeContactResult.ValueErrorType.SYNTAX_ERROR, f.getName(), value);
                continue;
            }
            // A null value passes validateValue and so reaches this check; a value made only of
            // spaces also counts as empty.
            if (value == null || value.toString().trim().isEmpty()) {
                // campo vuoto
                if (schema.getRequiredFields().contains(name)) {
                    res.addError(MergeContactResult.ValueErrorType.EMPTY_REQUIRED_FIELD, f.getName(), value);
                } else if (masterSchema.getRequiredFields().contains(name)) {
                    res.addError(MergeContactResult.ValueErrorType.EMPTY_REQUIRED_FIELD, f.getName(), value);
                }
            }
        }
    }

    /**
     * Returns null when the key field is absent. The value under it must be a String, because of
     * the cast.
     */
    private String getPrimaryKey(DatabaseSchema schema, ContactValues contactvalues) {
        String primaryKeyField = schema.getPrimaryKeyField();
        return (String) contactvalues.getFields().get(primaryKeyField);
    }

    /**
     * Looks in the database's own schema first, then in the master, and throws only when neither
     * has the field.
     */
    private Field getField(int iddatabase, String fieldName) {
        DatabaseSchema schema = schemata.get(iddatabase);
        Field res = schema.getFields().get(fieldName);
        if (res == null) {
            schema = schemata.get(0);
            res = schema.getFields().get(fieldName);
            if (res == null) {
                throw new IllegalArgumentException("field not found on addressbook " + iddatabase);
            }
        }
        return res;
    }

    /**
     * Null is valid for every type; whether a required field may be empty is decided in
     * validateValues. BOOLEAN takes a Boolean or the string true or false in any case. DATE needs
     * a Date or Timestamp. NUMBER accepts anything whose string form parses, so 42 and "42" both
     * pass for INT while "4.2" fails. A single-value ENUM must match an allowed value's string
     * form, so 99 and "99" both pass for FLAG_STATO.
     */
    private boolean validateValue(FieldType type, FieldSubType subType, Object value, Field field) {
        if (value == null) {
            return true;
        }
        switch (type) {
            case BOOLEAN:
                if (value instanceof Boolean) {
                    return true;
                }
                if (value instanceof String
                        && ("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString()))) {
                    return true;
                }
                return false;
            case DATE:
                return value instanceof Date || value instanceof Timestamp;
            case NUMBER:
                switch (subType) {
                    case INT:
                        try {
                            Integer.parseInt(value.toString());
                            return true;
                        } catch (NumberFormatException ee) {
                            return false;
                        }
                    case REAL:
                        try {
                            Double.parseDouble(value.toString());
                            return true;
                        } catch (NumberFormatException ee) {
                            return false;
                        }
                    default:
                        return false;
                }

            // STRING breaks out to the subtype checks below; every other case returns inside this
            // switch.
            case STRING:
                break;
            case ENUM:
                switch (subType) {
                    case SINGLE_VALUE:
                        for (Field.FieldValue val : field.getValues()) {
                            if (val.getValue().equals(value.toString())) {
                                return true;
                            }
                        }
                        return false;
                    // Needs a Set in which the string form of every element is an allowed value;
                    // an empty Set passes.
                    case MULTI_VALUE:
                        if (!(value instanceof Set)) {
                            return false;
                        }
                        Set s = (Set) value;
                        for (Object o : s) {
                            boolean found = false;
                            for (Field.FieldValue val : field.getValues()) {
                                if (val.getValue().equals(o.toString())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                return false;
                            }
                        }
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }

        // Only STRING values reach here. The checks look only at length or one character: CAP
        // needs 5 characters, EMAIL an @, CF 16 characters and PIVA 11; any other subtype accepts
        // any string.
        switch (subType) {
            case CAP:
                return value.toString().length() == 5; // TODO: validate
            case EMAIL:
                return value.toString().contains("@"); // TODO: validate
            case CF:
                return value.toString().length() == 16; // TODO: validate
            case PIVA:
                return value.toString().length() == 11; // TODO: validate
            default:
                return true;
        }

    }

    /**
     * A Values constant passes for every field type, because validateOperator pairs it only with
     * E. Otherwise the value's class must fit the type, and ENUM fields are searched with a
     * String.
     */
    private boolean validateValueForSearch(FieldType type, Object value) {

        if (value instanceof Field.FieldValue.Values) {
            return true;
        }

        switch (type) {
            case BOOLEAN:
                return value instanceof Boolean;
            case DATE:
                return value instanceof Date || value instanceof Timestamp;
            case NUMBER:
                return value instanceof Number;
            case STRING:
                return value instanceof String;
            case ENUM:
                return value instanceof String;
            default:
                return false;
        }
    }

    /**
     * Values goes only with E, and only for VALORIZZATO or NON_VALORIZZATO. String goes with
     * equality, inequality and the three substring tests. Number goes with equality, inequality
     * and the four orderings. Any other class, null included, is rejected.
     */
    private boolean validateOperator(Operator op, Object fieldValue) {
        // molte combinazioni non vanno bene
        if (fieldValue instanceof Field.FieldValue.Values) {
            Field.FieldValue.Values value = (Field.FieldValue.Values) fieldValue;
            if (Operator.E == op && (value == Field.FieldValue.Values.VALORIZZATO || value == Field.FieldValue.Values.NON_VALORIZZATO)) {
                return true;
            }
        } else if (fieldValue instanceof String) {
            if (op == Operator.UGUALE
                    || op == Operator.DIVERSO
                    || op == Operator.CONTIENE
                    || op == Operator.INIZIA_PER
                    || op == Operator.FINISCE_PER) {
                return true;
            }
        } else if (fieldValue instanceof Number) {
            if (op == Operator.UGUALE
                    || op == Operator.DIVERSO
                    || op == Operator.MINORE_UGUALE
                    || op == Operator.MINORE
                    || op == Operator.MAGGIORE_UGUALE
                    || op == Operator.MAGGIORE) {
                return true;
            }
        }
        return false;

    }

    /**
     * Renames the key in every schema that has it, carrying over the required, login and primary
     * key markers, then moves the value on every contact. After getDatabaseSchema copies, one
     * Field object can sit in several schemas, so setName may run on it more than once with the
     * same result. A contact holding null under the old name keeps that entry.
     */
    void updateDatabaseFieldName(String oldFieldName, String newFieldName) {
        for (DatabaseSchema schema : schemata.values()) {
            Field f = schema.getFields().get(oldFieldName);
            if (f != null) {
                schema.getFields().remove(oldFieldName);
                f.setName(newFieldName);
                schema.getFields().put(newFieldName, f);
                if (schema.getRequiredFields().contains(oldFieldName)) {
                    schema.getRequiredFields().remove(oldFieldName);
                    schema.getRequiredFields().add(newFieldName);
                }
                if (schema.getLoginField() != null && schema.getLoginField().equals(oldFieldName)) {
                    schema.setLoginField(newFieldName);
                }
                if (schema.getPrimaryKeyField() != null && schema.getPrimaryKeyField().equals(oldFieldName)) {
                    schema.setPrimaryKeyField(newFieldName);
                }

            }
        }

        for (Contact c : contacts.values()) {
            Object value = c.getFields().get(oldFieldName);
            if (value != null) {
                c.getFields().remove(oldFieldName);
                c.getFields().put(newFieldName, value);
            }
        }
    }

    /**
     * Changes only the first schema met that has the name, then stops. Master fields are shared
     * Field objects once getDatabaseSchema has copied them, so one change to such a field shows in
     * every schema holding it.
     */
    void updateDatabaseFieldLabel(String fieldName, String newFieldLabel) {
        for (DatabaseSchema schema : schemata.values()) {
            Field f = schema.getFields().get(fieldName);
            if (f != null) {
                f.setLabel(newFieldLabel);
                break;
            }
        }
    }

    /**
     * Null values are replaced with a fresh set, so a plain unsubscribe needs only the id.
     * FLAG_STATO is forced to 99 over anything the caller supplied, which also changes the
     * caller's ContactValues. The merge then sets the contact's status to 99 as well.
     */
    MergeContactResult unsubscribeContact(int idcontact, ContactValues contactValues) {
        if (contactValues == null) {
            contactValues = ContactValues.create();
        }
        MergeOptions mo = MergeOptions.create();
        mo.set("enable_delete_contact", true);
        contactValues.setField("FLAG_STATO", 99);
        return mergeContactById(idcontact, contactValues, mo);
    }

    /**
     * Allowed pairs are BOOLEAN with no subtype or GENERAL, DATE with DATEONLY or DATEANDTIME,
     * NUMBER with INT or REAL, STRING with the nine subtypes listed, and ENUM with SINGLE_VALUE or
     * MULTI_VALUE. Any other type, or a subtype that does not match, gives false.
     */
    private boolean validateTypeForField(FieldType type, FieldSubType subType) {
        // TODO aggiungere controlli
        switch (type) {
            case BOOLEAN:
                return subType == null || subType == FieldSubType.GENERAL;
            case DATE:
                switch (subType) {
                    case DATEONLY:
                    case DATEANDTIME:
                        return true;
                    default:
                        return false;
                }
            case NUMBER:
                switch (subType) {
                    case INT:
                    case REAL:
                        return true;
                    default:
                        return false;
                }
            case STRING:
                switch (subType) {
                    case CAP:
                    case EMAIL:
                    case CF:
                    case PIVA:
                    case GENERAL:
                    case CELLULAR:
                    case FAX:
                    case TEXT:
                    case PASSWORD:
                        return true;
                    default:
                        return false;
                }
            case ENUM:
                switch (subType) {
                    case SINGLE_VALUE:
                    case MULTI_VALUE:
                        return true;
                    default:
                        return false;
                }
        }
        return false;
    }

}
