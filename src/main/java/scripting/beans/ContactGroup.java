/*
 * Mutable bean for a group: an int id, a name, an optional database id and an idplanneddelivery
 * value, each set and read independently.
 */
package scripting.beans;

public class ContactGroup {

    private int idgroup;
    /**
     * A boxed Integer, so it is null until set; unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer iddatabase;
    private String name;
    private int idplanneddelivery;

    public int getIdgroup() {
        return idgroup;
    }

    public void setIdgroup(int idgroup) {
        this.idgroup = idgroup;
    }

    public Integer getIddatabase() {
        return iddatabase;
    }

    public void setIddatabase(Integer iddatabase) {
        this.iddatabase = iddatabase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdplanneddelivery() {
        return idplanneddelivery;
    }

    public void setIdplanneddelivery(int idplanneddelivery) {
        this.idplanneddelivery = idplanneddelivery;
    }
}
