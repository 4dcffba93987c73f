// Stand-in for Minecraft's ChestRenderer: a block entity renderer with the default view distance.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public class ChestRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
}
