/*
 * Freezes the local player's rotation while AngleViewer.PREVENT_HEAD_MOVEMENT is raised and
 * lockTeleportHeadMovement is enabled, by cancelling setYRot and setXRot before their bodies run.
 * Both injections use the same test, so yaw and pitch lock and unlock together.
 */
package wtf.hak.survivalfabric.mixin.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.config.client.ClientConfigManager;
import wtf.hak.survivalfabric.features.AngleViewer;

@Mixin(Entity.class)
public abstract class EntityMixin {
  @Inject(method = "setYRot", at = @At("HEAD"), cancellable = true)
  private void preventYawChange(float yaw, CallbackInfo ci) {
    // The mixin applies to every Entity, so the cast through Object filters out everything but
    // LocalPlayer instances; other entities rotate normally.
    if (((Object) this) instanceof LocalPlayer player) {
      if (player.isLocalPlayer() && AngleViewer.PREVENT_HEAD_MOVEMENT &&
          ClientConfigManager.getConfig().lockTeleportHeadMovement) {
        ci.cancel();
      }
    }
  }

  /**
   * Mirrors preventYawChange for pitch; keep both conditions identical or one axis would move
   * while the other stays locked.
   */
  @Inject(method = "setXRot", at = @At("HEAD"), cancellable = true)
  private void preventPitchChange(float pitch, CallbackInfo ci) {
    if (((Object) this) instanceof LocalPlayer player) {
      if (player.isLocalPlayer() && AngleViewer.PREVENT_HEAD_MOVEMENT &&
          ClientConfigManager.getConfig().lockTeleportHeadMovement) {
        ci.cancel();
      }
    }
  }
}
