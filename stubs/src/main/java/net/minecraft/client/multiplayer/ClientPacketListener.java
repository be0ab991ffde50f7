// Stand-in for Minecraft: the connection to the server played on (no network).
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    private final ServerData serverData;

    public ClientPacketListener(ServerData serverData) {
        this.serverData = serverData;
    }

    public ServerData getServerData() {
        return serverData;
    }
}
