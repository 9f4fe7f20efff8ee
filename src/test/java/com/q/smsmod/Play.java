package com.q.smsmod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import standin.StandinGame;

/** Starts the stand-in game and types lines into it, as a player would. */
final class Play {
    private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    final StandinGame game;

    Play(boolean dedicated, Path gameDir) {
        game = new StandinGame(dedicated, gameDir, new PrintStream(shown, true, StandardCharsets.UTF_8));
    }

    /** What the game shows while it takes these lines. */
    String lines(String... lines) {
        return shows(() -> {
            for (String line : lines) game.line(line);
        });
    }

    /** What the game shows while the action runs. */
    String shows(Runnable action) {
        shown.reset();
        action.run();
        return shown.toString(StandardCharsets.UTF_8);
    }
}
