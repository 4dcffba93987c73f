/*
 * Registers one key mapping per preset Angle, unbound by default, and a tick handler for each. A
 * press snaps the local player's yaw and pitch to that preset. A single background thread then
 * sets the pitch to -90 after 1.5 seconds and clears PREVENT_HEAD_MOVEMENT after another 1.5
 * seconds. That public static flag stays true for the whole sequence except during the pitch
 * change.
 */
package wtf.hak.survivalfabric.features;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class AngleViewer {

	/**
	 * One worker thread runs every delayed step in due-time order, so presses made close together
	 * queue their own resets behind each other.
	 */
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	public static boolean PREVENT_HEAD_MOVEMENT = false;
	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("survivalfabric", "tpangles"));

	public static void register() {
		for ( Angle angle : Angle.values() ) {
			// GLFW_KEY_UNKNOWN leaves each angle unbound until the player assigns a key.
			KeyMapping keyBinding = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.survivalfabric." + angle.name().toLowerCase(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_UNKNOWN, CATEGORY));
			ClientTickEvents.END_CLIENT_TICK.register(client -> {
				// Drains every click queued this tick, so several presses start the sequence
				// several times, each with its own pair of delayed steps.
				while (keyBinding.consumeClick()) {
					LocalPlayer player = client.player;
					if (player == null) return;
					player.setYRot(angle.yaw);
					player.setXRot(angle.pitch);
					PREVENT_HEAD_MOVEMENT = true;
					scheduler.schedule(() -> {
						if (player == null) return;
						// Cleared around the pitch change and set again, so the flag is true for
						// the final 1.5-second wait.
						PREVENT_HEAD_MOVEMENT = false;
						player.setXRot(-90f);
						PREVENT_HEAD_MOVEMENT = true;
						scheduler.schedule(() -> {
							PREVENT_HEAD_MOVEMENT = false;
							// Returning a value makes this lambda a Callable for schedule; nothing
							// reads the result.
							return false;
						}, 1500, TimeUnit.MILLISECONDS);
					}, 1500, TimeUnit.MILLISECONDS);
				}
			});
		}
	}

	/**
	 * Sixteen fixed yaw and pitch presets in degrees; each constant's lower-cased name forms its
	 * translation key, e.g. ANGLE3 gives key.survivalfabric.angle3.
	 */
	public enum Angle {
		ANGLE0(-65.19f, -54.23f),
		ANGLE1(-24.86f, -54.23f),
		ANGLE2(-65.02f, -41.68f),
		ANGLE3(-25.03f, -41.71f),
		ANGLE4(24.81f, -54.23f),
		ANGLE5(65.14f, -54.23f),
		ANGLE6(24.98f, -41.68f),
		ANGLE7(64.97f, -41.71f),
		ANGLE8(114.81f, -54.23f),
		ANGLE9(155.14f, -54.23f),
		ANGLE10(114.98f, -41.68f),
		ANGLE11(154.97f, -41.71f),
		ANGLE12(204.81f, -54.23f),
		ANGLE13(245.14f, -54.23f),
		ANGLE14(204.98f, -41.68f),
		ANGLE15(244.97f, -41.71f);

		public final float yaw;
		public final float pitch;

		Angle(float yaw, float pitch) {
			this.yaw = yaw;
			this.pitch = pitch;
		}
	}
}
