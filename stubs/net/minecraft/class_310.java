// Stand-in for Minecraft's MinecraftClient (class_310): what the client holds in a world.
package net.minecraft;

public class class_310 {
    /** player: null outside a world */
    public class_746 field_1724;
    /** interactionManager */
    public class_636 field_1761;
    /** options */
    public class_315 field_1690 = new class_315();
    /** crosshairTarget */
    public class_239 field_1765;
}
