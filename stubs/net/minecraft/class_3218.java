// Stand-in for Minecraft's ServerWorld (class_3218): a world of the server with its saved data.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, Path dataDir) {
        this.server = server;
        this.persistentStateManager = new class_26(dataDir);
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }
}
