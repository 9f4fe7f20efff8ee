// Stand-in for Minecraft's PersistentStateManager (class_26): saved world data in <world>/data/<id>.dat,
// written as JSON instead of the game's binary NBT.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The deserializer is given null registries, where the game passes a registry lookup.
 */
public class class_26 {
    private static final Gson GSON = new Gson();

    private final Path dataDir;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** getOrCreate: the loaded state, else the one read from its file, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = dataDir.resolve(key + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            try {
                String json = Files.readString(file, StandardCharsets.UTF_8);
                return type.deserializer().apply((class_2487) fromJson(JsonParser.parseString(json)), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Stand-in game: the world saves, and every state marked dirty is written. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (!state.dirty) return;
            try {
                Files.createDirectories(dataDir);
                Files.writeString(dataDir.resolve(id + ".dat"), GSON.toJson(state.method_75(new class_2487(), null)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.dirty = false;
        });
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            json.getAsJsonObject().entrySet().forEach(entry -> compound.put(entry.getKey(), fromJson(entry.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            class_2499 list = new class_2499();
            json.getAsJsonArray().forEach(element -> list.add(fromJson(element)));
            return list;
        }
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isBoolean()) return value.getAsBoolean();
        // Every number is read back as an int and every string as a UUID, so other strings throw;
        // NBT keeps each value's own type.
        if (value.isNumber()) return value.getAsInt();
        return UUID.fromString(value.getAsString());
    }
}
