package com.q.smsmod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SmsClient implements ClientModInitializer {
    /**
     * Assigned in onInitializeClient and null before that.
     */
    public static SmsConfig CONFIG;
    public static class_304 KEY_USE;

    private boolean lastAttackPressed = false;

    @Override
    public void onInitializeClient() {
        CONFIG = SmsConfigIO.load();

        // keybind кнопка use (видно в controls)
        KEY_USE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.sms.use",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.sms"
        ));

        SmsClientCommands.register();

        // Tells a server with the mod which key is bound to use.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            if (ClientPlayNetworking.canSend(SmsPayloads.KeybindReportPayload.ID)) {
                ClientPlayNetworking.send(new SmsPayloads.KeybindReportPayload(KEY_USE.method_16007().getString()));
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {
        if (client.field_1724 == null) {
            // Reset here so the first press after the player reappears counts as a new click.
            lastAttackPressed = false;
            return;
        }

        // Runs before the key is handled, so a slot swapped by a press this tick comes back on the
        // next tick.
        UseController.tick(client);

        // use keybind
        while (KEY_USE.method_1436()) {
            UseController.onKeyPressed(client);
            // A server with the mod runs its own Use module on this press.
            if (ClientPlayNetworking.canSend(SmsPayloads.KeyUsePayload.ID)) {
                ClientPlayNetworking.send(new SmsPayloads.KeyUsePayload());
            }
        }

        // hit detect ONLY on click (не каждый tick)
        boolean attackNow = client.field_1690.field_1886.method_1434();
        // Edge trigger: holding attack starts one sequence, not one per tick.
        if (attackNow && !lastAttackPressed) {
            HitController.onAttackPressed(client);
        }
        lastAttackPressed = attackNow;

        // Runs after onAttackPressed, so a sequence started this tick begins counting down in the
        // same tick.
        HitController.tick(client);
    }
}
