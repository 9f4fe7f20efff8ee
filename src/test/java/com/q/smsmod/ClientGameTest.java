package com.q.smsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.StandinGame;

/**
 * The client side in the client game: /sms client commands, the Use and Hit controllers and the
 * use key. All games here share one config/sms.json, so each test sets what it relies on.
 */
class ClientGameTest {
    @TempDir
    static Path gameDir;

    @Test
    void clientCommandsChangeTheConfig() {
        Play play = new Play(false, gameDir);
        assertEquals("USE: ON | slot=3 | cooldownTicks=20\n", play.lines("/sms use 3 20"));
        SmsConfig c = SmsClient.CONFIG;
        assertTrue(c.useEnabled);
        assertEquals(2, c.useSlot);
        assertEquals(20, c.useCooldownTicks);
        assertEquals("USE cooldown: OFF | slot=5\n", play.lines("/sms use 5 cooldown off"));
        assertFalse(c.useCooldownEnabled);
        assertEquals(4, c.useSlot);
        assertEquals("USE cooldown: ON | slot=5\n", play.lines("/sms use 5 cooldown on"));
        assertTrue(c.useCooldownEnabled);
        assertEquals("USE: OFF\n", play.lines("/sms use off"));
        assertFalse(c.useEnabled);
        assertEquals("HIT: ON | slot=2 | swapTimeTicks=9\n", play.lines("/sms hit 2 9"));
        assertTrue(c.hitEnabled);
        assertEquals(9, c.hitSwapTimeTicks);
        assertEquals("HIT delay set | slot=3 | delayTicks=4\n", play.lines("/sms hit 3 delay 4"));
        assertEquals(2, c.hitSlot);
        assertEquals(4, c.hitDelayTicks);
        assertEquals("HIT swap-time: OFF | slot=3\n", play.lines("/sms hit 3 cooldown off"));
        assertFalse(c.hitCooldownEnabled);
        assertEquals("HIT swap-time: ON | slot=3\n", play.lines("/sms hit 3 cooldown on"));
        assertTrue(c.hitCooldownEnabled);
        assertEquals("HIT: OFF\n", play.lines("/sms hit off"));
        assertFalse(c.hitEnabled);
        assertEquals("error: Integer must not be less than 1, found 0\n", play.lines("/sms use 0 8"));

        String status = play.lines("/sms status");
        assertTrue(status.startsWith("USE: OFF\n  slot=5\n  cooldown=ON | ticks=20\n  keybind=R\n"), status);
        assertTrue(status.contains("HIT: OFF\n  slot=3\n  delayTicks=4\n  cooldownMode=ON | swapTimeTicks=9\n"), status);
        assertTrue(play.lines("/sms help").contains("/sms hit <1-9> cooldown <on|off>"));
    }

    @Test
    void useSwapsUsesAndSwapsBackOnTheNextTickWithinItsCooldown() {
        Play play = new Play(false, gameDir);
        // The server's Use module, on by default, would move the client's slot as well.
        SettingsState.get(play.game.server).getOrCreate(StandinGame.PLAYER_UUID).useEnabled = false;
        play.lines("/sms use 3 5", "/sms use 3 cooldown on");
        String first = play.lines("use");
        assertTrue(first.contains("client uses axe\n") && first.contains("tick 1: client slot 3,"), first);
        assertTrue(play.lines("tick").contains("tick 2: client slot 1,"));
        // The press at tick 1 blocks the presses of ticks 2 to 5.
        assertFalse(play.lines("use", "tick 2").contains("client uses"));
        assertTrue(play.lines("use").contains("client uses axe"));

        play.lines("tick", "/sms use 3 cooldown off");
        String presses = play.lines("use", "use");
        assertEquals(2, presses.split("client uses axe", -1).length - 1, presses);
        play.lines("tick 10");
    }

    @Test
    void hitSwapsForTheHoldTimeAndARepeatedClickStartsAgain() {
        Play play = new Play(false, gameDir);
        play.lines("/sms hit 4 6", "/sms hit 4 delay 0", "/sms hit 4 cooldown on");
        // The click at tick 1 swaps at once; the old slot comes back on the sixth tick after it.
        assertEquals("tick 1: client slot 4, server slot 1\ntick 7: client slot 1, server slot 1\n",
                play.lines("attack", "tick 8"));
        assertEquals("", play.lines("swing", "tick 8"));

        play.lines("slot 2");
        assertEquals("tick 19: client slot 4, server slot 2\n", play.lines("attack", "tick 2"));
        // A click at tick 22 starts again from slot 2, so the return moves from tick 25 to 28.
        assertEquals("", play.lines("attack", "tick 5"));
        assertEquals("tick 28: client slot 2, server slot 2\n", play.lines("tick"));

        // A click in the tick after a sequence ends starts a new one from slot 2, not from slot 4.
        play.lines("attack", "tick 5");
        assertEquals("tick 41: client slot 2, server slot 2\n", play.lines("attack", "tick 8"));
        // So does a click in the tick of a use press (slot 3), whose return is still pending.
        play.lines("/sms use 3 0");
        SettingsState.get(play.game.server).getOrCreate(StandinGame.PLAYER_UUID).useEnabled = false;
        SmsClient.KEY_USE.setPressed(true);
        assertEquals("client uses axe\ntick 44: client slot 4, server slot 2\n", play.lines("attack"));
        SmsClient.KEY_USE.setPressed(false);
        assertEquals("tick 50: client slot 2, server slot 2\n", play.lines("tick 8"));
    }

    @Test
    void useKeyIsRegisteredOnR() throws Exception {
        Play play = new Play(false, gameDir);
        assertTrue(KeyBindingHelper.REGISTERED.contains(SmsClient.KEY_USE));
        assertEquals("key.sms.use", SmsClient.KEY_USE.translationKey);
        assertEquals(GLFW.GLFW_KEY_R, SmsClient.KEY_USE.code);
        assertEquals("category.sms", SmsClient.KEY_USE.category);
        assertEquals("USE keybind (slot 4): R\n", play.lines("/sms use 4 keybind"));
        try (InputStream lang = getClass().getResourceAsStream("/assets/sms/lang/en_us.json")) {
            String names = new String(lang.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(names.contains("\"key.sms.use\"") && names.contains("\"category.sms\""), names);
        }
    }
}
