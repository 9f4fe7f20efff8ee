// Stand-in for Minecraft's RegistryKey (class_5321): compared by identity.
package net.minecraft;

public final class class_5321<T> {
}
