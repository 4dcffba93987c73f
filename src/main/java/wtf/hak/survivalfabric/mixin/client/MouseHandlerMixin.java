package wtf.hak.survivalfabric.mixin.client;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;
import wtf.hak.survivalfabric.features.Zoom;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {
  /**
   * While zooming with scrollToZoom on, the wheel changes the zoom (up zooms in, down out) and
   * the hotbar slot stays.
   */
  @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
  private void scrollZoom(long window, double xOffset, double yOffset, CallbackInfo ci) {
    if (Zoom.isZooming() && ClientConfigManager.getConfig().scrollToZoom && yOffset != 0) {
      Zoom.modifyStep(yOffset > 0 ? -1 : 1);
      ci.cancel();
    }
  }
}
