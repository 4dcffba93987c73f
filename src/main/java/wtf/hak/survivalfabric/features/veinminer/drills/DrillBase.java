/*
 * Breaks a connected group of same-type blocks outward from a start position for a vein-mining
 * session. drill records the start block and calls handleBlock. handleBlock breaks one position
 * with tryBreakBlock, gathers matching neighbours with collectAdjacentBlocks, and passes them to
 * handleBlocksInBatch, which calls handleBlock again, either at once or through the Scheduler. One
 * history set is shared by every step of a drill call, and a subclass picks the tag and may
 * override isRightTool.
 */
package wtf.hak.survivalfabric.features.veinminer.drills;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import wtf.hak.survivalfabric.SurvivalFabric;
import wtf.hak.survivalfabric.config.ConfigManager;
import wtf.hak.survivalfabric.features.veinminer.Drill;
import wtf.hak.survivalfabric.features.veinminer.VeinMinerSession;
import wtf.hak.survivalfabric.utils.Scheduler;

/**
 * A base drill type used for adding block handling conditions, such as tag or
 * block targeting.
 */
public class DrillBase implements Drill {
    protected VeinMinerSession session;
    protected TagKey<Block> tag;

    public DrillBase(VeinMinerSession session, TagKey<Block> tag) {
        this.session = session;
        this.tag = tag;
    }

    @Override
    public boolean canHandle(BlockState blockState) {
        return blockState.is(tag);
    }

    @Override
    public boolean drill(BlockPos startPos) {
        // The start block's type is fixed here, and every later neighbour must be that exact
        // Block, not merely any block in the tag. The result is always true, even when nothing was
        // broken.
        handleBlock(session.world.getBlockState(startPos).getBlock(), new HashSet<>(), startPos, 0);
        return true;
    }

    private void handleBlock(Block initialBlock, Set<BlockPos> history, BlockPos pos, int brokenBlocks) {
        // The count is passed down each branch rather than shared, so maxVeinSize limits steps
        // away from the start. With a limit of 3, the start breaks at count 0, its neighbours at
        // 1, theirs at 2, and the next ring stops at 3.
        if (brokenBlocks < ConfigManager.getConfig().maxVeinSize) {
            // The position is marked visited before the break is tried, so even a failed position
            // is not queued again by its neighbours.
            history.add(pos);
            // Only keep spreading from blocks that were actually broken.
            if (tryBreakBlock(pos)) {
                brokenBlocks++;
                // This is a copy that is never reassigned, so the scheduled lambda is allowed to
                // capture it.
                int finalBrokenBlocks = brokenBlocks;
                Set<BlockPos> toBreak = new HashSet<>();
                collectAdjacentBlocks(pos, history, initialBlock, toBreak);
                // Postpone the breaking to the game tick loop if the animation cooldown is greater than zero.
                long delay = ConfigManager.getConfig().veinAnimationTicks;
                // With no delay, the whole vein is broken by nested calls inside this one;
                // otherwise each ring waits veinAnimationTicks before it is broken.
                if (delay <= 0) {
                    handleBlocksInBatch(toBreak, initialBlock, history, finalBrokenBlocks);
                } else {
                    Scheduler.get().scheduleTask(
                            () -> handleBlocksInBatch(toBreak, initialBlock, history, finalBrokenBlocks), delay);
                }
            }
        }
    }

    private void collectAdjacentBlocks(BlockPos pos, Set<BlockPos> history, Block initialBlock, Set<BlockPos> toBreak) {
        forXYZ(pos, 1, new ForXYZHandler() {
            @Override
            public void handle(BlockPos newPos) {
                // A different block from the same tag stops the spread, and the centre is skipped
                // because it is already in history.
                if (!history.contains(newPos) && session.world.getBlockState(newPos).getBlock() == initialBlock) {
                    toBreak.add(newPos);
                }
            }
        });
    }

    private void handleBlocksInBatch(Set<BlockPos> toBreak, Block initialBlock, Set<BlockPos> history,
            int finalBrokenBlocks) {
        for (BlockPos newPos : toBreak) {
            handleBlock(initialBlock, history, newPos, finalBrokenBlocks);
        }
    }

    @Override
    public boolean isRightTool(BlockPos pos) {
        BlockState blockState = session.world.getBlockState(pos);

        // The drill only breaks a block when the main-hand item counts as correct for drops on it.
        return session.player.getMainHandItem().isCorrectToolForDrops(blockState);
    }

    /**
     * The void handler is wrapped as a counter returning 1, so the discarded total would equal the
     * number of positions visited.
     */
    protected void forXYZ(BlockPos pos, int max, ForXYZHandler handler) {
        forXYZ(pos, max, new ForXYZCounter() {
            @Override
            public int handle(BlockPos pos) {
                handler.handle(pos);

                return 1;
            }
        }, false);
    }

    protected int forXYZ(BlockPos pos, int max, ForXYZCounter handler) {
        return forXYZ(pos, max, handler, false);
    }

    protected void forXYZ(BlockPos pos, int max, ForXYZHandler handler, boolean forceVertical) {
        forXYZ(pos, max, new ForXYZCounter() {
            @Override
            public int handle(BlockPos pos) {
                handler.handle(pos);

                return 1;
            }
        }, forceVertical);
    }

    /**
     * Visits every position in the cube of side 2*max+1 around pos, including pos itself: max 1
     * gives offsets -1, 0, 1 and 27 positions. The axis order only changes which axis each loop
     * runs over, not which positions are visited. Offsets come in the HashSet's iteration order,
     * not sorted.
     */
    protected int forXYZ(BlockPos pos, int max, ForXYZCounter handler, boolean forceVertical) {
        Set<Integer> offsets = new HashSet<>();
        for (int d = 0; d <= max; d++) {
            offsets.add(d);
            // This is false only at 0, so zero is added once.
            if (d != -d)
                offsets.add(-d);
        }
        String[] order = determineOrder(forceVertical);
        int counter = 0;

        for (int firstOffset : offsets) {
            for (int secondOffset : offsets) {
                for (int thirdOffset : offsets) {
                    // Each axis takes the offset of the loop level where it appears in order; with
                    // y, x, z, y comes from the outer loop and x from the middle one.
                    int ix = order[0].equals("x") ? firstOffset : (order[1].equals("x") ? secondOffset : thirdOffset);
                    int iy = order[0].equals("y") ? firstOffset : (order[1].equals("y") ? secondOffset : thirdOffset);
                    int iz = order[0].equals("z") ? firstOffset : (order[1].equals("z") ? secondOffset : thirdOffset);
                    int px = pos.getX() + ix;
                    int py = pos.getY() + iy;
                    int pz = pos.getZ() + iz;

                    counter += handler.handle(new BlockPos(px, py, pz));
                }
            }
        }

        return counter;
    }

    /**
     * A pitch beyond 45 degrees either way puts y first, and a yaw within 45..135 or -135..-45
     * degrees puts z ahead of x. For example, pitch 60 with yaw 90 gives y, z, x, while pitch 10
     * with yaw 0 gives x, y, z.
     */
    protected String[] determineOrder(boolean forceVertical) {
        if (forceVertical)
            return new String[] { "y", "x", "z" };

        ServerPlayer player = session.player;
        boolean majorPitchChange = player.getXRot() < -45 || player.getXRot() > 45;
        boolean majorYawChange = (player.getYRot() > 45 && player.getYRot() < 135)
                || (player.getYRot() < -45 && player.getYRot() > -135);

        if (majorPitchChange) {
            if (majorYawChange) {
                return new String[] { "y", "z", "x" };
            }

            return new String[] { "y", "x", "z" };
        }

        if (majorYawChange)
            return new String[] { "z", "y", "x" };

        return new String[] { "x", "y", "z" };
    }

    protected boolean tryBreakBlock(BlockPos blockPos) {
        // Remember the position before breaking it, and forget it again if the
        // break failed
        session.addPosition(blockPos);

        // Because of the short-circuit, destroyBlock is not called when the tool check fails.
        boolean success = isRightTool(blockPos) && session.player.gameMode.destroyBlock(blockPos);

        if (!success) {
            session.removePosition(blockPos);
        }

        return success;
    }

    /**
     * Sends the message both to the session's player, as a system message, and to the mod logger.
     */
    protected void _log(String message) {
        Component text = Component.literal(message);

        this.session.player.sendSystemMessage(text);
        SurvivalFabric.LOGGER.info(message);
    }

    protected interface ForXYZHandler {
        /**
         * Run generic logic on a block.
         * 
         * @param pos The BlockPos to apply logic on
         */
        void handle(BlockPos pos);
    }

    protected interface ForXYZCounter {
        /**
         * Run generic logic on a block and count each return.
         * 
         * @param pos The BlockPos to apply logic on
         * @return A counter, generally incremented by 1 upon conditional success
         */
        int handle(BlockPos pos);
    }
}
