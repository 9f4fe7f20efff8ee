package com.q.smsmod;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2735;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side logic for the SMS mod.
 *
 * <h2>Use module</h2>
 * Client sends a payload when the use key is pressed. The server swaps to the configured
 * hotbar slot, uses the item in the main hand right away, and swaps back one tick later.
 * Respects a per-player use cooldown (in ticks) and is skipped while a Hit sequence is running.
 *
 * <h2>Hit module (sword swap)</h2>
 * Intercepts every left-click attack (AttackEntityCallback). If the module is enabled, the server
 * switches to the configured slot after {@code hitDelayTicks} ticks. Then waits
 * {@code hitSwapTimeTicks} ticks (or one tick when cooldown mode is off) and switches back to the
 * previous slot. Repeated hits within a running sequence are ignored.
 */
public class SmsMod implements ModInitializer {

    /**
     * Namespace of both payload ids, so client and server must use the same value for the channels
     * to match.
     */
    public static final String MOD_ID = "sms";

    @Override
    public void onInitialize() {
        // Register C2S payloads.
        SmsPayloads.register();
        // Register command tree: /sms
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            SmsCommands.register(dispatcher);
        });

        // Intercept left-click (attack on entity) for Hit module.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only class_3222 players are handled; every path returns the same pass result, so the
            // attack always proceeds.
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            // Get or create the player's config.
            PlayerConfig cfg = SettingsState.get(sp.method_5682()).getOrCreate(sp.method_5667());
            if (!cfg.hitEnabled) return class_1269.field_5811;

            UUID uuid = sp.method_5667();
            long now = sp.method_37908().method_8510();
            // compute does the check and the replacement for one player in a single map call;
            // returning existing leaves the running sequence and its swapped flag as they are.
            RuntimeState.HIT_SEQ.compute(uuid, (id, existing) -> {
                // Cooldown: if a sequence is already running, ignore this hit.
                if (existing != null && now < existing.returnTick) return existing;

                // The return slot is taken at hit time, so a slot change made by the player during
                // the delay is undone by the return. A Use swap still waiting for its return counts
                // with the slot it returns to, not its own.
                RuntimeState.UseReturn pendingUse = RuntimeState.USE_RETURN.get(uuid);
                int prev = pendingUse != null ? pendingUse.returnSlot : sp.method_31548().field_7545;
                int target = clampHotbar(cfg.hitSlot);
                // Example: now=100, delay 2 gives swapTick 102; with cooldown mode on and swapTime
                // 6, returnTick is 108, with it off 103. A negative delay counts as 0.
                long swapTick = now + Math.max(0, cfg.hitDelayTicks);
                // swapTimeTicks = how many ticks must elapse between the swap (swapTick) and the return swap.
                int hold = cfg.hitCooldownEnabled ? Math.max(1, cfg.hitSwapTimeTicks) : 1;
                long returnTick = swapTick + hold;
                return new RuntimeState.HitSequence(swapTick, returnTick, prev, target);
            });
            // Allow the attack to proceed (PASS) so vanilla damage still happens.
            return class_1269.field_5811;
        });

        // Receive client key-use payloads and handle the Use module.
        ServerPlayNetworking.registerGlobalReceiver(SmsPayloads.KeyUsePayload.ID, (payload, context) -> {
            // C2S handlers run off the main thread — switch to main thread for inventory access.
            context.server().execute(() -> handleKeyUse(context.player()));
        });

        // Receive keybind report from the client (shown by the status and keybind commands).
        ServerPlayNetworking.registerGlobalReceiver(SmsPayloads.KeybindReportPayload.ID, (payload, context) -> {
            // Runs on the server thread like the use handler; the name is at most 128 chars
            // because of the codec.
            context.server().execute(() -> RuntimeState.KEYBIND_CACHE.put(context.player().method_5667(), payload.keyName()));
        });

        // Per-tick processing for pending slot swaps.
        ServerTickEvents.END_SERVER_TICK.register(this::tick);
    }

    /**
     * Handles a key-use packet from the client.
     *
     * <p>Swaps to the target slot and uses the item immediately; the swap back is
     * scheduled for the next tick and performed in {@code tick()}.
     */
    private void handleKeyUse(class_3222 player) {
        PlayerConfig cfg = SettingsState.get(player.method_5682()).getOrCreate(player.method_5667());
        if (!cfg.useEnabled) return;

        // Check whether a Hit swap sequence is in progress — don't interrupt it.
        RuntimeState.HitSequence hs = RuntimeState.HIT_SEQ.get(player.method_5667());
        long now = player.method_37908().method_8510();
        // Presses during a pending or holding hit sequence are dropped, not queued.
        if (hs != null && now < hs.returnTick) return;

        // Cooldown check.
        if (cfg.useCooldownEnabled) {
            // A player with no entry gets 0, which any current tick passes.
            long nextAllowed = RuntimeState.USE_NEXT_ALLOWED_TICK.getOrDefault(player.method_5667(), 0L);
            if (now < nextAllowed) return;
        }

        int prevSlot = player.method_31548().field_7545;
        int targetSlot = clampHotbar(cfg.useSlot);

        // Set the slot immediately so the subsequent interactItem uses the target stack,
        // then sync the current screen handler and the selected slot so the client sees the change.
        if (prevSlot != targetSlot) {
            player.method_31548().field_7545 = targetSlot;
            player.field_7512.method_7623();
            player.field_13987.method_14364(new class_2735(targetSlot));
        }

        // Use the item now held in the main hand.
        class_1799 stack = player.method_5998(class_1268.field_5808);
        // The use runs with the target slot already selected, within this same task.
        player.field_13974.method_14256(player, player.method_37908(), stack, class_1268.field_5808);

        // Record return slot for the NEXT tick.
        if (prevSlot != targetSlot) {
            // A second press before the return sees prevSlot == targetSlot and writes nothing, so
            // the first stored slot is kept.
            RuntimeState.USE_RETURN.put(player.method_5667(), new RuntimeState.UseReturn(now + 1, prevSlot));
        }

        // Apply cooldown.
        if (cfg.useCooldownEnabled) {
            // The cooldown counts from the press and applies even when no swap happened. Example:
            // now=50, ticks 8 gives the next press at 58.
            RuntimeState.USE_NEXT_ALLOWED_TICK.put(player.method_5667(), now + Math.max(0, cfg.useCooldownTicks));
        }
    }

    /**
     * Runs at the end of every server tick; use returns are handled before hit sequences.
     */
    private void tick(MinecraftServer server) {
        // Process pending Use returns (swap back to the previous slot, 1 tick after the interact).
        // The interactItem already happened in handleKeyUse — here we just restore the slot.
        if (!RuntimeState.USE_RETURN.isEmpty()) {
            Iterator<Map.Entry<UUID, RuntimeState.UseReturn>> it =
                    RuntimeState.USE_RETURN.entrySet().iterator();
            while (it.hasNext()) {
                var e = it.next();
                // A player no longer in the list loses the pending entry, and no slot is restored.
                class_3222 p = server.method_3760().method_14602(e.getKey());
                if (p == null) {
                    it.remove();
                    continue;
                }
                // Time comes from the player's own world, the same clock the stored ticks were
                // taken from.
                long now = p.method_37908().method_8510();
                RuntimeState.UseReturn ur = e.getValue();
                if (now >= ur.returnTick) {
                    // Clamped again, so a stored slot outside 0–8 is never written to the
                    // inventory.
                    p.method_31548().field_7545 = clampHotbar(ur.returnSlot);
                    p.field_7512.method_7623();
                    p.field_13987.method_14364(new class_2735(p.method_31548().field_7545));
                    it.remove();
                }
            }
        }

        // Process Hit sword-swap sequences (swap→wait→swap-back).
        if (!RuntimeState.HIT_SEQ.isEmpty()) {
            Iterator<Map.Entry<UUID, RuntimeState.HitSequence>> it =
                    RuntimeState.HIT_SEQ.entrySet().iterator();
            while (it.hasNext()) {
                var e = it.next();
                class_3222 p = server.method_3760().method_14602(e.getKey());
                if (p == null) {
                    it.remove();
                    continue;
                }
                long now = p.method_37908().method_8510();
                RuntimeState.HitSequence hs = e.getValue();
                // Swap to the target slot after the configured delay.
                if (!hs.swapped && now >= hs.swapTick) {
                    p.method_31548().field_7545 = clampHotbar(hs.targetSlot);
                    p.field_7512.method_7623();
                    p.field_13987.method_14364(new class_2735(p.method_31548().field_7545));
                    hs.swapped = true;
                }
                // Swap back to the previous slot once the hold time has elapsed.
                if (now >= hs.returnTick) {
                    p.method_31548().field_7545 = clampHotbar(hs.prevSlot);
                    p.field_7512.method_7623();
                    p.field_13987.method_14364(new class_2735(p.method_31548().field_7545));
                    it.remove();
                }
            }
        }
    }

    // ===== Command handlers (/sms ...) =====

    /** /sms status */
    public static void sendStatus(class_3222 p) {
        PlayerConfig cfg = SettingsState.get(p.method_5682()).getOrCreate(p.method_5667());
        // Shown until the client has sent a keybind report.
        String key = RuntimeState.KEYBIND_CACHE.getOrDefault(p.method_5667(), "(set in Controls; default R)");
        p.method_7353(class_2561.method_43470("§e[sms status]"), false);
        p.method_7353(class_2561.method_43470("Use: " + (cfg.useEnabled ? "ON" : "OFF")), false);
        // Slots are kept as 0–8 and shown as 1–9.
        p.method_7353(class_2561.method_43470("  slot=" + (clampHotbar(cfg.useSlot) + 1)), false);
        p.method_7353(class_2561.method_43470("  cooldown=" + (cfg.useCooldownEnabled ? "ON" : "OFF") + " | ticks=" + Math.max(0, cfg.useCooldownTicks)), false);
        p.method_7353(class_2561.method_43470("  keybind=" + key), false);
        p.method_7353(class_2561.method_43470("Hit: " + (cfg.hitEnabled ? "ON" : "OFF")), false);
        p.method_7353(class_2561.method_43470("  slot=" + (clampHotbar(cfg.hitSlot) + 1)), false);
        p.method_7353(class_2561.method_43470("  delayTicks=" + Math.max(0, cfg.hitDelayTicks)), false);
        p.method_7353(class_2561.method_43470("  cooldownMode=" + (cfg.hitCooldownEnabled ? "ON" : "OFF") + " | swapTimeTicks=" + Math.max(0, cfg.hitSwapTimeTicks)), false);
    }

    /** /sms help */
    public static void sendHelp(class_3222 p) {
        p.method_7353(class_2561.method_43470("§e[sms help] команды и примеры"), false);
        p.method_7353(class_2561.method_43470("§7/sms status §f— показать все текущие настройки"), false);
        p.method_7353(class_2561.method_43470("§7/sms use off §f— выключить модуль кнопки"), false);
        p.method_7353(class_2561.method_43470("§7/sms use <1-9> <cooldownTicks> §f— включить: swap→use→back"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms use 4 8"), false);
        p.method_7353(class_2561.method_43470("§7/sms use <1-9> cooldown <on|off> §f— включить/выключить кд"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms use 4 cooldown off"), false);
        p.method_7353(class_2561.method_43470("§7/sms use <1-9> keybind §f— показать, какая кнопка назначена"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms use 4 keybind"), false);
        p.method_7353(class_2561.method_43470("§7/sms hit off §f— выключить hit-модуль"), false);
        p.method_7353(class_2561.method_43470("§7/sms hit <1-9> <swapTimeTicks> §f— включить: после удара меч→(delay)→слот→(swapTime)→меч"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms hit 4 6"), false);
        p.method_7353(class_2561.method_43470("§7/sms hit <1-9> delay <ticks> §f— задержка перед свапом"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms hit 4 delay 2"), false);
        p.method_7353(class_2561.method_43470("§7/sms hit <1-9> cooldown <on|off> §f— swapTime режим (ON держит N тиков; OFF = 1 тик)"), false);
        p.method_7353(class_2561.method_43470("§8  пример: §f/sms hit 4 cooldown on"), false);
        p.method_7353(class_2561.method_43470("§7Поведение всегда с возвратом на предыдущий слот."), false);
    }

    /** /sms use <1-9> keybind */
    public static void sendKeybindInfo(class_3222 p) {
        String key = RuntimeState.KEYBIND_CACHE.getOrDefault(p.method_5667(), "(set in Controls; default R)");
        p.method_7353(class_2561.method_43470("[sms] keybind: " + key), false);
    }

    /**
     * Used by both modules. Example: -1 becomes 0, 12 becomes 8.
     */
    public static int clampHotbar(int s) {
        if (s < 0) return 0;
        if (s > 8) return 8;
        return s;
    }
}
