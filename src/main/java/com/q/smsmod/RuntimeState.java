package com.q.smsmod;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared tables keyed by player UUID; ConcurrentHashMap lets several threads read and replace
 * entries without extra locking.
 */
final class RuntimeState {
    private RuntimeState() {}

    // use cooldown: player -> next allowed tick
    static final ConcurrentHashMap<UUID, Long> USE_NEXT_ALLOWED_TICK = new ConcurrentHashMap<>();

    // use: slot -> use -> return
    static final ConcurrentHashMap<UUID, UseReturn> USE_RETURN = new ConcurrentHashMap<>();

    // hit sequence: player -> state
    static final ConcurrentHashMap<UUID, HitSequence> HIT_SEQ = new ConcurrentHashMap<>();

    // keybind cache
    static final ConcurrentHashMap<UUID, String> KEYBIND_CACHE = new ConcurrentHashMap<>();

    /**
     * Slot to restore once returnTick is reached.
     */
    static final class UseReturn {
        final long returnTick;
        final int returnSlot;

        UseReturn(long returnTick, int returnSlot) {
            this.returnTick = returnTick;
            this.returnSlot = returnSlot;
        }
    }

    /**
     * Timings and slots are fixed at creation, and only swapped changes as the sequence advances.
     */
    static final class HitSequence {
        final long swapTick;   // когда переключаем на слот
        final long returnTick; // когда возвращаем слот
        final int prevSlot;
        final int targetSlot;
        boolean swapped;       // уже переключили на слот?

        HitSequence(long swapTick, long returnTick, int prevSlot, int targetSlot) {
            this.swapTick = swapTick;
            this.returnTick = returnTick;
            this.prevSlot = prevSlot;
            this.targetSlot = targetSlot;
            this.swapped = false;
        }
    }
}
