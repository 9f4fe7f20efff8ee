// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): only passed through here.
package net.minecraft;

public class class_634 {
}
