/*
 * Client-only mixins that run after each built-in fog environment's setupFog and pass the FogData
 * to FogUtil.disable when the client config turns that fog off. Four nested mixins cover dimension
 * or boss fog, water, lava and powder snow, and each reads ClientConfigManager.getConfig() afresh
 * on its own call. The dimension mixin chooses its flag by the world's dimension key, while each
 * of the other three checks one fixed flag.
 */
package wtf.hak.survivalfabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.DimensionOrBossFogEnvironment;
import net.minecraft.client.renderer.fog.environment.LavaFogEnvironment;
import net.minecraft.client.renderer.fog.environment.PowderedSnowFogEnvironment;
import net.minecraft.client.renderer.fog.environment.WaterFogEnvironment;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;
import wtf.hak.survivalfabric.features.FogUtil;

@Environment(EnvType.CLIENT)
public class FogMixins {

	@Environment(EnvType.CLIENT)
	@Mixin(DimensionOrBossFogEnvironment.class)
	static class DimensionOrBossFogModifierMixin {
		/**
		 * Injected at TAIL, so these writes replace what setupFog set. The config is
		 * read on every call, so a toggle takes effect on the next call.
		 */
		@Inject(at = @At(value = "TAIL"), method = "setupFog")
		public void disableDimensionFog(FogData fog, Camera camera, ClientLevel world,
										float viewDistance,
										DeltaTracker tickCounter,
										CallbackInfo ci) {
			// At most one branch can match because a world has a single dimension key, and any
			// other dimension leaves the fog as setupFog set it.
			boolean shouldDisable = false;
			// For example, in the Nether with renderNetherFog true, this test fails and the
			// else-if skips the End and Overworld checks, so the fog is kept.
			if (world.dimension() == Level.NETHER && !ClientConfigManager.getConfig().renderNetherFog) {
				shouldDisable = true;
			} else if (world.dimension() == Level.END && !ClientConfigManager.getConfig().renderEndFog) {
				shouldDisable = true;
			} else if (world.dimension() == Level.OVERWORLD && !ClientConfigManager.getConfig().renderOverworldFog) {
				shouldDisable = true;
			}
			if (shouldDisable) {
				FogUtil.disable(fog);

			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(WaterFogEnvironment.class)
	static class WaterFogModifierMixin {
		/**
		 * Like the dimension hook, this runs at TAIL, so FogUtil.disable overrides the water
		 * values that setupFog just wrote.
		 */
		@Inject(at = @At(value = "TAIL"), method = "setupFog")
		public void disableWaterFog(FogData fog, Camera camera, ClientLevel world,
										float viewDistance,
										DeltaTracker tickCounter,
										CallbackInfo ci) {
			if (!ClientConfigManager.getConfig().renderWaterFog) {
				FogUtil.disable(fog);
			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(LavaFogEnvironment.class)
	static class LavaFogModifierMixin {
		@Inject(at = @At(value = "TAIL"), method = "setupFog")
		public void disableLavaFog(FogData fog, Camera camera, ClientLevel world,
									float viewDistance,
									DeltaTracker tickCounter,
									CallbackInfo ci) {
			// Lava fog depends only on renderLavaFog, with no check of the dimension.
			if (!ClientConfigManager.getConfig().renderLavaFog) {
				FogUtil.disable(fog);
			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(PowderedSnowFogEnvironment.class)
	static class PowderSnowFogModifierMixin {
		@Inject(at = @At(value = "TAIL"), method = "setupFog")
		public void disablePowderSnowFog(FogData fog, Camera camera, ClientLevel world,
									float viewDistance,
									DeltaTracker tickCounter,
									CallbackInfo ci) {
			// Powder snow is controlled by the renderSnowFog flag.
			if (!ClientConfigManager.getConfig().renderSnowFog) {
				FogUtil.disable(fog);
			}
		}
	}
}
