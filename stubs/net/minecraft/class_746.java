// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

import java.io.PrintStream;
import java.util.UUID;

/**
 * Adds nothing to class_1657, unlike the game's client player.
 */
public class class_746 extends class_1657 {
    public class_746(UUID uuid, class_1937 world, class_1661 inventory, PrintStream chat) {
        super(uuid, world, inventory, chat);
    }
}
