// Stand-in for Minecraft's PlayerInventory (class_1661): the hotbar and its selected slot.
package net.minecraft;

public class class_1661 {
    /** selectedSlot, hotbar index 0..8 */
    public int field_7545;
    final class_1799[] hotbar;

    public class_1661(class_1799... hotbar) {
        this.hotbar = hotbar;
    }
}
