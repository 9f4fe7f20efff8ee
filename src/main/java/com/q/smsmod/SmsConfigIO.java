/*
 * Reads and writes the client's SmsConfig as pretty-printed JSON in sms.json under the Fabric
 * config directory. When the file is missing, unreadable or malformed, load falls back to defaults
 * and writes them over the file. Both load and save pass the object through sanitize, so slots end
 * within 0..8 and tick counts are not negative.
 */
package com.q.smsmod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class SmsConfigIO {
  private SmsConfigIO() {}

  private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
  /**
   * The path is resolved once, when the class is first initialised.
   */
  private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("sms.json");

  public static SmsConfig load() {
    // A first run writes the defaults at once, so the file exists for hand editing.
    if (!Files.exists(PATH)) {
      SmsConfig cfg = new SmsConfig();
      save(cfg);
      return cfg;
    }
    try {
      String json = Files.readString(PATH, StandardCharsets.UTF_8);
      SmsConfig cfg = GSON.fromJson(json, SmsConfig.class);
      // Gson yields null for empty input, and without this the null would reach sanitize.
      if (cfg == null) cfg = new SmsConfig();
      // Values loaded from disk are corrected in memory only, and the file keeps its out-of-range
      // numbers until the next save.
      sanitize(cfg);
      return cfg;
    } catch (IOException | JsonSyntaxException e) {
      // A broken file is overwritten with defaults here, so its earlier contents are lost.
      SmsConfig cfg = new SmsConfig();
      save(cfg);
      return cfg;
    }
  }

  public static void save(SmsConfig cfg) {
    try {
      Files.createDirectories(PATH.getParent());
      // sanitize mutates the caller's object, so after save the in-memory config matches what was
      // written.
      sanitize(cfg);
      Files.writeString(PATH, GSON.toJson(cfg), StandardCharsets.UTF_8);
    } catch (IOException ignored) {
    }
  }

  private static void sanitize(SmsConfig c) {
    c.useSlot = clamp(c.useSlot);
    c.hitSlot = clamp(c.hitSlot);
    if (c.useCooldownTicks < 0) c.useCooldownTicks = 0;
    if (c.hitDelayTicks < 0) c.hitDelayTicks = 0;
    if (c.hitSwapTimeTicks < 0) c.hitSwapTimeTicks = 0;
  }

  /**
   * Clamps a hotbar index to 0..8: -3 becomes 0, 12 becomes 8 and 5 stays 5.
   */
  private static int clamp(int v) {
    if (v < 0) return 0;
    if (v > 8) return 8;
    return v;
  }
}
