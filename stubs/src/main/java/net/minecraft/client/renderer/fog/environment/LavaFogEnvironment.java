// Stand-in for Minecraft's LavaFogEnvironment: the fog in lava.
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.world.level.material.FogType;

public class LavaFogEnvironment extends FogEnvironment {
    @Override
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker deltaTracker) {
        // Fixed values here; the game widens lava fog for spectators and under fire resistance.
        fog.environmentalStart = 0.25F;
        fog.environmentalEnd = 1.0F;
        fog.renderDistanceStart = fog.environmentalStart;
        fog.renderDistanceEnd = fog.environmentalEnd;
    }

    @Override
    public boolean isApplicable(FogType fogType, ClientLevel level) {
        return fogType == FogType.LAVA;
    }
}
