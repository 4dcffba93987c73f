// Stand-in for Minecraft's OptionInstance: one option's value, checked against its range when set.
package net.minecraft.client;

import java.util.function.Predicate;

public final class OptionInstance<T> {
    private final String caption;
    private final T initialValue;
    private final Predicate<T> valid;
    private T value;

    public OptionInstance(String caption, T initialValue, Predicate<T> valid) {
        this.caption = caption;
        this.initialValue = initialValue;
        this.valid = valid;
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    /** An illegal value is logged and the initial value used, as the game does. */
    public void set(T value) {
        if (valid.test(value)) {
            this.value = value;
        } else {
            System.out.println("[Options] Illegal option value " + value + " for " + caption);
            this.value = initialValue;
        }
    }
}
