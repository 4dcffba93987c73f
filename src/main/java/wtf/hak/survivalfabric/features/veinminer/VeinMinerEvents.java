package wtf.hak.survivalfabric.features.veinminer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import wtf.hak.survivalfabric.features.veinminer.drills.LeavesDrill;
import wtf.hak.survivalfabric.features.veinminer.drills.OreDrill;
import wtf.hak.survivalfabric.features.veinminer.drills.WoodDrill;

public class VeinMinerEvents {

    /**
     * Positions that a drill is breaking, with their session.
     */
    static final Map<BlockPos, VeinMinerSession> positions = new ConcurrentHashMap<>();

    /**
     * @return false when a drill took over the break, true to let the vanilla break go on
     */
    public static boolean beforeBlockBreak(Level world, ServerPlayer player, BlockPos pos, BlockState state) {
        VeinMinerSession current = positions.get(pos);
        // A break made by a drill passes through without starting a new vein.
        if (current != null && current.world == world) {
            return true;
        }
        VeinMinerSession session = new VeinMinerSession(world, player);
        for (Drill drill : List.of(new OreDrill(session), new WoodDrill(session), new LeavesDrill(session))) {
            if (drill.canHandle(state) && drill.isRightTool(pos)) {
                return !drill.drill(pos);
            }
        }
        return true;
    }

    /**
     * Items and experience spawned at a recorded position go to the player who mined it.
     */
    public static void onEntityLoad(Entity entity, ServerLevel world) {
        VeinMinerSession session = positions.get(entity.blockPosition());
        if (session == null || session.world != world) {
            return;
        }
        if (entity instanceof ItemEntity item && session.player.getInventory().add(item.getItem())) {
            entity.discard();
        } else if (entity instanceof ExperienceOrb orb) {
            session.player.giveExperiencePoints(orb.getValue());
            entity.discard();
        }
    }
}
