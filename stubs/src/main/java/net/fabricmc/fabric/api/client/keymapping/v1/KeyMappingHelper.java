// Stand-in for Fabric API's KeyMappingHelper: adds a mod's key mapping to the game's controls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MODDED = new ArrayList<>();

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        if (MODDED.contains(keyMapping)) throw new IllegalArgumentException("Key mapping already registered: " + keyMapping.getName());
        MODDED.add(keyMapping);
        return keyMapping;
    }
}
