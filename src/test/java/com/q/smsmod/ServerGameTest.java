package com.q.smsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandinGame;

/** The server side on a dedicated server: /sms commands, stored settings and the Hit module. */
class ServerGameTest {
    @TempDir
    Path gameDir;

    /**
     * Returns the object the server keeps for the player, which later commands change in place, so
     * a test can fetch it once and check fields after each command.
     */
    private PlayerConfig stored(Play play) {
        return SettingsState.get(play.game.server).getOrCreate(StandinGame.PLAYER_UUID);
    }

    @Test
    void statusShowsTheDefaultsAndHelpTheGuide() {
        Play play = new Play(true, gameDir);
        String status = play.lines("/sms status");
        assertTrue(status.contains("Use: ON\n  slot=4\n  cooldown=ON | ticks=8\n  keybind=(set in Controls; default R)\n"), status);
        assertTrue(status.contains("Hit: OFF\n  slot=4\n  delayTicks=0\n  cooldownMode=ON | swapTimeTicks=6\n"), status);
        String help = play.lines("/sms help");
        assertTrue(help.contains("/sms use <1-9> <cooldownTicks>") && help.contains("/sms hit <1-9> delay <ticks>"), help);
    }

    @Test
    void settingsLastARestartInTheSameGameDirectory() {
        // The first game ends with quit before the second one starts in the same directory and
        // reads the settings back.
        new Play(true, gameDir).lines("/sms use 6 12", "/sms hit 2 delay 3", "quit");
        String status = new Play(true, gameDir).lines("/sms status");
        assertTrue(status.contains("Use: ON\n  slot=6\n  cooldown=ON | ticks=12\n"), status);
        assertTrue(status.contains("Hit: ON\n  slot=2\n  delayTicks=3\n"), status);
    }

    @Test
    void useCommandsChangeTheStoredSettings() {
        Play play = new Play(true, gameDir);
        PlayerConfig cfg = stored(play);
        assertEquals("[sms] use: ON | slot=3 | cooldownTicks=20\n", play.lines("/sms use 3 20"));
        // Slots are typed as 1 to 9 but stored from 0, so slot 3 is kept as 2.
        assertEquals(2, cfg.useSlot);
        assertEquals(20, cfg.useCooldownTicks);
        assertEquals("[sms] use: OFF\n", play.lines("/sms use off"));
        assertFalse(cfg.useEnabled);
        // Setting the cooldown mode also turns Use back on, which the previous command had turned
        // off.
        assertEquals("[sms] use cooldown: OFF | slot=5\n", play.lines("/sms use 5 cooldown off"));
        assertTrue(cfg.useEnabled);
        assertFalse(cfg.useCooldownEnabled);
        assertEquals("[sms] use cooldown: ON | slot=6\n", play.lines("/sms use 6 cooldown on"));
        assertTrue(cfg.useCooldownEnabled);
        assertEquals(5, cfg.useSlot);
        // The keybind query still stores its slot, so 7 is kept as 6; the server's reply names no
        // key, only where it is set.
        assertEquals("[sms] keybind: (set in Controls; default R)\n", play.lines("/sms use 7 keybind"));
        assertEquals(6, cfg.useSlot);
    }

    @Test
    void hitCommandsChangeTheStoredSettings() {
        Play play = new Play(true, gameDir);
        PlayerConfig cfg = stored(play);
        assertEquals("[sms] hit: ON | slot=2 | swapTimeTicks=9\n", play.lines("/sms hit 2 9"));
        assertTrue(cfg.hitEnabled);
        assertEquals(9, cfg.hitSwapTimeTicks);
        // The delay command sets the slot too: 3 is kept as 2, replacing the 1 stored by the line
        // before.
        assertEquals("[sms] hit delay set: 4t | slot=3\n", play.lines("/sms hit 3 delay 4"));
        assertEquals(2, cfg.hitSlot);
        assertEquals(4, cfg.hitDelayTicks);
        assertEquals("[sms] hit cooldown mode: OFF | slot=3\n", play.lines("/sms hit 3 cooldown off"));
        assertFalse(cfg.hitCooldownEnabled);
        assertEquals("[sms] hit cooldown mode: ON | slot=3\n", play.lines("/sms hit 3 cooldown on"));
        assertTrue(cfg.hitCooldownEnabled);
        assertEquals("[sms] hit: OFF\n", play.lines("/sms hit off"));
        assertFalse(cfg.hitEnabled);
    }

    @Test
    void outOfRangeArgumentsAreRefusedAndChangeNothing() {
        Play play = new Play(true, gameDir);
        String before = play.lines("/sms status");
        // 0 is below the slot range of 1 to 9, 99999 is above the 72000 limit on swap-time ticks,
        // and /sms use alone ends on a node with no command; the unchanged status below shows
        // nothing was stored.
        assertEquals("error: Integer must not be less than 1, found 0\n", play.lines("/sms use 0 8"));
        assertEquals("error: Integer must not be more than 72000, found 99999\n", play.lines("/sms hit 4 99999"));
        assertTrue(play.lines("/sms use").startsWith("error: Incomplete command"));
        assertEquals(before, play.lines("/sms status"));
    }

    @Test
    void hitModuleSwapsAfterTheDelayHoldsAndSwapsBack() {
        Play play = new Play(true, gameDir);
        // A delay of 2 and a hold of 6 put the swap at 0 + 2 = 2 and the return at 2 + 6 = 8.
        play.lines("/sms hit 4 6", "/sms hit 4 delay 2");
        // Attack at world time 0: slot 4 at 2, back at 8, and the client is told each time; a
        // second attack inside the window is ignored.
        assertEquals("tick 2: client slot 4, server slot 4\ntick 8: client slot 1, server slot 1\n",
                play.lines("attack", "attack", "tick 8"));
        // A click with no entity does not start a sequence.
        assertEquals("", play.lines("swing", "tick 4"));
        // World time is now 15: with cooldown mode off the slot comes back one tick after the swap.
        play.lines("/sms hit 4 cooldown off");
        // The delay of 2 still applies, so the attack at 15 swaps at 17; without the hold the
        // return comes at 18 instead of 17 + 6 = 23.
        assertEquals("tick 17: client slot 4, server slot 4\ntick 18: client slot 1, server slot 1\n",
                play.lines("attack", "tick 4"));
    }
}
