// Stand-in for Minecraft's ItemStack (class_1799): a named stack.
package net.minecraft;

public class class_1799 {
    private final String name;

    public class_1799(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
