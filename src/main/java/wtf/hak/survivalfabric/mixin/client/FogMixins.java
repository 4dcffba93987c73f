package wtf.hak.survivalfabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11399;
import net.minecraft.class_11401;
import net.minecraft.class_11402;
import net.minecraft.class_11403;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_638;
import net.minecraft.class_7285;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;

/**
 * The outer class is not a mixin itself. Each nested class targets one modifier and applies the
 * same TAIL overwrite.
 */
@Environment(EnvType.CLIENT)
public class FogMixins {

	@Environment(EnvType.CLIENT)
	@Mixin(class_11399.class)
	static class DimensionOrBossFogModifierMixin {
		/**
		 * Injected at TAIL, so these writes replace what applyStartEndModifier set. The config is
		 * read on every call, so a toggle takes effect on the next call.
		 */
		@Inject(at = @At(value = "TAIL"), method = "applyStartEndModifier")
		public void disableDimensionFog(class_7285 start, class_1297 focusedEntity, class_2338 cameraPos, class_638 world,
										float viewDistance,
										class_9779 tickCounter,
										CallbackInfo ci) {
			boolean shouldDisable = false;
			// The three dimension checks are exclusive. A world matching none of the three keys
			// keeps its computed values.
			if (world.method_27983() == class_1937.field_25180 && !ClientConfigManager.getConfig().renderNetherFog) {
				shouldDisable = true;
			} else if (world.method_27983() == class_1937.field_25181 && !ClientConfigManager.getConfig().renderEndFog) {
				shouldDisable = true;
			} else if (world.method_27983() == class_1937.field_25179 && !ClientConfigManager.getConfig().renderOverworldFog) {
				shouldDisable = true;
			}
			if (shouldDisable) {
				// All four fields are overwritten together. Setting only some would leave the
				// others at the values computed before this hook.
				start.field_60582 = Float.MAX_VALUE;
				start.field_60584 = Float.MAX_VALUE;
				start.field_60099 = Float.MAX_VALUE;
				start.field_60100 = Float.MAX_VALUE;

			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(class_11403.class)
	static class WaterFogModifierMixin {
		/**
		 * Unlike the dimension hook, this ignores the world and checks only renderWaterFog.
		 */
		@Inject(at = @At(value = "TAIL"), method = "applyStartEndModifier")
		public void disableWaterFog(class_7285 start, class_1297 focusedEntity, class_2338 cameraPos, class_638 world,
										float viewDistance,
										class_9779 tickCounter,
										CallbackInfo ci) {
			boolean shouldDisable = false;
			if (!ClientConfigManager.getConfig().renderWaterFog) shouldDisable = true;
			if (shouldDisable) {
				start.field_60582 = Float.MAX_VALUE;
				start.field_60584 = Float.MAX_VALUE;
				start.field_60099 = Float.MAX_VALUE;
				start.field_60100 = Float.MAX_VALUE;

			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(class_11401.class)
	static class LavaFogModifierMixin {
		/**
		 * This hook checks only renderLavaFog, whatever the dimension.
		 */
		@Inject(at = @At(value = "TAIL"), method = "applyStartEndModifier")
		public void disableLavaFog(class_7285 start, class_1297 focusedEntity, class_2338 cameraPos, class_638 world,
									float viewDistance,
									class_9779 tickCounter,
									CallbackInfo ci) {
			boolean shouldDisable = false;
			if (!ClientConfigManager.getConfig().renderLavaFog) shouldDisable = true;
			if (shouldDisable) {
				start.field_60582 = Float.MAX_VALUE;
				start.field_60584 = Float.MAX_VALUE;
				start.field_60099 = Float.MAX_VALUE;
				start.field_60100 = Float.MAX_VALUE;

			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Mixin(class_11402.class)
	static class PowderSnowFogModifierMixin {
		/**
		 * This hook checks only renderSnowFog, whatever the dimension.
		 */
		@Inject(at = @At(value = "TAIL"), method = "applyStartEndModifier")
		public void disablePowderSnowFog(class_7285 start, class_1297 focusedEntity, class_2338 cameraPos, class_638 world,
									float viewDistance,
									class_9779 tickCounter,
									CallbackInfo ci) {
			boolean shouldDisable = false;
			if (!ClientConfigManager.getConfig().renderSnowFog) shouldDisable = true;
			if (shouldDisable) {
				start.field_60582 = Float.MAX_VALUE;
				start.field_60584 = Float.MAX_VALUE;
				start.field_60099 = Float.MAX_VALUE;
				start.field_60100 = Float.MAX_VALUE;

			}
		}
	}
}
