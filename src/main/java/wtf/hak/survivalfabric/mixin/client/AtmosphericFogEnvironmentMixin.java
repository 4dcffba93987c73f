/*
 * Client mixin that runs after the game's atmospheric fog setup and, when the client config turns
 * fog off for the current dimension, passes the already-filled fog data to FogUtil.disable.
 */
package wtf.hak.survivalfabric.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;
import wtf.hak.survivalfabric.features.FogUtil;

@Mixin(AtmosphericFogEnvironment.class)
public class AtmosphericFogEnvironmentMixin {
  /**
   * Injected at TAIL so the vanilla values are written first and then overridden, rather than
   * being recomputed over the top.
   */
  @Inject(method = "setupFog", at = @At(value = "TAIL"))
  private void disableDimensionFog(FogData fog, Camera camera, ClientLevel level, float renderDistance,
                                   DeltaTracker deltaTracker, CallbackInfo ci) {
    ResourceKey<Level> dimension = level.dimension();

    // Only the Nether, End and Overworld keys are tested, compared with ==, so any other dimension
    // keeps its fog whatever the config says.
    boolean disable = (dimension == Level.NETHER && !ClientConfigManager.getConfig().renderNetherFog) ||
        (dimension == Level.END && !ClientConfigManager.getConfig().renderEndFog) ||
        (dimension == Level.OVERWORLD && !ClientConfigManager.getConfig().renderOverworldFog);

    if (disable) {
      FogUtil.disable(fog);
    }
  }
}
