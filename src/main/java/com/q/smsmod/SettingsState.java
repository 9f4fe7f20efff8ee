/*
 * Keeps one PlayerConfig per player UUID as saved data in the overworld's data storage. TYPE hands
 * the storage a constructor for a fresh state and fromNbt for a saved one, and method_75 writes
 * the map back. Both use a list of compound tags under "players" with the same nine key names, so
 * a field added to PlayerConfig needs matching lines in both directions. getOrCreate fills in
 * defaults for a UUID seen for the first time.
 */
package com.q.smsmod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class SettingsState extends class_18 {
    public static final String ID = "sms";

    public static final class_18.class_8645<SettingsState> TYPE =
            new class_18.class_8645<>(
                    SettingsState::new,
                    SettingsState::fromNbt,
                    null
            );

    private final Map<UUID, PlayerConfig> players = new HashMap<>();

    public PlayerConfig getOrCreate(UUID uuid) {
        // A new entry exists only in memory until the state is next written.
        return players.computeIfAbsent(uuid, u -> new PlayerConfig());
    }

    public static SettingsState get(MinecraftServer server) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        // Throws when the server has no overworld loaded, so this must not be called before the
        // worlds exist.
        if (overworld == null) throw new IllegalStateException("Overworld is null");
        // Looks up the state under ID; the storage builds it from TYPE's constructor or from
        // fromNbt.
        return overworld.method_17983().method_17924(TYPE, ID);
    }

    private static SettingsState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        SettingsState state = new SettingsState();
        // 10 = compound tag type
        class_2499 list = nbt.method_10554("players", 10);

        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            UUID uuid = tag.method_25926("uuid");

            // Every field below is overwritten from the tag, so a key missing from a saved entry
            // yields whatever the getter returns rather than PlayerConfig's default.
            PlayerConfig pc = new PlayerConfig();
            pc.useEnabled = tag.method_10577("useEnabled");
            pc.useSlot = tag.method_10550("useSlot");
            pc.useCooldownEnabled = tag.method_10577("useCooldownEnabled");
            pc.useCooldownTicks = tag.method_10550("useCooldownTicks");

            pc.hitEnabled = tag.method_10577("hitEnabled");
            pc.hitSlot = tag.method_10550("hitSlot");
            pc.hitSwapTimeTicks = tag.method_10550("hitSwapTimeTicks");
            pc.hitCooldownEnabled = tag.method_10577("hitCooldownEnabled");
            pc.hitDelayTicks = tag.method_10550("hitDelayTicks");

            // If two entries share a UUID, the later one in the list replaces the earlier.
            state.players.put(uuid, pc);
        }

        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();

        // HashMap order is unspecified, so list order may differ between saves; loading keys
        // entries by UUID, so order does not matter.
        for (Map.Entry<UUID, PlayerConfig> entry : players.entrySet()) {
            UUID uuid = entry.getKey();
            PlayerConfig pc = entry.getValue();

            class_2487 tag = new class_2487();
            tag.method_25927("uuid", uuid);

            tag.method_10556("useEnabled", pc.useEnabled);
            tag.method_10569("useSlot", pc.useSlot);
            tag.method_10556("useCooldownEnabled", pc.useCooldownEnabled);
            tag.method_10569("useCooldownTicks", pc.useCooldownTicks);

            tag.method_10556("hitEnabled", pc.hitEnabled);
            tag.method_10569("hitSlot", pc.hitSlot);
            tag.method_10569("hitSwapTimeTicks", pc.hitSwapTimeTicks);
            tag.method_10556("hitCooldownEnabled", pc.hitCooldownEnabled);
            tag.method_10569("hitDelayTicks", pc.hitDelayTicks);

            list.add(tag);
        }

        nbt.method_10566("players", list);
        return nbt;
    }
}
