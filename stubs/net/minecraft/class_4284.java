// Stand-in for Minecraft's DataFixTypes (class_4284): only passed through here.
package net.minecraft;

public class class_4284 {
}
