package wtf.hak.survivalfabric.features;

import net.minecraft.client.renderer.fog.FogData;

public class FogUtil {

	/**
	 * All four distances are overwritten together. Setting only some would leave the others at
	 * the values computed before the hook.
	 */
	public static void disable(FogData fog) {
		fog.environmentalStart = Float.MAX_VALUE;
		fog.environmentalEnd = Float.MAX_VALUE;
		fog.renderDistanceStart = Float.MAX_VALUE;
		fog.renderDistanceEnd = Float.MAX_VALUE;
	}
}
