package com.q.smsmod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_310;

/**
 * Client-side handler for the Use-key module.
 *
 * On keypress it swaps to the configured hotbar slot, uses the item in the main hand,
 * and swaps back on the next client tick. An optional cooldown (in ticks) blocks repeated presses.
 */
@Environment(EnvType.CLIENT)
public final class UseController {
    private UseController() {}

    // Ticks left until the next use is allowed.
    private static int cooldownLeft = 0;
    // Slot to restore on the next tick, or -1 if none; HitController restores it early on a click.
    static int returnSlotNextTick = -1;

    public static void onKeyPressed(class_310 client) {
        SmsConfig cfg = SmsClient.CONFIG;
        if (!cfg.useEnabled) return;
        // With no player or no interaction manager nothing happens and no cooldown starts.
        if (client.field_1724 == null || client.field_1761 == null) return;
        if (cfg.useCooldownEnabled && cooldownLeft > 0) return;

        int prev = client.field_1724.method_31548().field_7545;
        int target = clamp(cfg.useSlot);
        if (prev != target) {
            client.field_1724.method_31548().field_7545 = target;
        }
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        if (prev != target) {
            // A second press before the next tick sees prev == target and keeps the stored slot.
            returnSlotNextTick = prev;
        }
        if (cfg.useCooldownEnabled) {
            cooldownLeft = Math.max(0, cfg.useCooldownTicks);
        }
    }

    public static void tick(class_310 client) {
        // Counts down before the player check, so the cooldown still runs out with no player.
        if (cooldownLeft > 0) cooldownLeft--;
        if (client.field_1724 == null) return;
        if (returnSlotNextTick >= 0) {
            // Not clamped here; the value was read from the selected slot.
            client.field_1724.method_31548().field_7545 = returnSlotNextTick;
            returnSlotNextTick = -1;
        }
    }

    private static int clamp(int s) {
        if (s < 0) return 0;
        if (s > 8) return 8;
        return s;
    }
}
