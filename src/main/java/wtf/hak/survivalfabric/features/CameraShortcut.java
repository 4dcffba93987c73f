/*
 * Binds a key, period by default, that sends the camera command to the server once for each press
 * while a player is in the world. CATEGORY is the key-mapping group that Zoom also uses.
 */
package wtf.hak.survivalfabric.features;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class CameraShortcut {

	public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("survivalfabric", "survivalfabric"));
	private static final KeyMapping CAMERA_BIND = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.survivalfabric.camera", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_PERIOD, CATEGORY));

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player != null) {
				// consumeClick takes one queued press per tick, so rapid presses are sent on the
				// following ticks instead of being lost.
				if (CAMERA_BIND.consumeClick()) {
					client.player.connection.sendCommand("camera");
				}
			}
		});
	}
}
