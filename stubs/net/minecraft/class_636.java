// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636).
package net.minecraft;

public class class_636 {
    /** interactItem: uses the stack in that hand; the stand-in game shows the use. */
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        player.chat.println("client uses " + player.method_5998(hand));
        return class_1269.field_5811;
    }
}
