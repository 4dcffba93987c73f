/*
 * Tracks a hold-to-zoom key and a signed zoom step, exposed through isZooming, getZoomFov and
 * modifyStep. The tick handler turns zoom on at the first tick the key is down and off at the
 * first tick it is up, resetting the step to 0. When smoothCamera is configured, it forces the
 * vanilla smooth camera on while zooming and restores the player's previous setting on release.
 */
package wtf.hak.survivalfabric.features;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;

public class Zoom {

	private static final KeyMapping ZOOM_BIND = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.survivalfabric.zoom", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, CameraShortcut.CATEGORY));
	private static boolean SHOULD_ZOOM = false;
	/**
	 * Signed count of zoomStep increments added to initialZoom; reset to 0 whenever zoom ends.
	 */
	private static int ZOOM_STEP = 0;
	private static boolean initialSmoothZoom;

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (ZOOM_BIND.isDown() && !SHOULD_ZOOM) {
				if (ClientConfigManager.getConfig().smoothCamera) {
					// The player's own setting is saved only on entry, so it is restored once per
					// zoom.
					initialSmoothZoom = Minecraft.getInstance().options.smoothCamera;
					Minecraft.getInstance().options.smoothCamera = true;
				}
				SHOULD_ZOOM = true;
			} else if (!ZOOM_BIND.isDown() && SHOULD_ZOOM) {
				SHOULD_ZOOM = false;
				ZOOM_STEP = 0;
				if (ClientConfigManager.getConfig().smoothCamera) Minecraft.getInstance().options.smoothCamera = initialSmoothZoom;
			}
		});
	}

	public static boolean isZooming() {
		return SHOULD_ZOOM;
	}

	public static float getZoomFov() {
		// For example, initialZoom 20, zoomStep 2.5 and step 2 give 20 + 5 = 25.
		return ClientConfigManager.getConfig().initialZoom + ZOOM_STEP * ClientConfigManager.getConfig().zoomStep;
	}

	public static void modifyStep(int step) {
		ZOOM_STEP += step;
		// The step is added first and clamped afterwards, so an overshoot is snapped back; lower
		// limit: ceil((1 - 20) / 2.5) = ceil(-7.6) = -7, giving 20 - 17.5 = 2.5.
		float zoomFov = getZoomFov();
		// clamp the zoom field of view to the range 1..110
		if (zoomFov < 1) {
			// Snaps the step to the last whole step inside the limit. For example, upper: floor((110 -
			// 20) / 2.5) = 36, giving 110.
			ZOOM_STEP = (int) Math.ceil( (1 - ClientConfigManager.getConfig().initialZoom) / ClientConfigManager.getConfig().zoomStep);
		} else if (zoomFov > 110) {
			ZOOM_STEP = (int) Math.floor( (110 - ClientConfigManager.getConfig().initialZoom) / ClientConfigManager.getConfig().zoomStep);
		}
	}
}
