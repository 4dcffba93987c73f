// Stand-in for Minecraft's BlockEntityRenderer: how far away block entities of a kind are drawn.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    default int getViewDistance() {
        return 64;
    }
}
