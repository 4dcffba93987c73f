/*
 * Client-only: registers a key binding defaulting to the period key, and at the end of each client
 * tick checks it, sending "camera" through method_45730 when it fires while field_1724 is set.
 */
package wtf.hak.survivalfabric.features;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class SFKeyBindings {
    /**
     * Runs in the static initializer, which the first call to register() triggers before the tick
     * listener is added.
     */
    private static final class_304 CAMERA_BIND = KeyBindingHelper.registerKeyBinding(new class_304("key.survivalfabric.camera", class_3675.class_307.field_1668, GLFW.GLFW_KEY_PERIOD, "category.survivalfabric.survivalfabric"));

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Because of short-circuiting, method_1436 is not called at all while field_1724 is
            // null.
            if (client.field_1724 != null && CAMERA_BIND.method_1436()) {
                client.field_1724.field_3944.method_45730("camera");
            }
        });
    }
}
