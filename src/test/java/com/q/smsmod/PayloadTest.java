package com.q.smsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandinGame;

/** What the client sends to the server in the client game: use presses and the keybind report. */
class PayloadTest {
    @TempDir
    Path gameDir;

    @Test
    void useKeyRunsTheServersUseModule() {
        Play play = new Play(false, gameDir);
        // The server's defaults: use on, slot 4, cooldown 8 ticks.
        String first = play.lines("use");
        assertTrue(first.contains("server uses shovel\n") && first.contains("tick 1: client slot 4, server slot 4"), first);
        assertEquals("tick 2: client slot 1, server slot 1\n", play.lines("tick"));
        assertEquals("", play.lines("use", "tick 5"));

        // Cooldown over: a press while a server hit sequence runs (slot 4, held 6 ticks) does nothing.
        SettingsState.get(play.game.server).getOrCreate(StandinGame.PLAYER_UUID).hitEnabled = true;
        play.lines("attack");
        assertFalse(play.lines("use", "tick 6").contains("server uses"));
        assertTrue(play.lines("use").contains("server uses shovel"));
        play.lines("tick 10");

        // A hit while the press's return is pending ends on the slot from before the press.
        SettingsState.get(play.game.server).getOrCreate(StandinGame.PLAYER_UUID).hitSlot = 1;
        assertEquals("server uses shovel\ntick 28: client slot 4, server slot 4\ntick 29: client slot 2, server slot 2\n"
                + "tick 34: client slot 1, server slot 1\n", play.lines("use", "attack", "tick 8"));
    }

    @Test
    void serverShowsTheKeyTheClientReported() {
        Play play = new Play(false, gameDir);
        String status = play.shows(() -> SmsMod.sendStatus(play.game.serverPlayer));
        assertTrue(status.contains("  keybind=R\n"), status);
        assertEquals("[sms] keybind: R\n", play.shows(() -> SmsMod.sendKeybindInfo(play.game.serverPlayer)));
    }
}
