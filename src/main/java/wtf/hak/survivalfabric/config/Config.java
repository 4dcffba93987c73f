/*
 * Server settings with their defaults, held as public mutable fields that other code reads.
 * Message strings use § colour codes and %s placeholders. screenHandlerType turns the configured
 * ender chest row count into the matching chest menu type.
 */
package wtf.hak.survivalfabric.config;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public class Config {

    public String configVersion = "1.2";

    public boolean joinMessageEnabled = true;
    public String joinMessage = "§8[§a+§8] §7%s";
    public boolean quitMessageEnabled = true;
    public String quitMessage = "§8[§c-§8] §7%s";

    public boolean chatMessageEnabled = true;
    /**
     * Holds two %s placeholders, which are filled in the order they appear.
     */
    public String chatMessage = "§7%s§8:§f %s";

    public boolean dimensionIndicatorEnabled = true;
    public String overworldPrefix = "§8[§aOverworld§8] ";
    public String netherPrefix = "§8[§cNether§8] ";
    public String endPrefix = "§8[§dEnd§8] ";
    public String spectatorPrefix = "§8[§eSpectator§8] ";
    public String unknownPrefix = "§8[§7Unknown§8] ";

    public boolean sharedEnderChestEnabled = true;
    public String sharedEnderChestName = "Ender Chest";
    /**
     * Only 1 to 6 map to a matching menu; any other value opens as three rows through
     * screenHandlerType.
     */
    public int sharedEnderChestRows = 6;
    public boolean sharedEnderChestLimitedAccess = false;
    public List<String> sharedEnderChestNames = Lists.newArrayList("ExamplePlayerOne", "ExamplePlayerTwo", "ExamplePlayerThree");

    public String inSlimeChunkMessage = "§aYou're currently in a slime chunk";
    public String notInSlimeChunkMessage = "§cYou're currently not in a slime chunk";

    public boolean veinMinerEnabled = true;
    public int maxVeinSize = 99999;
    public long veinAnimationTicks = 0;

    public boolean chatCalcEnabled = true;

    public boolean replenishEnabled = false;

    public boolean blockTelekinesisEnabled = true;
    public boolean entityTelekinesisEnabled = true;

    /**
     * Picks the nine-column generic chest menu with sharedEnderChestRows rows, e.g. 4 gives
     * GENERIC_9x4, while 0, 7 or a negative count falls back to GENERIC_9x3.
     */
    public MenuType<ChestMenu> screenHandlerType() {
        return switch (sharedEnderChestRows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 3 -> MenuType.GENERIC_9x3;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            case 6 -> MenuType.GENERIC_9x6;
            default -> MenuType.GENERIC_9x3;
        };
    }

}
