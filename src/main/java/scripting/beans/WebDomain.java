/*
 * Serializable bean for a web domain record: a numeric ID, a name, a main DNS name and two flags
 * for short links and HTTPS. All are set through plain setters with no checks, so a new instance
 * holds 0, null and false until populated.
 */
package scripting.beans;

import java.io.Serializable;

public class WebDomain implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible only while the fields stay the same.
     */
    private static final long serialVersionUID = 1;


    private int idwebdomain;
    private String name;
    private String mainDnsName;
    private boolean shortlinksEnabled;
    private boolean httpsEnabled;


    public int getIdwebdomain() {
        return idwebdomain;
    }


    public void setIdwebdomain( int idwebdomain ) {
        this.idwebdomain = idwebdomain;
    }


    public String getName() {
        return name;
    }


    public void setName( String name ) {
        this.name = name;
    }


    public String getMainDnsName() {
        return mainDnsName;
    }


    public void setMainDnsName( String mainDnsName ) {
        this.mainDnsName = mainDnsName;
    }


    public boolean isShortlinksEnabled() {
        return shortlinksEnabled;
    }


    public void setShortlinksEnabled( boolean shortlinksEnabled ) {
        this.shortlinksEnabled = shortlinksEnabled;
    }


    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }


    public void setHttpsEnabled( boolean httpsEnabled ) {
        this.httpsEnabled = httpsEnabled;
    }


    @Override
    public String toString() {
        // Wraps the two string fields in quotes, so a null name prints as 'null' inside the
        // quotes.
        return "WebDomain{" +
                "idwebdomain=" + idwebdomain +
                ", name='" + name + '\'' +
                ", mainDnsName='" + mainDnsName + '\'' +
                ", shortlinksEnabled=" + shortlinksEnabled +
                ", httpsEnabled=" + httpsEnabled +
                '}';
    }

}
