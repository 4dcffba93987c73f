// Stand-in for Fabric Loader's launch: a Java agent that applies the mod's mixin configs with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinAgent implements ClassFileTransformer {

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT
                ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // Only classes under these three package prefixes, loaded by a loader other than the
        // bootstrap one, go through Mixin, whereas Fabric Loader's class loader hands every game
        // and mod class it loads to Mixin.
        if (loader == null || className == null || !(className.startsWith("net/minecraft/") || className.startsWith("com/mojang/")
                || className.startsWith("wtf/hak/"))) {
            return null;
        }
        try {
            return HostMixinService.transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes);
        } catch (Throwable error) {
            // A mixin that fails to apply stops the start with its error, as on Fabric.
            error.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
