/*
 * Switches the held hotbar slot to a configured slot when the attack key is pressed while aiming
 * at an entity, optionally after a delay, and later switches back. SmsClient calls onAttackPressed
 * on each fresh press and tick on every client tick, and both work through the static fields. A
 * restore is queued in returnSlotNextTick and applied at the start of a later tick call. A new
 * press first undoes any running sequence and any pending Use return, so prevSlot always records a
 * slot that neither feature swapped in.
 */
package com.q.smsmod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public final class HitController {
    private HitController() {}

    /**
     * True from a press on an entity until the return to prevSlot is queued; while false, tick
     * only applies a pending return.
     */
    private static boolean active = false;
    private static int prevSlot = 0;
    private static int targetSlot = 0;

    private static int delayLeft = 0;
    private static int holdLeft = 0;

    /**
     * Slot to restore at the start of the next tick call, or -1 when nothing is pending.
     */
    private static int returnSlotNextTick = -1;

    public static void onAttackPressed(class_310 client) {
        SmsConfig c = SmsClient.CONFIG;
        if (!c.hitEnabled) return;
        if (client.field_1724 == null) return;

        class_239 hr = client.field_1765;
        if (hr instanceof class_3966 ehr) {
            class_1297 ent = ehr.method_17782();
            if (ent == null) return;

            // Restore the running sequence's slot first, or the one still pending from a sequence
            // that just ended, so that prevSlot below captures the original slot rather than the
            // swapped one.
            if (active || returnSlotNextTick >= 0) {
                client.field_1724.method_31548().field_7545 = prevSlot;
                active = false;
                returnSlotNextTick = -1;
            }
            // The same for a Use swap made earlier in this tick, whose return is still pending.
            if (UseController.returnSlotNextTick >= 0) {
                client.field_1724.method_31548().field_7545 = UseController.returnSlotNextTick;
                UseController.returnSlotNextTick = -1;
            }

            prevSlot = client.field_1724.method_31548().field_7545;
            // Config slots are 0-based; clamp keeps a bad stored value inside the nine hotbar
            // slots.
            targetSlot = clamp(c.hitSlot);

            delayLeft = Math.max(0, c.hitDelayTicks);
            // Swap time only counts in cooldown mode; otherwise holdLeft is 0 and doSwap queues
            // the return at once.
            holdLeft = c.hitCooldownEnabled ? Math.max(0, c.hitSwapTimeTicks) : 0;

            active = true;

            if (delayLeft == 0) doSwap(client);
        }
    }

    public static void tick(class_310 client) {
        if (client.field_1724 == null) return;

        if (returnSlotNextTick >= 0) {
            client.field_1724.method_31548().field_7545 = returnSlotNextTick;
            returnSlotNextTick = -1;
        }

        if (!active) return;

        // Example: with delay 2 and swap time 6, two calls swap, six more queue the return, and
        // the following call restores prevSlot.
        if (delayLeft > 0) {
            delayLeft--;
            if (delayLeft == 0) doSwap(client);
            return;
        }

        if (holdLeft > 0) {
            holdLeft--;
            if (holdLeft == 0) {
                returnSlotNextTick = prevSlot;
                active = false;
            }
        }
    }

    private static void doSwap(class_310 client) {
        if (client.field_1724 == null) return;

        // With equal slots nothing is written, but the return is still queued so the sequence ends
        // the usual way.
        if (prevSlot != targetSlot) {
            client.field_1724.method_31548().field_7545 = targetSlot;
        }

        if (holdLeft <= 0) {
            returnSlotNextTick = prevSlot;
            active = false;
        }
    }

    private static int clamp(int slot) {
        if (slot < 0) return 0;
        if (slot > 8) return 8;
        return slot;
    }
}
