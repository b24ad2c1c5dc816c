/*
 * Holds the settings for a list-header button that opens a popover. The base button fields go to
 * the parent constructor, and this class adds the popover's title, size, alignment, three flags,
 * free-form options and the content component with its props. Either constructor sets the initial
 * state, and every field can later be replaced through its setter. Nothing here validates or
 * renders the values.
 */
package scripting.maui.decorators.data.listheaderbuttons;

import java.util.Map;

import scripting.maui.contexts.objects.SystemIcon;
import scripting.maui.decorators.data.ListHeaderButtonDecoration;

public class ListHeaderPopoverButtonDecoration extends ListHeaderButtonDecoration {
    /**
     * The short constructor leaves the size null rather than AUTO, so readers of getSize must
     * handle both.
     */
    public enum Size { AUTO, S, M, L }
    public enum Alignment { LEFT, RIGHT }

    private String title;
    private Size size;
    private Alignment alignment;
    private boolean contentRaw;
    private boolean closeButton;
    private boolean closeOnEscape;
    /**
     * This holds the caller's map reference itself. It stays null unless the full constructor or
     * setOptions supplies it.
     */
    private Map<String, Object> options;
    private String contentComponent;
    private Map<String, Object> contentComponentProps;

    /**
     * Short form: only the content component and its props are set beyond the base fields. Title,
     * size, alignment and options stay null, and the three flags stay false.
     */
    public ListHeaderPopoverButtonDecoration(
        String label,
        String buttonId,
        Skin skin,
        Mode mode,
        SystemIcon icon,
        String contentComponent,
        Map<String, Object> contentComponentProps
    ) {
        super(label, buttonId, skin, mode, icon);
        this.contentComponent = contentComponent;
        this.contentComponentProps = contentComponentProps;
    }

    /**
     * Full form that sets every popover field. Both maps are stored as given, not copied, so later
     * changes the caller makes to them show through the getters.
     */
    public ListHeaderPopoverButtonDecoration(
        String label,
        String buttonId,
        Skin skin,
        Mode mode,
        SystemIcon icon,
        String title,
        Size size,
        Alignment alignment,
        boolean contentRaw,
        boolean closeButton,
        boolean closeOnEscape,
        Map<String, Object> options,
        String contentComponent,
        Map<String, Object> contentComponentProps
    ) {
        super(label, buttonId, skin, mode, icon);
        this.title = title;
        this.size = size;
        this.alignment = alignment;
        this.contentRaw = contentRaw;
        this.closeButton = closeButton;
        this.closeOnEscape = closeOnEscape;
        this.options = options;
        this.contentComponent = contentComponent;
        this.contentComponentProps = contentComponentProps;
    }

    public String getTitle() {
        return title;
    }

    public Size getSize() {
        return size;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public boolean isContentRaw() {
        return contentRaw;
    }

    public boolean isCloseButton() {
        return closeButton;
    }

    public boolean isCloseOnEscape() {
        return closeOnEscape;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getContentComponent() {
        return contentComponent;
    }

    /**
     * This returns the stored reference, so edits made through it change this decoration's props.
     */
    public Map<String, Object> getContentComponentProps() {
        return contentComponentProps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setContentRaw(boolean contentRaw) {
        this.contentRaw = contentRaw;
    }

    public void setCloseButton(boolean closeButton) {
        this.closeButton = closeButton;
    }

    public void setCloseOnEscape(boolean closeOnEscape) {
        this.closeOnEscape = closeOnEscape;
    }

    /**
     * This replaces the reference outright. Passing null returns it to the short constructor's
     * default.
     */
    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    public void setContentComponent(String contentComponent) {
        this.contentComponent = contentComponent;
    }

    public void setContentComponentProps(Map<String, Object> contentComponentProps) {
        this.contentComponentProps = contentComponentProps;
    }

}
