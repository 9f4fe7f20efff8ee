// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the server's end of one player's
// connection, which hands each packet straight to the client's player.
package net.minecraft;

public class class_3244 {
    private final class_746 clientPlayer;

    public class_3244(class_746 clientPlayer) {
        this.clientPlayer = clientPlayer;
    }

    /** sendPacket: the client selects the hotbar slot that a selected-slot packet names. */
    public void method_14364(class_2596 packet) {
        if (packet instanceof class_2735 selected) clientPlayer.method_31548().field_7545 = selected.slot();
    }
}
