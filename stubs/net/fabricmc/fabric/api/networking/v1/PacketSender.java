// Stand-in for Fabric API's PacketSender: only passed through here.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
