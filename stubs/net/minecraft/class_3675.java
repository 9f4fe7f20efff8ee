// Stand-in for Minecraft's InputUtil (class_3675): only the kinds of input a binding is bound to.
package net.minecraft;

public class class_3675 {
    /** Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668,
        /** MOUSE */
        field_1672
    }
}
