/*
 * Runs at the head of onDimensionChanged in class_3218 and, when the entity passed in is a
 * class_3222, hands it to PacketUtils.updateListNames before the original method body continues.
 */
package wtf.hak.survivalfabric.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wtf.hak.survivalfabric.utils.PacketUtils;

@Mixin(class_3218.class)
public class ServerWorldMixin {

	@Inject(method = "onDimensionChanged", at = @At(value = "HEAD"))
	public void onDimensionChange(class_1297 entity, CallbackInfo ci) {
		if (entity instanceof class_3222){
			// The cast relies on the instanceof check above, and any other entity passes through
			// with no effect.
			PacketUtils.updateListNames((class_3222) entity);
		}
	}


}
