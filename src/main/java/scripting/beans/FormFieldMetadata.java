/*
 * Bean holding one string, htmlname, with a getter and setter.
 */
package scripting.beans;

public class FormFieldMetadata {

    private String htmlname;

    public String getHtmlname() {
        return htmlname;
    }

    public void setHtmlname(String htmlname) {
        this.htmlname = htmlname;
    }
}
