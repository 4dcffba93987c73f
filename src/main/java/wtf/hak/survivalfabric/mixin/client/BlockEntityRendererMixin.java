/*
 * Lets the client config replace the view distance that every block entity renderer reports, by
 * injecting into the renderer interface's getViewDistance.
 */
package wtf.hak.survivalfabric.mixin.client;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;

@Mixin(BlockEntityRenderer.class)
public interface BlockEntityRendererMixin<T extends BlockEntity> {
  /**
   * At HEAD and cancellable: when the option is on, setReturnValue returns blockEntityRange and
   * skips the vanilla body; when off, the original distance is computed unchanged.
   */
  @Inject(method = "getViewDistance", at = @At(value = "HEAD"), cancellable = true)
  private void getRenderDistance(CallbackInfoReturnable<Integer> cir) {
    if (ClientConfigManager.getConfig().manipulateBlockEntityDistance) {
      cir.setReturnValue(ClientConfigManager.getConfig().blockEntityRange);
    }
  }
}
