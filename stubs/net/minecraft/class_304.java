// Stand-in for Minecraft's KeyBinding (class_304): a named binding to a key, pressed by the stand-in game.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final class_3675.class_307 type;
    public final int code;
    public final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** Stand-in game: the bound key goes down or up; each time it goes down counts as a press. */
    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** wasPressed: true once for each press not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed: held now. */
    public boolean method_1434() {
        return pressed;
    }

    /** getBoundKeyLocalizedText: a key's own character (GLFW letter and digit codes are ASCII), or the mouse button. */
    public class_2561 method_16007() {
        return class_2561.method_43470(type == class_3675.class_307.field_1668 ? Character.toString(code) : "Button " + (code + 1));
    }
}
