/*
 * Extends DeliveryTarget with one recipient: a primary key, an address, an optional address-book
 * id and the media used to reach it, all stored as plain properties.
 */
package scripting.beans;

public class SimpleAddressDeliveryTarget extends DeliveryTarget {

    private String primarykey;

    private String address;

    /**
     * Boxed Integer, so null can stand for "no address book" rather than defaulting to 0.
     */
    private Integer idaddressbook;

    private Media media;

    public String getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey( String primaryKey ) {
        this.primarykey = primaryKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public Integer getIdaddressbook() {
        return idaddressbook;
    }

    public void setIdaddressbook( Integer idaddressbook ) {
        this.idaddressbook = idaddressbook;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia( Media media ) {
        this.media = media;
    }

}
