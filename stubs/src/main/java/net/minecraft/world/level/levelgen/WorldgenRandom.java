// Stand-in for Minecraft's WorldgenRandom: the game's legacy random (the java.util.Random generator), seeded for a slime chunk.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final Random random;

    private WorldgenRandom(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource seedSlimeChunk(int chunkX, int chunkZ, long levelSeed, long salt) {
        return new WorldgenRandom(levelSeed + (long) (chunkX * chunkX * 4987142) + (long) (chunkX * 5947611)
                + (long) (chunkZ * chunkZ) * 4392871L + (long) (chunkZ * 389711) ^ salt);
    }

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
