// Stand-in for Minecraft's TagKey; its values are read from data/<namespace>/tags/<kind>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike the game's tag loading, entries are read only as plain id strings, with no #tag
 * references or replace flag, and each tag's ids are cached for the life of the program.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> VALUES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** The ids this tag lists, from every tag file of that name on the class path. */
    public Set<Identifier> values() {
        return VALUES.computeIfAbsent(this, tag -> {
            Set<Identifier> ids = new HashSet<>();
            String file = "data/" + location.namespace() + "/tags/" + registry.identifier().path() + "/" + location.path() + ".json";
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                                .forEach(value -> ids.add(Identifier.parse(value.getAsString())));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return ids;
        });
    }
}
