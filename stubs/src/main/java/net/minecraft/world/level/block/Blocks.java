// Stand-in for Minecraft's Blocks: a few blocks with their tool, drop and experience (fixed amounts).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block AIR = register("air", new Block(null, false, null, 0));
    public static final Block STONE = register("stone", new Block("pickaxe", true, Items.COBBLESTONE, 0));
    /**
     * Experience here is one fixed amount, where Minecraft's coal and diamond ores drop a random
     * amount within a range.
     */
    public static final Block COAL_ORE = register("coal_ore", new Block("pickaxe", true, Items.COAL, 1));
    public static final Block IRON_ORE = register("iron_ore", new Block("pickaxe", true, Items.RAW_IRON, 0));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block("pickaxe", true, Items.DIAMOND, 5));
    public static final Block OAK_LOG = register("oak_log", new Block("axe", false, Items.OAK_LOG, 0));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Items.OAK_LEAVES));
    public static final Block ENDER_CHEST = register("ender_chest", new EnderChestBlock());

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.parse(name), block);
    }
}
