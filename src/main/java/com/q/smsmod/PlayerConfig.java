package com.q.smsmod;

/**
 * Slots are zero-based (0..8), while commands and status show them as 1..9.
 */
public class PlayerConfig {
    // USE
    public boolean useEnabled = true;
    public int useSlot = 3;                 // 0..8
    public boolean useCooldownEnabled = true;
    public int useCooldownTicks = 8;

    // HIT
    public boolean hitEnabled = false;
    public int hitSlot = 3;

    // Для удара: "swap-time" (сколько тиков держим слот во время атаки)
    public int hitSwapTimeTicks = 6;
    public boolean hitCooldownEnabled = true;

    // задержка перед сменой слота (тики)
    public int hitDelayTicks = 0;
}
