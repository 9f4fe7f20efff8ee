package com.q.smsmod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * C2S packet payloads for the SMS mod.
 *
 * Two payloads:
 *  - {@link KeyUsePayload} — no fields; the server knows which slot to swap to from its stored config.
 *    The client simply signals "the button was pressed".
 *  - {@link KeybindReportPayload} — a single {@code keyName} string; the client tells the server
 *    which key is bound to the use action.
 */
public final class SmsPayloads {
    private SmsPayloads() {}

    /** Registers both C2S payload types. */
    public static void register() {
        // Called first in onInitialize, before the receivers for these ids are registered.
        PayloadTypeRegistry.playC2S().register(KeyUsePayload.ID, KeyUsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(KeybindReportPayload.ID, KeybindReportPayload.CODEC);
    }

    /**
     * Payload: sms:key_use
     * Sent by the client when the use key is pressed; carries no data — the server knows the slot from its config.
     */
    public record KeyUsePayload() implements class_8710 {
        public static final class_8710.class_9154<KeyUsePayload> ID = new class_8710.class_9154<>(class_2960.method_60655(SmsMod.MOD_ID, "key_use"));
        public static final class_9139<class_9129, KeyUsePayload> CODEC = new class_9139<>() {
            // Carries no bytes in either direction; decode only builds a new instance.
            @Override public KeyUsePayload decode(class_9129 buf) { return new KeyUsePayload(); }
            @Override public void encode(class_9129 buf, KeyUsePayload value) {}
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Payload: sms:keybind_report
     * Sent by the client with the name of the key assigned to the use action (at most 128 chars).
     */
    public record KeybindReportPayload(String keyName) implements class_8710 {
        public static final class_8710.class_9154<KeybindReportPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(SmsMod.MOD_ID, "keybind_report"));
        public static final class_9139<class_9129, KeybindReportPayload> CODEC = new class_9139<>() {
            @Override public KeybindReportPayload decode(class_9129 buf) {
                // The read limit matches the 128 used in encode, so any name the client can write
                // can be read here.
                return new KeybindReportPayload(buf.method_10800(128));
            }
            @Override public void encode(class_9129 buf, KeybindReportPayload value) {
                buf.method_10788(value.keyName, 128);
            }
        };
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }
}
