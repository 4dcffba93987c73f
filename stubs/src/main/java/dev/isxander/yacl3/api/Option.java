// Stand-in for YACL's Option: a binding to a config value, a pending value the screen edits, and its controller.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Component name;
    private final OptionDescription description;
    private final T defaultValue;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option(Builder<T> builder) {
        name = builder.name;
        description = builder.description;
        defaultValue = builder.defaultValue;
        getter = builder.getter;
        setter = builder.setter;
        pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() { return name; }
    public T pendingValue() { return pendingValue; }
    public ControllerBuilder<T> controller() { return controller; }

    public void requestSet(T value) {
        pendingValue = controller.clamp(value);
    }

    /** Writes the pending value through the binding; true when it changed. */
    public boolean applyValue() {
        if (Objects.equals(getter.get(), pendingValue)) return false;
        setter.accept(pendingValue);
        return true;
    }

    public static class Builder<T> {
        private Component name;
        private OptionDescription description;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) { this.name = name; return this; }
        public Builder<T> description(OptionDescription description) { this.description = description; return this; }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller; return this; }

        /**
         * A missing binding or controller ends here in a NullPointerException, where YACL's
         * builder checks each and throws a clearer error.
         */
        public Option<T> build() {
            Option<T> option = new Option<>(this);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
