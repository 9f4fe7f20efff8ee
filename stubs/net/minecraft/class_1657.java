// Stand-in for Minecraft's PlayerEntity (class_1657): an inventory, a screen handler and a chat.
package net.minecraft;

import java.io.PrintStream;
import java.util.UUID;

public class class_1657 extends class_1297 {
    private final class_1661 inventory;
    /** currentScreenHandler */
    public class_1703 field_7512 = new class_1703();
    /** Stand-in game: where this player's chat is shown. */
    public final PrintStream chat;

    public class_1657(UUID uuid, class_1937 world, class_1661 inventory, PrintStream chat) {
        super(uuid, world);
        this.inventory = inventory;
        this.chat = chat;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getStackInHand: the main hand holds the selected hotbar slot. */
    public class_1799 method_5998(class_1268 hand) {
        return inventory.hotbar[inventory.field_7545];
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.println(message.getString());
    }
}
