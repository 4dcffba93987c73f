// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Carries only a level and an entity, with no luck or other context values.
 */
public record LootParams(ServerLevel level, Entity entity) { }
