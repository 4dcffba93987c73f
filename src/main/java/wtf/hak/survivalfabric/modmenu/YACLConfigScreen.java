/*
 * Builds the client's in-game settings screen with YACL: two categories of two option groups each,
 * whose options read and write fields of the live config returned by
 * ClientConfigManager.getConfig(). createConfigScreen joins the categories and registers
 * ClientConfigManager.save as the save action, while a freshly constructed ClientConfig supplies
 * the value each option resets to. Every option follows the same pattern of name, description,
 * default/getter/setter binding and controller, so a new setting needs a ClientConfig field plus
 * one such block here.
 */
package wtf.hak.survivalfabric.modmenu;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import wtf.hak.survivalfabric.config.client.ClientConfig;
import wtf.hak.survivalfabric.config.client.ClientConfigManager;

public class YACLConfigScreen {
    /**
     * Takes the screen to return to when this one closes; each call builds a new YACL instance and
     * screen, so the options start from the live config's values at that moment.
     */
    public static Screen createConfigScreen(Screen parent) {
        // Never edited or saved: only its field initialiser values are used, as the reset defaults
        // passed to every binding.
        ClientConfig defaultConfig = new ClientConfig();

        // Categories are listed in the order added, so General Settings comes before Rendering
        // Settings.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.literal("Survival Fabric Configuration").withStyle(ChatFormatting.BOLD))
                .category(createMainCategory(defaultConfig))
                .category(createRenderingCategory(defaultConfig))
                .save(ClientConfigManager::save)
                .build()
                .generateScreen(parent);
    }

    /**
     * Assembles the gameplay and zoom groups; options are added to each group's builder in display
     * order, and the groups are only built at the end when attached to the category.
     */
    private static ConfigCategory createMainCategory(ClientConfig defaultConfig) {
        ConfigCategory.Builder categoryBuilder = ConfigCategory.createBuilder()
                .name(Component.literal("General Settings").withStyle(ChatFormatting.YELLOW))
                .tooltip(Component.literal("Common configuration options for Survival Fabric"));

        // collapsed(false) shows the group expanded when the screen opens; the zoom group below
        // does the same.
        OptionGroup.Builder gameplayGroup = OptionGroup.createBuilder()
                .name(Component.literal("Gameplay Options"))
                .description(OptionDescription.of(Component.literal("Options that affect gameplay mechanics")))
                .collapsed(false);
        OptionGroup.Builder zoomGroup = OptionGroup.createBuilder()
                .name(Component.literal("Zoom Options"))
                .description(OptionDescription.of(Component.literal("Zoom-related settings")))
                .collapsed(false);

        // The getter and setter lambdas call getConfig() each time they run, so they act on
        // whichever config instance the manager holds at that moment, not one captured when the
        // screen was built.
        gameplayGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Remove Darkness Effect"))
                .description(OptionDescription.of(Component.literal(
                        "Remove the darkness effect applied by the Warden and sculk shriekers")))
                .binding(defaultConfig.removeDarknessEffect,
                        () -> ClientConfigManager.getConfig().removeDarknessEffect,
                        newValue -> ClientConfigManager.getConfig().removeDarknessEffect = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        gameplayGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Lock Teleport Head Movement"))
                .description(OptionDescription.of(Component.literal(
                        "Prevent head movement changes during angle teleportation")))
                .binding(defaultConfig.lockTeleportHeadMovement,
                        () -> ClientConfigManager.getConfig().lockTeleportHeadMovement,
                        newValue -> ClientConfigManager.getConfig().lockTeleportHeadMovement = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        gameplayGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Enable Fullbright"))
                .description(OptionDescription.of(Component.literal(
                        "See everything without constantly needing torches")))
                .binding(defaultConfig.enableFullBright,
                        () -> ClientConfigManager.getConfig().enableFullBright,
                        newValue -> ClientConfigManager.getConfig().enableFullBright = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // Typed Double because DoubleSliderControllerBuilder.create needs an Option<Double>, which
        // in turn requires the default and getter to produce double values.
        gameplayGroup.option(Option.<Double>createBuilder()
                .name(Component.literal("Fullbright Value"))
                .description(OptionDescription.of(Component.literal(
                        "Select how bright you want the fullbright to be")))
                .binding(defaultConfig.fullBrightValue,
                        () -> ClientConfigManager.getConfig().fullBrightValue,
                        newValue -> ClientConfigManager.getConfig().fullBrightValue = newValue)
                .controller(opt -> DoubleSliderControllerBuilder.create(opt)
                        .range(1.0, 100.0)
                        .step(1.0)
                        .formatValue(value -> Component.literal(String.format("%.0f", value))))
                .build());

        zoomGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Smooth Camera"))
                .description(OptionDescription.of(Component.literal("Enable smooth camera transitions")))
                .binding(defaultConfig.smoothCamera,
                        () -> ClientConfigManager.getConfig().smoothCamera,
                        newValue -> ClientConfigManager.getConfig().smoothCamera = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // Float-typed to pair with FloatSliderControllerBuilder; a 0.5 step over 1.0 to 50.0 gives
        // 99 positions, such as 1.0, 1.5 and 2.0.
        zoomGroup.option(Option.<Float>createBuilder()
                .name(Component.literal("Initial Zoom Level"))
                .description(OptionDescription.of(Component.literal(
                        "Default zoom level when activating zoom")))
                .binding(defaultConfig.initialZoom,
                        () -> ClientConfigManager.getConfig().initialZoom,
                        newValue -> ClientConfigManager.getConfig().initialZoom = newValue)
                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                        .range(1.0f, 50.0f)
                        .step(0.5f)
                        .formatValue(value -> Component.literal(String.format("%.1f", value))))
                .build());

        zoomGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Scroll to Zoom"))
                .description(OptionDescription.of(Component.literal(
                        "Allow using mouse wheel to adjust zoom level")))
                .binding(defaultConfig.scrollToZoom,
                        () -> ClientConfigManager.getConfig().scrollToZoom,
                        newValue -> ClientConfigManager.getConfig().scrollToZoom = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // A 0.1 step over 0.1 to 10.0 gives 100 positions; %.1f rounds the label so a float that
        // cannot be held exactly, such as 0.3, still reads as 0.3.
        zoomGroup.option(Option.<Float>createBuilder()
                .name(Component.literal("Zoom Step"))
                .description(OptionDescription.of(Component.literal(
                        "Amount of zoom change per scroll wheel step")))
                .binding(defaultConfig.zoomStep,
                        () -> ClientConfigManager.getConfig().zoomStep,
                        newValue -> ClientConfigManager.getConfig().zoomStep = newValue)
                .controller(opt -> FloatSliderControllerBuilder.create(opt)
                        .range(0.1f, 10.0f)
                        .step(0.1f)
                        .formatValue(value -> Component.literal(String.format("%.1f", value))))
                .build());

        // Each group is built only here, after all its options have been added; gameplay is listed
        // above zoom.
        return categoryBuilder
                .group(gameplayGroup.build())
                .group(zoomGroup.build())
                .build();
    }

    /**
     * Same structure as createMainCategory: fog toggles in one group and block entity distance
     * settings in another, all bound to the live config with defaults from defaultConfig.
     */
    private static ConfigCategory createRenderingCategory(ClientConfig defaultConfig) {
        ConfigCategory.Builder categoryBuilder = ConfigCategory.createBuilder()
                .name(Component.literal("Rendering Settings").withStyle(ChatFormatting.YELLOW))
                .tooltip(Component.literal("Common configuration options for Survival Fabric"));

        OptionGroup.Builder fogGroup = OptionGroup.createBuilder()
                .name(Component.literal("Fog Options"))
                .description(OptionDescription.of(Component.literal("Options that control fog rendering")))
                .collapsed(false);

        OptionGroup.Builder distanceGroup = OptionGroup.createBuilder()
                .name(Component.literal("Render Distance Options"))
                .description(OptionDescription.of(Component.literal(
                        "Options that control render distance related things")))
                .collapsed(false);

        // This and the Overworld and End toggles below are the flags
        // AtmosphericFogEnvironmentMixin tests when a level sets up its fog; false makes it call
        // FogUtil.disable for that dimension.
        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render Nether Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog rendering in the Nether dimension")))
                .binding(defaultConfig.renderNetherFog,
                        () -> ClientConfigManager.getConfig().renderNetherFog,
                        newValue -> ClientConfigManager.getConfig().renderNetherFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render Overworld Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog rendering in the Overworld dimension")))
                .binding(defaultConfig.renderOverworldFog,
                        () -> ClientConfigManager.getConfig().renderOverworldFog,
                        newValue -> ClientConfigManager.getConfig().renderOverworldFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render End Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog rendering in the End dimension")))
                .binding(defaultConfig.renderEndFog,
                        () -> ClientConfigManager.getConfig().renderEndFog,
                        newValue -> ClientConfigManager.getConfig().renderEndFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // Unlike the three dimension toggles above, the lava, water and snow flags are not tested
        // by AtmosphericFogEnvironmentMixin, which checks only the dimension key.
        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render Lava Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog when submerged in lava")))
                .binding(defaultConfig.renderLavaFog,
                        () -> ClientConfigManager.getConfig().renderLavaFog,
                        newValue -> ClientConfigManager.getConfig().renderLavaFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render Water Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog when submerged in water")))
                .binding(defaultConfig.renderWaterFog,
                        () -> ClientConfigManager.getConfig().renderWaterFog,
                        newValue -> ClientConfigManager.getConfig().renderWaterFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        fogGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Render Snow Fog"))
                .description(OptionDescription.of(Component.literal(
                        "Enable or disable fog during snow weather")))
                .binding(defaultConfig.renderSnowFog,
                        () -> ClientConfigManager.getConfig().renderSnowFog,
                        newValue -> ClientConfigManager.getConfig().renderSnowFog = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // When ticked, BlockEntityRendererMixin makes every block entity renderer return
        // blockEntityRange from getViewDistance; when unticked the range below is still stored but
        // that mixin ignores it.
        distanceGroup.option(Option.<Boolean>createBuilder()
                .name(Component.literal("Manipulate Block Entity Distance"))
                .description(OptionDescription.of(Component.literal(
                        "Enable custom block entity rendering distance")))
                .binding(defaultConfig.manipulateBlockEntityDistance,
                        () -> ClientConfigManager.getConfig().manipulateBlockEntityDistance,
                        newValue -> ClientConfigManager.getConfig().manipulateBlockEntityDistance = newValue)
                .controller(TickBoxControllerBuilder::create)
                .build());

        // Integer slider from 16 to 1024 in steps of 16, giving 64 positions; a value of 64 is
        // labelled "64 blocks" and is exactly what getViewDistance returns while the option above
        // is on.
        distanceGroup.option(Option.<Integer>createBuilder()
                .name(Component.literal("Block Entity Range"))
                .description(OptionDescription.of(Component.literal(
                        "Maximum distance for block entity rendering (in blocks)")))
                .binding(defaultConfig.blockEntityRange,
                        () -> ClientConfigManager.getConfig().blockEntityRange,
                        newValue -> ClientConfigManager.getConfig().blockEntityRange = newValue)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(16, 1024)
                        .step(16)
                        .formatValue(value -> Component.literal(value + " blocks")))
                .build());

        // Fog options are listed above the render distance options.
        return categoryBuilder
                .group(fogGroup.build())
                .group(distanceGroup.build())
                .build();
    }
}
