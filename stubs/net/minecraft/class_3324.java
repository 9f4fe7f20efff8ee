// Stand-in for Minecraft's PlayerManager (class_3324): the players online, by UUID.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final Map<UUID, class_3222> players = new HashMap<>();

    /** Stand-in game: a player joins. */
    public void add(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    /** getPlayer: null when not online. */
    public class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }
}
