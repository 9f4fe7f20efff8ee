// Stand-in for Fabric API's ClientPlayNetworking: sends client-to-server payloads over the stand-in connection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** Set by the stand-in game when the player joins: the server and the player it plays as there. */
    public static ServerPlayNetworking.Context connection;

    public static boolean canSend(class_8710.class_9154<?> id) {
        return connection != null && ServerPlayNetworking.hasReceiver(id);
    }

    /** Encodes the payload with its id's codec into a byte buffer, which the server decodes. */
    public static void send(class_8710 payload) {
        if (connection == null) throw new IllegalStateException("Not connected to a server");
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        ServerPlayNetworking.receive(payload.method_56479(), buf, connection);
    }
}
