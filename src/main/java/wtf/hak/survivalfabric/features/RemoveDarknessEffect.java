/*
 * At the end of every client tick, removes the Darkness effect from the local player when
 * removeDarknessEffect is on; the config is read each tick, so a changed setting applies at once.
 */
package wtf.hak.survivalfabric.features;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;

public class RemoveDarknessEffect {

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.player != null) {
				if (ClientConfigManager.getConfig().removeDarknessEffect) {
					MobEffectInstance darknessEffect = client.player.getEffect(MobEffects.DARKNESS);
					// Only the client-side player is changed, and removal repeats on each tick
					// where the effect is present.
					if (darknessEffect != null) client.player.removeEffect(darknessEffect.getEffect());
				}
			}
		});
	}

}
