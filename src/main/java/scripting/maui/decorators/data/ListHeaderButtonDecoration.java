/*
 * Keeps the five values given to its constructor (label, button id, skin, mode and icon) in final
 * fields and returns each one unchanged from its getter; nothing is checked, so any of them may be
 * null.
 */
package scripting.maui.decorators.data;

import scripting.maui.contexts.objects.SystemIcon;

public class ListHeaderButtonDecoration {

    public enum Skin {
    }

    public enum Mode {
    }

    private final String label;
    private final String buttonId;
    private final Skin skin;
    private final Mode mode;
    private final SystemIcon icon;

    public ListHeaderButtonDecoration(String label, String buttonId, Skin skin, Mode mode, SystemIcon icon) {
        this.label = label;
        this.buttonId = buttonId;
        this.skin = skin;
        this.mode = mode;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getButtonId() {
        return buttonId;
    }

    public Skin getSkin() {
        return skin;
    }

    public Mode getMode() {
        return mode;
    }

    public SystemIcon getIcon() {
        return icon;
    }
}
