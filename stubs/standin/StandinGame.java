// Stand-in game: plays the host's part here in place of Minecraft with Fabric Loader. It reads
// fabric.mod.json from the classpath, calls the entrypoints, runs one world with one player, and takes
// ticks and player actions as typed lines.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Runs client and server on one thread, with the client's half of each tick before the server's.
 * Even with dedicated set it builds a client player and client objects, which a real dedicated
 * server does not have.
 */
public final class StandinGame {
    /** The same player at every start, so that saved settings find the player again. */
    public static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
    private static final String[] HOTBAR = {"sword", "pickaxe", "axe", "shovel", "bow", "ender_pearl", "apple", "bucket", "torch"};

    public final MinecraftServer server;
    public final class_3222 serverPlayer;
    private final boolean dedicated;
    private final class_3218 world;
    private final class_310 client = new class_310();
    private final PrintStream out;
    private final class_1297 mob;
    private final CommandDispatcher<class_2168> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private int shownClientSlot;
    private int shownServerSlot;

    /** Starts the game: a client game with its integrated server, or a dedicated server. */
    public StandinGame(boolean dedicated, Path gameDir, PrintStream out) {
        this.dedicated = dedicated;
        this.out = out;
        Event.clearAll();
        KeyBindingHelper.REGISTERED.clear();
        FabricLoader.getInstance().gameDir = gameDir;

        for (String entrypoint : entrypoints("main")) ((ModInitializer) create(entrypoint)).onInitialize();
        // Entrypoints of kind server are never run, even with dedicated set, whereas Fabric Loader
        // runs them on a dedicated server.
        if (!dedicated) {
            for (String entrypoint : entrypoints("client")) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        }

        server = new MinecraftServer(gameDir.resolve("world"));
        world = server.method_3847(class_1937.field_25179);
        mob = new class_1297(UUID.randomUUID(), world);
        // Both registration events get null in place of the registry access and environment that
        // Fabric API passes.
        CommandRegistrationCallback.EVENT.invoker().register(serverCommands, null, null);
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, null);

        serverPlayer = new class_3222(PLAYER_UUID, world, hotbar(), out);
        server.method_3760().add(serverPlayer);
        client.field_1724 = new class_746(PLAYER_UUID, new class_1937(), hotbar(), out);
        client.field_1761 = new class_636();
        serverPlayer.field_13987 = new class_3244(client.field_1724);
        ClientPlayNetworking.connection = new ServerPlayNetworking.Context(server, serverPlayer);
        selectSlot(0);
        out.println("Player joined the " + (dedicated ? "dedicated server" : "client game") + " (game dir " + gameDir + ")");
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        server.runTasks();
    }

    /** Takes one typed line; false once the game has stopped. */
    public boolean line(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "" -> { }
            case "attack", "swing" -> tick(words[0].equals("attack"), true);
            case "use" -> {
                if (KeyBindingHelper.REGISTERED.isEmpty()) {
                    out.println("error: this client has no use key");
                    return true;
                }
                KeyBindingHelper.REGISTERED.forEach(binding -> binding.setPressed(true));
                tick(false, false);
                KeyBindingHelper.REGISTERED.forEach(binding -> binding.setPressed(false));
            }
            case "slot" -> {
                int slot = words.length == 2 && words[1].matches("[1-9]") ? Integer.parseInt(words[1]) : 0;
                if (slot == 0) out.println("error: slot takes a number from 1 to 9");
                else selectSlot(slot - 1);
            }
            case "tick" -> {
                int count = words.length == 1 ? 1 : words[1].matches("\\d{1,6}") ? Integer.parseInt(words[1]) : 0;
                if (count == 0) out.println("error: tick takes a number of ticks");
                for (int i = 0; i < count; i++) tick(false, false);
            }
            case "quit" -> {
                quit();
                return false;
            }
            default -> {
                if (words[0].startsWith("/")) command(line.trim().substring(1));
                else out.println("error: unknown line: " + line.trim());
            }
        }
        return true;
    }

    /** The world saves and the game stops. */
    public void quit() {
        world.method_17983().save();
        out.println("World saved");
    }

    private void command(String command) {
        try {
            if (!dedicated) {
                try {
                    clientCommands.execute(command, message -> out.println(message.getString()));
                    return;
                } catch (CommandSyntaxException e) {
                    if (!e.getMessage().startsWith(CommandSyntaxException.UNKNOWN_COMMAND)) throw e;
                }
            }
            serverCommands.execute(command, new class_2168(serverPlayer, server));
        } catch (CommandSyntaxException e) {
            out.println("error: " + e.getMessage());
        }
    }

    /** One tick: the client's part, then the server's; an attack key held this tick clicks once. */
    private void tick(boolean onEntity, boolean attackHeld) {
        class_304 attackKey = client.field_1690.field_1886;
        attackKey.setPressed(attackHeld);
        class_3966 onMob = onEntity ? new class_3966(mob) : null;
        client.field_1765 = onMob;
        if (onEntity) {
            // Fires the event once, with the server player and world, before the client's tick,
            // whereas Fabric API also fires it on the client with the client player.
            AttackEntityCallback.EVENT.invoker().interact(serverPlayer, world, class_1268.field_5808, mob, onMob);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        attackKey.setPressed(false);
        client.field_1765 = null;

        world.time++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        server.runTasks();

        int clientSlot = client.field_1724.method_31548().field_7545;
        int serverSlot = serverPlayer.method_31548().field_7545;
        if (clientSlot != shownClientSlot || serverSlot != shownServerSlot) {
            out.println("tick " + world.time + ": client slot " + (clientSlot + 1) + ", server slot " + (serverSlot + 1));
            shownClientSlot = clientSlot;
            shownServerSlot = serverSlot;
        }
    }

    /** The player selects a slot; the client tells the server. */
    private void selectSlot(int slot) {
        // Sets the server's slot directly, without the packet from client to server that the game
        // sends.
        client.field_1724.method_31548().field_7545 = slot;
        serverPlayer.method_31548().field_7545 = slot;
        shownClientSlot = slot;
        shownServerSlot = slot;
    }

    private static class_1661 hotbar() {
        class_1799[] stacks = new class_1799[HOTBAR.length];
        for (int i = 0; i < stacks.length; i++) stacks[i] = new class_1799(HOTBAR[i]);
        return new class_1661(stacks);
    }

    /** The entrypoints of that kind in every fabric.mod.json on the classpath. */
    private static List<String> entrypoints(String kind) {
        List<String> classes = new ArrayList<>();
        try {
            for (URL url : Collections.list(StandinGame.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints != null && entrypoints.has(kind)) {
                        // Each entry must be a plain class name; Fabric Loader also accepts
                        // objects with an adapter and a value, and getAsString throws on those
                        // here.
                        for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind)) classes.add(entrypoint.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return classes;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Arguments: [--server] [--gameDir DIR]; then one action a line on standard input. */
    public static void main(String[] args) throws IOException {
        boolean dedicated = false;
        Path gameDir = Path.of("run");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--server")) dedicated = true;
            else if (args[i].equals("--gameDir") && i + 1 < args.length) gameDir = Path.of(args[++i]);
            else throw new IllegalArgumentException("Unknown argument: " + args[i]);
        }
        StandinGame game = new StandinGame(dedicated, gameDir, new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!game.line(line)) return;
        }
        game.quit();
    }
}
