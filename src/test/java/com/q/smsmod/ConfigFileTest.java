/*
 * Checks how the client game keeps its settings in config/sms.json: a first start writes the
 * defaults, a /sms change lasts through quitting and starting again, hand-edited numbers outside
 * their range are bounded when read, and a file that is not JSON is replaced by the defaults. The
 * tests share one static temporary game directory, so each one starts by deleting the file.
 */
package com.q.smsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's settings in config/sms.json across starts of the client game. */
class ConfigFileTest {
    @TempDir
    static Path gameDir;

    private Path file() {
        return gameDir.resolve("config/sms.json");
    }

    @BeforeEach
    void noFileYet() throws Exception {
        Files.deleteIfExists(file());
    }

    @Test
    void firstStartWritesTheDefaultsAndAChangeLastsARestart() throws Exception {
        Play play = new Play(false, gameDir);
        // Parsed JSON trees are compared, so the layout and key order of the written file do not
        // matter.
        assertEquals(new Gson().toJsonTree(new SmsConfig()), JsonParser.parseString(Files.readString(file())));
        play.lines("/sms use 6 12", "quit");
        // The file keeps slots counted from 0, so slot 6 from the command is stored as 5.
        assertTrue(Files.readString(file()).contains("\"useSlot\": 5"));

        String status = new Play(false, gameDir).lines("/sms status");
        assertTrue(status.startsWith("USE: ON\n  slot=6\n  cooldown=ON | ticks=12\n"), status);
    }

    @Test
    void handEditedValuesOutOfRangeAreBoundedOnLoad() throws Exception {
        Files.createDirectories(file().getParent());
        Files.writeString(file(), "{\"useSlot\": -2, \"hitDelayTicks\": -5, \"hitSlot\": 12}");
        // -2 is raised to the lowest slot, shown as 1, 12 is lowered to the highest, shown as 9,
        // and the negative delay becomes 0.
        String status = new Play(false, gameDir).lines("/sms status");
        assertTrue(status.contains("USE: OFF\n  slot=1\n"), status);
        assertTrue(status.contains("HIT: OFF\n  slot=9\n  delayTicks=0\n"), status);
    }

    @Test
    void aFileThatIsNotJsonIsReplacedByTheDefaults() throws Exception {
        Files.createDirectories(file().getParent());
        Files.writeString(file(), "useSlot = 4");
        new Play(false, gameDir);
        assertEquals(new Gson().toJsonTree(new SmsConfig()), JsonParser.parseString(Files.readString(file())));
    }
}
