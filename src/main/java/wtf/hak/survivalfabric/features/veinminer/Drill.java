package wtf.hak.survivalfabric.features.veinminer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Breaks a vein of blocks from a start position.
 */
public interface Drill {

    boolean canHandle(BlockState blockState);

    /**
     * @return true when the vanilla break of the start block should be cancelled
     */
    boolean drill(BlockPos startPos);

    boolean isRightTool(BlockPos pos);
}
