// Stand-in for Minecraft's World (class_1937): its time in ticks.
package net.minecraft;

public class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = new class_5321<>();

    /** Stand-in game: +1 each server tick. */
    public long time;

    /** getTime */
    public long method_8510() {
        return time;
    }
}
