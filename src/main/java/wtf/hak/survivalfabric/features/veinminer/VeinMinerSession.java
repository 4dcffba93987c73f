package wtf.hak.survivalfabric.features.veinminer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import wtf.hak.survivalfabric.utils.Scheduler;

/**
 * One vein being mined: the world, the miner, and the positions its drill breaks.
 */
public class VeinMinerSession {
    public final Level world;
    public final ServerPlayer player;

    public VeinMinerSession(Level world, ServerPlayer player) {
        this.world = world;
        this.player = player;
    }

    /**
     * A recorded position is kept until the next tick, so the drops its break spawns find this
     * session.
     */
    public void addPosition(BlockPos pos) {
        VeinMinerEvents.positions.put(pos, this);
        Scheduler.get().scheduleTask(() -> removePosition(pos));
    }

    public void removePosition(BlockPos pos) {
        VeinMinerEvents.positions.remove(pos, this);
    }
}
