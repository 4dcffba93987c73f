// Stand-in for Minecraft's FogRenderer: the first fog environment that applies sets up the frame's fog.
package net.minecraft.client.renderer.fog;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.environment.AtmosphericFogEnvironment;
import net.minecraft.client.renderer.fog.environment.DimensionOrBossFogEnvironment;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.client.renderer.fog.environment.LavaFogEnvironment;
import net.minecraft.client.renderer.fog.environment.PowderedSnowFogEnvironment;
import net.minecraft.client.renderer.fog.environment.WaterFogEnvironment;

public class FogRenderer {
    /**
     * Tries only these five environments; the game's list also has blindness and darkness fogs.
     */
    private static final List<FogEnvironment> FOG_ENVIRONMENTS = List.of(new LavaFogEnvironment(), new PowderedSnowFogEnvironment(),
            new WaterFogEnvironment(), new DimensionOrBossFogEnvironment(), new AtmosphericFogEnvironment());

    public FogData setupFog(Camera camera, ClientLevel level, int renderDistanceChunks, DeltaTracker deltaTracker) {
        float renderDistance = renderDistanceChunks * 16;
        FogData fog = new FogData();
        fog.renderDistanceStart = renderDistance - Math.max(4.0F, Math.min(renderDistance / 10.0F, 64.0F));
        fog.renderDistanceEnd = renderDistance;
        for (FogEnvironment environment : FOG_ENVIRONMENTS) {
            if (environment.isApplicable(camera.getFluidInCamera(), level)) {
                environment.setupFog(fog, camera, level, renderDistance, deltaTracker);
                break;
            }
        }
        return fog;
    }
}
