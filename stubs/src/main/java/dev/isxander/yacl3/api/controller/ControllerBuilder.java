// Stand-in for YACL's ControllerBuilder: how an option's value is shown and what values it takes.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public interface ControllerBuilder<T> {
    default Component format(T value) {
        return Component.literal(String.valueOf(value));
    }

    default T clamp(T value) {
        return value;
    }
}
