// Stand-in for Minecraft's DimensionOrBossFogEnvironment: the thick fog of a foggy dimension (the Nether).
package net.minecraft.client.renderer.fog.environment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;

public class DimensionOrBossFogEnvironment extends FogEnvironment {
    @Override
    public void setupFog(FogData fog, Camera camera, ClientLevel level, float renderDistance, DeltaTracker deltaTracker) {
        fog.environmentalStart = renderDistance * 0.05F;
        fog.environmentalEnd = Math.min(renderDistance, 192.0F) * 0.5F;
    }

    @Override
    public boolean isApplicable(FogType fogType, ClientLevel level) {
        // Nether only here; the game also applies this fog when a boss bar wants world fog.
        return fogType == FogType.ATMOSPHERIC && level.dimension() == Level.NETHER;
    }
}
