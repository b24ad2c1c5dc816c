/*
 * Pairs a message category id with its name as a plain mutable bean; a new instance holds id 0 and
 * a null name.
 */
package scripting.beans;

public class SimpleMessageCategory {

    private int idmessagecategory;

    private String name;

    public int getIdmessagecategory() {
        return idmessagecategory;
    }

    public void setIdmessagecategory(int idmessagecategory) {
        this.idmessagecategory = idmessagecategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
