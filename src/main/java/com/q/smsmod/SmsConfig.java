/*
 * Client-side holder for the same use and hit settings the server commands edit, defaulting to
 * both features off, slot index 0, cooldown modes on and every tick count 0.
 */
package com.q.smsmod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SmsConfig {
  public boolean useEnabled = false;
  public int useSlot = 0;
  public boolean useCooldownEnabled = true;
  public int useCooldownTicks = 0;

  public boolean hitEnabled = false;
  public int hitSlot = 0;
  public int hitDelayTicks = 0;
  public boolean hitCooldownEnabled = true;
  public int hitSwapTimeTicks = 0;
}
