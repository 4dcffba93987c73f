/*
 * Hooks the return of applyFog and, when the client config turns off fog for the camera's current
 * surroundings, replaces the computed fog with one shared constant fog value. The camera's
 * submersion type picks which config flag to read. For the field_27888 case, the world's key is
 * compared against three world keys, each paired with its own flag. A submersion type with no
 * case, or a world key that matches none of the three, leaves the original return value in place.
 */
package wtf.hak.survivalfabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.minecraft.class_9958;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;

@Mixin(value = class_758.class, priority = 910)
@Environment(EnvType.CLIENT)
public class BackgroundRendererMixin {
    /**
     * Built once and shared by every call that disables fog, so no fog object is created per call.
     */
    @Unique
    private static final class_9958 EMPTY_FOG = new class_9958(-8.0f, 1000000.0f, class_6854.field_36351, 0.0f, 0.0f, 0.0f, 0.0f);

    /**
     * Runs at the method's return, so the original result is already computed; cancellable is
     * needed for setReturnValue to replace it.
     */
    @Inject(method = "applyFog", at = @At("RETURN"), cancellable = true)
    private static void applyFog(class_4184 camera, class_758.class_4596 fogType, Vector4f color, float viewDistance, boolean thickenFog, float tickProgress, CallbackInfoReturnable<class_9958> cir) {
        class_5636 cameraSubmersionType = camera.method_19334();
        boolean renderFog = true;

        switch (cameraSubmersionType) {
            case field_27886 -> renderFog = ClientConfigManager.getConfig().renderWaterFog;
            case field_27885 -> renderFog = ClientConfigManager.getConfig().renderLavaFog;
            case field_27887 -> renderFog = ClientConfigManager.getConfig().renderSnowFog;
            case field_27888 -> {
                class_1937 world = camera.method_19331().method_37908();
                // World keys are compared by reference, and each flag disables fog only in its own
                // world: renderNetherFog false with the world on field_25180 gives renderFog
                // false, while the same flag leaves a field_25179 world untouched.
                if ((world.method_27983() == class_1937.field_25179 && !ClientConfigManager.getConfig().renderOverworldFog) || (world.method_27983() == class_1937.field_25180 && !ClientConfigManager.getConfig().renderNetherFog) || (world.method_27983() == class_1937.field_25181 && !ClientConfigManager.getConfig().renderEndFog)) {
                    renderFog = false;
                }
            }
        }

        if (!renderFog) {
            // Return an empty fog to disable fog rendering
            cir.setReturnValue(EMPTY_FOG);
        }
    }
}
