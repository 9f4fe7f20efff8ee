// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import java.io.PrintStream;
import java.util.UUID;

public class class_3222 extends class_1657 {
    /** interactionManager */
    public class_3225 field_13974 = new class_3225();
    /** networkHandler: set by the stand-in game when the player joins. */
    public class_3244 field_13987;

    public class_3222(UUID uuid, class_3218 world, class_1661 inventory, PrintStream chat) {
        super(uuid, world, inventory, chat);
    }
}
