// Stand-in for Minecraft's WaterFogEnvironment: the fog under water.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.world.level.material.FogType;

public class WaterFogEnvironment extends FogEnvironment {
    @Override
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker deltaTracker) {
        fog.environmentalStart = -8.0F;
        // Fixed here; the game scales the end by biome and time underwater.
        fog.environmentalEnd = 96.0F;
    }

    @Override
    public boolean isApplicable(FogType fogType, ClientLevel level) {
        return fogType == FogType.WATER;
    }
}
