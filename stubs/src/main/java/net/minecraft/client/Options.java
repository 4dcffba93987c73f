// Stand-in for Minecraft's Options: gamma, field of view and smooth camera.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> gamma = new OptionInstance<>("options.gamma", 0.5, v -> v >= 0.0 && v <= 1.0);
    private final OptionInstance<Integer> fov = new OptionInstance<>("options.fov", 70, v -> v >= 30 && v <= 110);
    public boolean smoothCamera;

    public OptionInstance<Double> gamma() {
        return gamma;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
