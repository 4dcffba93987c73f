/*
 * Vein-mines blocks in the survivalfabric:ore tag, taking the spreading, tool and limit rules
 * unchanged from DrillBase.
 */
package wtf.hak.survivalfabric.features.veinminer.drills;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

import wtf.hak.survivalfabric.features.veinminer.VeinMinerSession;

/**
 * A drill for #survivalfabric:ore.
 */
public class OreDrill extends DrillBase {
    public OreDrill(VeinMinerSession session) {
        super(session, TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("survivalfabric", "ore")));
    }
}
