package wtf.hak.survivalfabric.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wtf.hak.survivalfabric.features.Zoom;

@Mixin(GameRenderer.class)
public class GameRendererMixin {
  /**
   * While the zoom key is held, the frame is drawn with the zoom field of view instead.
   */
  @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
  private void zoomFov(Camera camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Float> cir) {
    if (Zoom.isZooming()) {
      cir.setReturnValue(Zoom.getZoomFov());
    }
  }
}
