// Stand-in for Minecraft's ScreenHandler (class_1703).
package net.minecraft;

public class class_1703 {
    /** sendContentUpdates: syncs changed stacks to the client; stacks never change in the stand-in game. */
    public void method_7623() {
    }
}
