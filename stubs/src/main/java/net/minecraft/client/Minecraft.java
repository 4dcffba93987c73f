// Stand-in for Minecraft's client: options, renderer, mouse, the joined level and local player, the open screen.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    public Minecraft() {
        instance = this;
        // A level and a player exist from construction on in this stub, unlike Minecraft, where
        // both stay null until a world is joined.
        level = new ClientLevel(Level.OVERWORLD);
        player = new LocalPlayer(level, "Player", new ClientPacketListener());
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
