// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225).
package net.minecraft;

public class class_3225 {
    /** interactItem: a right click with the stack; the stand-in game shows the use. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        player.chat.println("server uses " + stack);
        return class_1269.field_5811;
    }
}
