// Stand-in for YACL's SliderControllerBuilder: a slider over a range in steps, with a value formatter.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public abstract class SliderControllerBuilder<T extends Number, B extends SliderControllerBuilder<T, B>> implements ControllerBuilder<T> {
    private T min;
    private T max;
    private T step;
    private ValueFormatter<T> formatter;

    public B range(T min, T max) { this.min = min; this.max = max; return self(); }
    public B step(T step) { this.step = step; return self(); }
    public B formatValue(ValueFormatter<T> formatter) { this.formatter = formatter; return self(); }

    @Override
    public Component format(T value) {
        return formatter == null ? ControllerBuilder.super.format(value) : formatter.format(value);
    }

    /** The slider cannot go below its minimum or above its maximum. */
    @Override
    public T clamp(T value) {
        return value.doubleValue() < min.doubleValue() ? min : value.doubleValue() > max.doubleValue() ? max : value;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }
}
