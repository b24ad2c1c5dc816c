/*
 * Binds the databaseSchema XML element to private fields through JAXB field access, and convert
 * then copies those fields into a DatabaseSchema. Attributes carry the id and name. Child elements
 * carry the login field, the primary key field, the repeated required fields and the repeated
 * field definitions, and each field definition has its own repeated value children. Unmarshal
 * first and then call convert, because nothing in this class reads XML itself.
 */
package scripting.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import scripting.beans.DatabaseSchema;
import scripting.beans.Field;
import scripting.beans.FieldSubType;
import scripting.beans.FieldType;

/**
 * A database schema as XML, for example:
 * <pre>
 * &lt;databaseSchema id="2" name="Shop"&gt;
 *   &lt;loginField&gt;EMAIL&lt;/loginField&gt;
 *   &lt;primaryKeyField&gt;CODE&lt;/primaryKeyField&gt;
 *   &lt;requiredField&gt;CODE&lt;/requiredField&gt;
 *   &lt;field name="CODE" label="code" type="STRING" subtype="GENERAL"/&gt;
 *   &lt;field name="LEVEL" label="level" type="ENUM" subtype="SINGLE_VALUE"&gt;&lt;value&gt;gold&lt;/value&gt;&lt;/field&gt;
 * &lt;/databaseSchema&gt;
 * </pre>
 */
@XmlRootElement(name = "databaseSchema")
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlDatabaseSchema {

    /**
     * One field element: its name, label, type and subtype are attributes, and type and subtype
     * are read as enum constant names such as STRING and GENERAL.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class XmlField {

        @XmlAttribute
        private String name;
        @XmlAttribute
        private String label;
        @XmlAttribute
        private FieldType type;
        @XmlAttribute
        private FieldSubType subtype;
        @XmlElement(name = "value")
        private List<String> values = new ArrayList<>();
    }

    /**
     * An absent id attribute leaves this int at 0.
     */
    @XmlAttribute
    private int id;
    @XmlAttribute
    private String name;
    @XmlElement
    private String loginField;
    @XmlElement
    private String primaryKeyField;
    @XmlElement(name = "requiredField")
    private List<String> requiredFields = new ArrayList<>();
    @XmlElement(name = "field")
    private List<XmlField> fields = new ArrayList<>();

    /**
     * Every Field gets the schema's own id, and fields are put into the schema map by name, so a
     * repeated name keeps the last definition; the login and primary key names are copied without
     * checking that such fields exist.
     */
    public static DatabaseSchema convert(XmlDatabaseSchema xml) {
        DatabaseSchema schema = new DatabaseSchema(xml.id, xml.name);
        schema.setLoginField(xml.loginField);
        schema.setPrimaryKeyField(xml.primaryKeyField);
        for (String required : xml.requiredFields) {
            schema.addRequiredField(required);
        }
        for (XmlField xmlField : xml.fields) {
            Field f = new Field();
            f.setIddatabase(xml.id);
            f.setName(xmlField.name);
            f.setLabel(xmlField.label);
            f.setFieldType(xmlField.type);
            f.setFieldSubType(xmlField.subtype);
            for (String value : xmlField.values) {
                f.addValue(new Field.FieldValue(value));
            }
            schema.getFields().put(f.getName(), f);
        }
        return schema;
    }
}
