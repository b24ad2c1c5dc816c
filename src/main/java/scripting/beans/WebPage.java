/*
 * Bean holding a nullable Integer idwebpage with a getter and setter.
 */
package scripting.beans;

public class WebPage {

    private Integer idwebpage;

    public Integer getIdwebpage() {
        return idwebpage;
    }

    public void setIdwebpage(Integer idwebpage) {
        this.idwebpage = idwebpage;
    }
}
