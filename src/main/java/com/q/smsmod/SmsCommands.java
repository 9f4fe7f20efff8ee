/*
 * Registers the /sms command tree with Brigadier. The status, help and keybind paths hand their
 * replies to SmsMod, while the use and hit branches edit the caller's PlayerConfig. Each editing
 * handler follows the same order: take the player from the source via method_44023, fetch
 * SettingsState through method_9211, and getOrCreate the config keyed by the player's method_5667.
 * It then changes fields, calls st.method_80(), and replies. Slot arguments are typed 1 to 9 and
 * stored zero-based through SmsMod.clampHotbar, and every handler returns 1 to Brigadier.
 */
package com.q.smsmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class SmsCommands {
  /**
   * Holds only static registration, so it is never instantiated.
   */
  private SmsCommands() {}

  /**
   * Builds the whole tree in a single register call, so a command such as /sms use 3 20 resolves
   * by walking the literal nodes and typed argument nodes down to one executes handler.
   */
  public static void register(CommandDispatcher<class_2168> dispatcher) {
    dispatcher.register(
        class_2170.method_9247("sms")
            .then(class_2170.method_9247("status").executes(ctx -> {
              // The player comes from the command source rather than from an argument, so each
              // subcommand only reports on or edits the settings of whoever ran it.
              class_3222 p = ctx.getSource().method_44023();
              // Status output is left entirely to SmsMod.sendStatus, and nothing is changed here.
              SmsMod.sendStatus(p);
              return 1;
            }))
            .then(class_2170.method_9247("help").executes(ctx -> {
              class_3222 p = ctx.getSource().method_44023();
              SmsMod.sendHelp(p);
              return 1;
            }))
            .then(class_2170.method_9247("use")
                .then(class_2170.method_9247("off").executes(ctx -> {
                  class_3222 p = ctx.getSource().method_44023();
                  // SettingsState is looked up on every call from the source's method_9211 rather
                  // than being cached in this class.
                  SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                  PlayerConfig cfg = st.getOrCreate(p.method_5667());
                  // Turning use off clears only useEnabled, and the slot, cooldown mode and
                  // cooldown ticks stay stored. A later slot-plus-ticks or cooldown command
                  // therefore re-enables use with them.
                  cfg.useEnabled = false;
                  // Every handler that changes cfg calls method_80 after the last field change and
                  // before replying.
                  st.method_80();
                  ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] use: OFF"), false);
                  return 1;
                }))
                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 9))
                    .then(class_2170.method_9244("ticks", IntegerArgumentType.integer(0, 72000))
                        .executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          // Converts the slot to zero-based: /sms use 3 20 gives 2 here, and the
                          // reply prints cfg.useSlot + 1, so the player sees 3 again.
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          // Giving a slot and ticks also switches use on, so this one command both
                          // configures and enables it.
                          cfg.useEnabled = true;
                          cfg.useSlot = SmsMod.clampHotbar(slot);
                          // Math.max keeps the stored cooldown nonnegative, on top of the 0..72000
                          // limit from the argument type.
                          cfg.useCooldownTicks = Math.max(0, ticks);
                          st.method_80();
                          ctx.getSource().method_9226(
                              () -> class_2561.method_43470("[sms] use: ON | slot=" + (cfg.useSlot + 1) + " | cooldownTicks=" + cfg.useCooldownTicks),
                              false
                          );
                          return 1;
                        })
                    )
                    .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9247("on").executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.useEnabled = true;
                          cfg.useSlot = SmsMod.clampHotbar(slot);
                          cfg.useCooldownEnabled = true;
                          st.method_80();
                          ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] use cooldown: ON | slot=" + (cfg.useSlot + 1)), false);
                          return 1;
                        }))
                        .then(class_2170.method_9247("off").executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.useEnabled = true;
                          cfg.useSlot = SmsMod.clampHotbar(slot);
                          cfg.useCooldownEnabled = false;
                          st.method_80();
                          ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] use cooldown: OFF | slot=" + (cfg.useSlot + 1)), false);
                          return 1;
                        }))
                    )
                    .then(class_2170.method_9247("keybind").executes(ctx -> {
                      class_3222 p = ctx.getSource().method_44023();
                      int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                      SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                      PlayerConfig cfg = st.getOrCreate(p.method_5667());
                      cfg.useSlot = SmsMod.clampHotbar(slot);
                      st.method_80();
                      // The reply comes from SmsMod.sendKeybindInfo and is sent after saving,
                      // rather than a chat line built here.
                      SmsMod.sendKeybindInfo(p);
                      return 1;
                    }))
                )
            )
            .then(class_2170.method_9247("hit")
                .then(class_2170.method_9247("off").executes(ctx -> {
                  class_3222 p = ctx.getSource().method_44023();
                  SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                  PlayerConfig cfg = st.getOrCreate(p.method_5667());
                  cfg.hitEnabled = false;
                  st.method_80();
                  ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] hit: OFF"), false);
                  return 1;
                }))
                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 9))
                    .then(class_2170.method_9244("ticks", IntegerArgumentType.integer(0, 72000))
                        .executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.hitEnabled = true;
                          cfg.hitSlot = SmsMod.clampHotbar(slot);
                          cfg.hitSwapTimeTicks = Math.max(0, ticks);
                          st.method_80();
                          ctx.getSource().method_9226(
                              () -> class_2561.method_43470("[sms] hit: ON | slot=" + (cfg.hitSlot + 1) + " | swapTimeTicks=" + cfg.hitSwapTimeTicks),
                              false
                          );
                          return 1;
                        })
                    )
                    .then(class_2170.method_9247("delay")
                        .then(class_2170.method_9244("ticks", IntegerArgumentType.integer(0, 72000)).executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          // The slot is still readable here because the delay node sits under the
                          // slot argument.
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          int dt = IntegerArgumentType.getInteger(ctx, "ticks");
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.hitEnabled = true;
                          cfg.hitSlot = SmsMod.clampHotbar(slot);
                          cfg.hitDelayTicks = Math.max(0, dt);
                          st.method_80();
                          ctx.getSource().method_9226(
                              () -> class_2561.method_43470("[sms] hit delay set: " + cfg.hitDelayTicks + "t | slot=" + (cfg.hitSlot + 1)),
                              false
                          );
                          return 1;
                        }))
                    )
                    .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9247("on").executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.hitEnabled = true;
                          cfg.hitSlot = SmsMod.clampHotbar(slot);
                          cfg.hitCooldownEnabled = true;
                          st.method_80();
                          ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] hit cooldown mode: ON | slot=" + (cfg.hitSlot + 1)), false);
                          return 1;
                        }))
                        .then(class_2170.method_9247("off").executes(ctx -> {
                          class_3222 p = ctx.getSource().method_44023();
                          int slot = IntegerArgumentType.getInteger(ctx, "slot") - 1;
                          SettingsState st = SettingsState.get(ctx.getSource().method_9211());
                          PlayerConfig cfg = st.getOrCreate(p.method_5667());
                          cfg.hitEnabled = true;
                          cfg.hitSlot = SmsMod.clampHotbar(slot);
                          cfg.hitCooldownEnabled = false;
                          st.method_80();
                          ctx.getSource().method_9226(() -> class_2561.method_43470("[sms] hit cooldown mode: OFF | slot=" + (cfg.hitSlot + 1)), false);
                          return 1;
                        }))
                    )
                )
            )
    );
  }
}
