// Stand-in for Minecraft: the singleplayer server, known by the folder of the world it runs.
package net.minecraft.client.server;

import java.nio.file.Path;

public class IntegratedServer {
    private final Path worldDirectory;

    public IntegratedServer(Path worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    public Path getServerDirectory() {
        return worldDirectory;
    }
}
