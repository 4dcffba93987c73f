/*
 * Vein-mines blocks in the survivalfabric:leaves tag, reusing the DrillBase spreading logic with a
 * wider tool check.
 */
package wtf.hak.survivalfabric.features.veinminer.drills;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import wtf.hak.survivalfabric.features.veinminer.VeinMinerSession;

/**
 * A drill for #survivalfabric:leaves. Also accepts shears as the tool.
 */
public class LeavesDrill extends DrillBase {
    public LeavesDrill(VeinMinerSession session) {
        super(session, TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("survivalfabric", "leaves")));
    }

    @Override
    public boolean isRightTool(BlockPos pos) {
        BlockState blockState = session.world.getBlockState(pos);

        // Shears in the main hand pass for any position, even where the drop rule alone would
        // reject them; any other item must pass the drop rule.
        return session.player.getMainHandItem().isCorrectToolForDrops(blockState) ||
                session.player.getMainHandItem().getItem() == Items.SHEARS;
    }
}
