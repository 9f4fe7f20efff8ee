// Stand-in for Minecraft's Packet (class_2596): a message on the connection between server and client.
package net.minecraft;

public interface class_2596 {
}
