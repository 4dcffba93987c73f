// Stand-in for Minecraft's client main: starts the client with the mod, then runs one action a line from standard input.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.material.FogType;

public class Main {
    /**
     * The command-line arguments are ignored, and there is no render loop: the client reads
     * standard input, runs one action per line until the input ends, then exits.
     */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        System.out.println("Client ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(minecraft, line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("[Client] cannot run '" + line.trim() + "': " + e);
            }
        }
        // The mod's own threads (AngleViewer's timer) would keep the game open.
        System.exit(0);
    }

    private static void run(Minecraft mc, String[] a) throws InterruptedException {
        LocalPlayer player = mc.player;
        String who = "[" + player.getName().getString() + "] ";
        switch (a[0]) {
            case "press", "release" -> {
                KeyMapping.set(key(a[1]), a[0].equals("press"));
                if (a[0].equals("press")) KeyMapping.click(key(a[1]));
            }
            case "bind" -> KeyMapping.get(a[1]).setKey(key(a[2]));
            case "keys" -> {
                KeyMapping.all().forEach(k -> I18n.load(k.getCategory().id().namespace()));
                for (KeyMapping k : KeyMapping.all())
                    System.out.println("[Controls] " + I18n.get(k.getCategory().labelKey()) + ": " + I18n.get(k.getName()) + " = " + keyName(k.getKey()));
            }
            case "tick" -> {
                // Each tick here only fires END_CLIENT_TICK, unlike a real client tick, which also
                // fires START_CLIENT_TICK and updates the world.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) mc.tick();
            }
            case "wait" -> Thread.sleep(Long.parseLong(a[1]));
            case "look" -> System.out.println(who + "yaw=" + player.getYRot() + " pitch=" + player.getXRot());
            case "turn" -> {
                player.setYRot(Float.parseFloat(a[1]));
                player.setXRot(Float.parseFloat(a[2]));
            }
            case "effect" -> { // darkness, the one effect the stand-in has
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS));
                System.out.println(who + "got effect darkness");
            }
            case "effects" -> {
                List<String> names = new ArrayList<>();
                for (MobEffectInstance effect : player.getActiveEffects()) names.add(effect.getEffect().name());
                System.out.println(who + "effects: " + (names.isEmpty() ? "none" : String.join(", ", names)));
            }
            case "scroll" -> mc.mouseHandler.onScroll(0L, 0.0, Double.parseDouble(a[1]));
            case "fov" -> {
                System.out.println("[GameRenderer] fov=" + mc.gameRenderer.getFov(new Camera(player, FogType.NONE), 1.0F, true));
                System.out.println("[Options] smoothCamera=" + mc.options.smoothCamera);
            }
            case "slot" -> System.out.println(who + "slot=" + player.getInventory().selected);
            case "gamma" -> System.out.println("[Options] gamma=" + mc.options.gamma().get());
            case "blockentity" -> System.out.println("[ChestRenderer] viewDistance=" + new ChestRenderer<>().getViewDistance());
            case "fog" -> {
                ClientLevel level = mc.level;
                FogType type = switch (a[1]) {
                    case "water" -> FogType.WATER;
                    case "lava" -> FogType.LAVA;
                    case "powder_snow" -> FogType.POWDER_SNOW;
                    default -> FogType.ATMOSPHERIC;
                };
                if (type == FogType.ATMOSPHERIC) {
                    String dimension = a[1].equals("nether") || a[1].equals("end") ? "the_" + a[1] : a[1];
                    level = new ClientLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(dimension)));
                }
                System.out.println("[FogRenderer] " + a[1] + ": " + new FogRenderer().setupFog(new Camera(player, type), level, 12, DeltaTracker.ONE));
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class))
                    mc.setScreen(api.getModConfigScreenFactory().create(mc.screen));
                YACLScreen screen = (YACLScreen) mc.screen;
                System.out.println("[YACLScreen] " + screen.getTitle().getString());
                for (ConfigCategory category : screen.config.categories()) {
                    System.out.println("[YACLScreen] category " + category.name().getString());
                    for (OptionGroup group : category.groups()) {
                        System.out.println("[YACLScreen]   group " + group.name().getString());
                        for (Option<?> option : group.options()) System.out.println("[YACLScreen]     " + show(option));
                    }
                }
            }
            case "set" -> {
                Option<?> option = option((YACLScreen) mc.screen, String.join(" ", List.of(a).subList(1, a.length - 1)));
                set(option, a[a.length - 1]);
                System.out.println("[YACLScreen] " + show(option));
            }
            case "save" -> {
                ((YACLScreen) mc.screen).finishOrSave();
                System.out.println("[YACLScreen] saved");
            }
            default -> throw new IllegalArgumentException("unknown action");
        }
    }

    private static <T> String show(Option<T> option) {
        return option.name().getString() + " = " + option.controller().format(option.pendingValue()).getString();
    }

    private static Option<?> option(YACLScreen screen, String name) {
        return screen.config.categories().stream().flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream())
                .filter(o -> o.name().getString().equals(name)).findFirst().orElseThrow(() -> new IllegalArgumentException("no option " + name));
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(Option<T> option, String text) {
        Object current = option.pendingValue();
        Object value = current instanceof Boolean ? (Object) Boolean.parseBoolean(text) : current instanceof Double ? (Object) Double.parseDouble(text)
                : current instanceof Float ? (Object) Float.parseFloat(text) : (Object) Integer.parseInt(text);
        option.requestSet((T) value);
    }

    /** GLFW key codes: a letter or digit is its upper-case character; "period" is 46; else the code itself. */
    private static int key(String name) {
        return name.equals("period") ? 46 : name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name);
    }

    private static String keyName(int key) {
        return key == -1 ? "unbound" : key == 46 ? "period" : String.valueOf(Character.toLowerCase((char) key));
    }
}
