/*
 * Adds the client-side /sms command, which reads and changes SmsClient.CONFIG. Its branches show
 * the status, print a help text, or set the Use and Hit settings. Each branch that changes a
 * setting saves the whole config at once through SmsConfigIO. Slot numbers are typed as 1 to 9 and
 * stored as 0 to 8. register must run after SmsClient has loaded CONFIG and created KEY_USE, which
 * onInitializeClient does in that order.
 */
package com.q.smsmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class SmsClientCommands {
    private SmsClientCommands() {}

    public static void register() {
        // Only subscribes here; the tree is built each time the event hands over a dispatcher, so
        // no command exists before then.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> register(dispatcher));
    }

    /**
     * Brigadier checks argument ranges before any executes runs. A slot outside 1 to 9 or negative
     * ticks is rejected with its own error and never reaches the config.
     */
    private static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(
                ClientCommandManager.literal("sms")
                        // status
                        .then(ClientCommandManager.literal("status")
                                .executes(ctx -> {
                                    // Reads the live config object, so the output shows changes
                                    // made by earlier commands in this session.
                                    var c = SmsClient.CONFIG;
                                    // Takes the display text of the registered use key, so a
                                    // rebinding in the controls shows up here without a save.
                                    String key = SmsClient.KEY_USE.method_16007().getString();

                                    // Adds 1 back to each stored slot. Example: useSlot 3 is shown
                                    // as slot=4, which matches what /sms use 4 8 stored.
                                    ctx.getSource().sendFeedback(class_2561.method_43470(
                                            "USE: " + (c.useEnabled ? "ON" : "OFF") + "\n" +
                                                    "  slot=" + (c.useSlot + 1) + "\n" +
                                                    "  cooldown=" + (c.useCooldownEnabled ? "ON" : "OFF") + " | ticks=" + c.useCooldownTicks + "\n" +
                                                    "  keybind=" + key + "\n" +
                                                    "\n" +
                                                    "HIT: " + (c.hitEnabled ? "ON" : "OFF") + "\n" +
                                                    "  slot=" + (c.hitSlot + 1) + "\n" +
                                                    "  delayTicks=" + c.hitDelayTicks + "\n" +
                                                    "  cooldownMode=" + (c.hitCooldownEnabled ? "ON" : "OFF") + " | swapTimeTicks=" + c.hitSwapTimeTicks
                                    ));
                                    // Returning 1 reports one success to Brigadier; every branch
                                    // here does the same.
                                    return 1;
                                })
                        )

                        // help (full)
                        .then(ClientCommandManager.literal("help")
                                .executes(ctx -> {
                                    // The text comes from help(), which takes no input.
                                    ctx.getSource().sendFeedback(class_2561.method_43470(help()));
                                    return 1;
                                })
                        )

                        // use
                        .then(ClientCommandManager.literal("use")
                                .then(ClientCommandManager.literal("off")
                                        .executes(ctx -> {
                                            // Only the enabled flag changes; slot and cooldown
                                            // values stay stored for the next time Use is turned
                                            // on.
                                            SmsClient.CONFIG.useEnabled = false;
                                            // Saving right after each change means a crash or
                                            // restart keeps the setting.
                                            SmsConfigIO.save(SmsClient.CONFIG);
                                            ctx.getSource().sendFeedback(class_2561.method_43470("USE: OFF"));
                                            return 1;
                                        })
                                )

                                // /sms use <slot> <ticks>
                                .then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
                                        .then(ClientCommandManager.argument("ticks", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    // The literal "off" is matched beside this integer
                                                    // argument without clashing, because "off" cannot
                                                    // parse as an integer.
                                                    int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                    int ticks = IntegerArgumentType.getInteger(ctx, "ticks");

                                                    var c = SmsClient.CONFIG;
                                                    // Setting a slot and ticks also turns Use on, but
                                                    // leaves useCooldownEnabled as it was.
                                                    c.useEnabled = true;
                                                    // Converts the typed 1-based slot to the stored
                                                    // 0-based index. Example: typing 4 stores 3.
                                                    c.useSlot = slot - 1;
                                                    // Any tick count of 0 or more is accepted; no upper
                                                    // bound is enforced here.
                                                    c.useCooldownTicks = ticks;
                                                    SmsConfigIO.save(c);

                                                    ctx.getSource().sendFeedback(class_2561.method_43470(
                                                            "USE: ON | slot=" + slot + " | cooldownTicks=" + ticks
                                                    ));
                                                    return 1;
                                                })
                                        )

                                        // /sms use <slot> cooldown on|off
                                        .then(ClientCommandManager.literal("cooldown")
                                                .then(ClientCommandManager.literal("on")
                                                        .executes(ctx -> {
                                                            // The slot typed before "cooldown" is stored as
                                                            // well, so this command also moves the Use slot.
                                                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                            var c = SmsClient.CONFIG;
                                                            // Unlike the <slot> <ticks> form, this does not set
                                                            // useEnabled, so Use stays off if it was off.
                                                            c.useSlot = slot - 1;
                                                            c.useCooldownEnabled = true;
                                                            SmsConfigIO.save(c);
                                                            ctx.getSource().sendFeedback(class_2561.method_43470("USE cooldown: ON | slot=" + slot));
                                                            return 1;
                                                        })
                                                )
                                                .then(ClientCommandManager.literal("off")
                                                        .executes(ctx -> {
                                                            // Mirrors the "on" branch, also storing the slot,
                                                            // with only the flag reversed.
                                                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                            var c = SmsClient.CONFIG;
                                                            // As with "on", the slot is overwritten and
                                                            // useEnabled is left alone.
                                                            c.useSlot = slot - 1;
                                                            c.useCooldownEnabled = false;
                                                            SmsConfigIO.save(c);
                                                            ctx.getSource().sendFeedback(class_2561.method_43470("USE cooldown: OFF | slot=" + slot));
                                                            return 1;
                                                        })
                                                )
                                        )

                                        // /sms use <slot> keybind (просто показывает текущий)
                                        .then(ClientCommandManager.literal("keybind")
                                                .executes(ctx -> {
                                                    // The slot is parsed only to echo it back; nothing
                                                    // is stored, and only one use key exists for any
                                                    // slot.
                                                    int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                    String key = SmsClient.KEY_USE.method_16007().getString();
                                                    ctx.getSource().sendFeedback(class_2561.method_43470(
                                                            "USE keybind (slot " + slot + "): " + key
                                                    ));
                                                    return 1;
                                                })
                                        )
                                )
                        )

                        // hit
                        .then(ClientCommandManager.literal("hit")
                                .then(ClientCommandManager.literal("off")
                                        .executes(ctx -> {
                                            // As with Use, only the flag changes and the other Hit
                                            // values stay stored.
                                            SmsClient.CONFIG.hitEnabled = false;
                                            SmsConfigIO.save(SmsClient.CONFIG);
                                            ctx.getSource().sendFeedback(class_2561.method_43470("HIT: OFF"));
                                            return 1;
                                        })
                                )

                                // /sms hit <slot> <ticks> -> слот -> swapTime -> обратно
                                .then(ClientCommandManager.argument("slot", IntegerArgumentType.integer(1, 9))
                                        .then(ClientCommandManager.argument("ticks", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    // The ticks here become the swap time. HitController
                                                    // only uses it while hitCooldownEnabled is true, so
                                                    // with cooldown mode off this value is stored but
                                                    // has no effect.
                                                    int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                    int ticks = IntegerArgumentType.getInteger(ctx, "ticks");

                                                    var c = SmsClient.CONFIG;
                                                    // Turns Hit on and moves its slot in the same step,
                                                    // so one command is enough to start using it.
                                                    c.hitEnabled = true;
                                                    // Same 1-based to 0-based conversion; HitController
                                                    // clamps the stored value again when it uses it.
                                                    c.hitSlot = slot - 1;
                                                    // Example: /sms hit 4 6 stores hitSlot 3 and
                                                    // hitSwapTimeTicks 6, so a press on an entity holds
                                                    // slot 4 for six ticks in cooldown mode.
                                                    c.hitSwapTimeTicks = ticks;
                                                    SmsConfigIO.save(c);

                                                    ctx.getSource().sendFeedback(class_2561.method_43470(
                                                            "HIT: ON | slot=" + slot + " | swapTimeTicks=" + ticks
                                                    ));
                                                    return 1;
                                                })
                                        )

                                        // /sms hit <slot> delay <ticks> -> пауза (тики) перед сменой на слот
                                        .then(ClientCommandManager.literal("delay")
                                                .then(ClientCommandManager.argument("ticks", IntegerArgumentType.integer(0))
                                                        .executes(ctx -> {
                                                            // "delay" is a literal sibling of the <ticks>
                                                            // argument, so /sms hit 4 delay 2 and /sms hit 4 2
                                                            // reach different branches.
                                                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                            int delay = IntegerArgumentType.getInteger(ctx, "ticks");

                                                            var c = SmsClient.CONFIG;
                                                            // Unlike the cooldown branches below, setting a
                                                            // delay also turns Hit on.
                                                            c.hitEnabled = true;
                                                            c.hitSlot = slot - 1;
                                                            // HitController counts this down one tick at a time
                                                            // before swapping. Example: 2 means the swap happens
                                                            // on the second tick call after the press, and 0
                                                            // swaps at once on the press.
                                                            c.hitDelayTicks = delay;
                                                            SmsConfigIO.save(c);

                                                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                                                    "HIT delay set | slot=" + slot + " | delayTicks=" + delay
                                                            ));
                                                            return 1;
                                                        })
                                                )
                                        )

                                        // /sms hit <slot> cooldown on|off -> переключить "swap-time" режим
                                        .then(ClientCommandManager.literal("cooldown")
                                                .then(ClientCommandManager.literal("on")
                                                        .executes(ctx -> {
                                                            // Stores the slot too but does not change
                                                            // hitEnabled.
                                                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                            var c = SmsClient.CONFIG;
                                                            c.hitSlot = slot - 1;
                                                            // With this on, HitController holds the slot for
                                                            // hitSwapTimeTicks before queuing the return.
                                                            c.hitCooldownEnabled = true;
                                                            SmsConfigIO.save(c);
                                                            ctx.getSource().sendFeedback(class_2561.method_43470("HIT swap-time: ON | slot=" + slot));
                                                            return 1;
                                                        })
                                                )
                                                .then(ClientCommandManager.literal("off")
                                                        .executes(ctx -> {
                                                            // Mirrors the "on" branch with the flag reversed.
                                                            int slot = IntegerArgumentType.getInteger(ctx, "slot");
                                                            var c = SmsClient.CONFIG;
                                                            c.hitSlot = slot - 1;
                                                            // With this off, HitController queues the return
                                                            // straight after the swap and ignores
                                                            // hitSwapTimeTicks.
                                                            c.hitCooldownEnabled = false;
                                                            SmsConfigIO.save(c);
                                                            ctx.getSource().sendFeedback(class_2561.method_43470("HIT swap-time: OFF | slot=" + slot));
                                                            return 1;
                                                        })
                                                )
                                        )
                                )
                        )
        );
    }

    /**
     * Fixed text whose lines mirror the command tree above, so any branch added or renamed there
     * needs a matching line here.
     */
    private static String help() {
        return ""
                + "SMS (client-only) полный гайд:\n"
                + "\n"
                + "/sms status — выводит все настройки\n"
                + "/sms help — этот гайд\n"
                + "\n"
                + "USE (кнопка: swap→use→back):\n"
                + "  /sms use off\n"
                + "  /sms use <1-9> <cooldownTicks>\n"
                + "  /sms use <1-9> cooldown <on|off>\n"
                + "  /sms use <1-9> keybind\n"
                + "Пример: /sms use 4 8\n"
                + "\n"
                + "HIT (по нажатию атаки на сущности: меч→(delay)→слот→(swapTime)→меч):\n"
                + "  /sms hit off\n"
                + "  /sms hit <1-9> <swapTimeTicks>\n"
                + "  /sms hit <1-9> delay <ticks>\n"
                + "  /sms hit <1-9> cooldown <on|off>\n"
                + "Примеры: /sms hit 4 6 | /sms hit 4 delay 2";
    }
}
