// Stand-in for Minecraft's Items: the items the stand-in blocks, mobs and players use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Items {
    public static final Item AIR = register("air", null, 64);
    public static final Item STONE = register("stone", null, 64);
    public static final Item COBBLESTONE = register("cobblestone", null, 64);
    public static final Item COAL = register("coal", null, 64);
    public static final Item RAW_IRON = register("raw_iron", null, 64);
    public static final Item DIAMOND = register("diamond", null, 64);
    public static final Item OAK_LOG = register("oak_log", null, 64);
    public static final Item OAK_LEAVES = register("oak_leaves", null, 64);
    public static final Item ENDER_CHEST = register("ender_chest", null, 64);
    public static final Item ROTTEN_FLESH = register("rotten_flesh", null, 64);
    /**
     * Tools carry only a kind string, with no durability or mining speed, unlike the game's tool
     * components.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", "pickaxe", 1);
    public static final Item IRON_AXE = register("iron_axe", "axe", 1);
    public static final Item IRON_HOE = register("iron_hoe", "hoe", 1);
    public static final Item IRON_SWORD = register("iron_sword", "sword", 1);
    public static final Item SHEARS = register("shears", "shears", 1);

    private static Item register(String name, String tool, int maxStackSize) {
        return BuiltInRegistries.ITEM.register(Identifier.parse(name), new Item(tool, maxStackSize));
    }
}
