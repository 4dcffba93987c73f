// Stand-in for Minecraft's KeyMapping: a named key with its category, held state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final Category category;
    private int key;
    private boolean isDown;
    private int clickCount;

    /**
     * The type argument is ignored and only the bare code is kept, so keyboard and mouse codes are
     * not told apart, unlike Minecraft, which binds a typed InputConstants.Key.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.key = keyCode;
        this.category = category;
        ALL.put(name, this);
    }

    public static Collection<KeyMapping> all() {
        return ALL.values();
    }

    public static KeyMapping get(String name) {
        return ALL.get(name);
    }

    /** A key press queues one click for every mapping bound to the key. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL.values()) if (mapping.key == key && key != -1) mapping.clickCount++;
    }

    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL.values()) if (mapping.key == key && key != -1) mapping.isDown = down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public record Category(Identifier id) {
        private static final List<Category> SORT_ORDER = new ArrayList<>();

        public static Category register(Identifier id) {
            Category category = new Category(id);
            if (SORT_ORDER.contains(category)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            SORT_ORDER.add(category);
            return category;
        }

        public String labelKey() {
            return "key.category." + id.namespace() + "." + id.path();
        }
    }
}
