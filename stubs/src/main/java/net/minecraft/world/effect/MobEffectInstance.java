// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

/**
 * No duration or amplifier.
 */
public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect) {
        this.effect = effect;
    }

    public MobEffect getEffect() {
        return effect;
    }
}
