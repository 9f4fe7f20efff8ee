// Stand-in for Minecraft's RegistryWrapper (class_7225): only its WrapperLookup is passed through here.
package net.minecraft;

public interface class_7225 {
    /** WrapperLookup */
    interface class_7874 {
    }
}
