// Stand-in for Minecraft: the client, with the world state the host's commands set.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    /** The GUI size every screen is opened at. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private IntegratedServer singleplayerServer;
    private ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens the screen at the GUI size and runs its init; null closes the open one. */
    public void setScreen(Screen screen) {
        // Null just clears the screen here; Minecraft shows the title screen when no level is
        // loaded.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public boolean isSingleplayer() {
        return singleplayerServer != null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ServerData getCurrentServer() {
        return connection == null ? null : connection.getServerData();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Host: enters a singleplayer world (its server) or a server (its data) with a new level,
     * player and connection; both null leaves the world.
     */
    public void setWorld(IntegratedServer server, ServerData serverData) {
        boolean inWorld = server != null || serverData != null;
        singleplayerServer = server;
        connection = inWorld ? new ClientPacketListener(serverData) : null;
        level = inWorld ? new ClientLevel() : null;
        player = inWorld ? new LocalPlayer() : null;
        gameMode = inWorld ? new MultiPlayerGameMode() : null;
    }
}
