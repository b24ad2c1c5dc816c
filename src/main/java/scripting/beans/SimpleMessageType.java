/*
 * Describes a message type by id and name and links it to a message category through
 * idmessagecategory, an int that stays 0 until set.
 */
package scripting.beans;

@SuppressWarnings("unused")
public class SimpleMessageType {

    private int idmessagetype;

    private String name;

    private int idmessagecategory;

    public int getIdmessagetype() {
        return idmessagetype;
    }

    public void setIdmessagetype(int idmessagetype) {
        this.idmessagetype = idmessagetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdmessagecategory() {
        return idmessagecategory;
    }

    public void setIdmessagecategory(int idmessagecategory) {
        this.idmessagecategory = idmessagecategory;
    }
}
