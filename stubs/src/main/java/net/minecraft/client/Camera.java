// Stand-in for Minecraft's Camera: the entity it follows and what the camera is in.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;

public class Camera {
    private final Entity entity;
    private final FogType fluid;

    public Camera(Entity entity, FogType fluid) {
        this.entity = entity;
        this.fluid = fluid;
    }

    public Entity getEntity() {
        return entity;
    }

    public FogType getFluidInCamera() {
        return fluid;
    }
}
