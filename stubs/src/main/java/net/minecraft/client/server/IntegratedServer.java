// Stand-in for Minecraft: the singleplayer server, known by the folder of the world it runs.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class IntegratedServer {
    private final Path worldDirectory;

    public IntegratedServer(Path worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDirectory.resolve(resource.getId());
    }
}
