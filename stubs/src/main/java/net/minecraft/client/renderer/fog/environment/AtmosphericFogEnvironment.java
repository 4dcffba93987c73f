// Stand-in for Minecraft's AtmosphericFogEnvironment: the fog of open air.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.world.level.material.FogType;

public class AtmosphericFogEnvironment extends FogEnvironment {
    @Override
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker deltaTracker) {
        fog.environmentalStart = -160.0F;
        fog.environmentalEnd = 1024.0F;
    }

    @Override
    public boolean isApplicable(FogType fogType, ClientLevel level) {
        return fogType == FogType.ATMOSPHERIC;
    }
}
