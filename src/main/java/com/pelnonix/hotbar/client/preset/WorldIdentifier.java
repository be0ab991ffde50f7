package com.pelnonix.hotbar.client.preset;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Best-effort resolution of a stable identifier for the currently loaded world / server for
 * use as a storage key. Uses the server address (multiplayer) or the folder name of the
 * integrated server's world (singleplayer).
 */
final class WorldIdentifier {

    private WorldIdentifier() {}

    static String current() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level != null) {
            // Singleplayer keys on the folder name of the world, prefixed "sp_".
            if (mc.isSingleplayer() && mc.getSingleplayerServer() != null) {
                IntegratedServer server = mc.getSingleplayerServer();
                File levelRoot = server.getWorldPath(LevelResource.ROOT).normalize().toFile();
                if (levelRoot != null) return "sp_" + levelRoot.getName();
            }
            ClientPacketListener conn = mc.getConnection();
            if (conn != null) {
                String address = "";
                try {
                    ServerData info = mc.getCurrentServer();
                    if (info != null && info.ip != null && !info.ip.isBlank()) address = info.ip;
                } catch (Exception ignored) {}
                // Multiplayer keys use the address text as given, so the same server reached by
                // another address gets separate storage.
                if (!address.isBlank()) return "mp_" + address;
                if (conn.getServerData() != null && conn.getServerData().ip != null) {
                    return "mp_" + conn.getServerData().ip;
                }
            }
        }
        // "default" is returned with no level loaded, which keeps per-world mode usable from
        // menus.
        return "default";
    }
}
