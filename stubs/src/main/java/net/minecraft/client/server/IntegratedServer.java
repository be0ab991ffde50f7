// Stand-in for Minecraft: the singleplayer server, run from the game folder with a world folder of its own.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public class IntegratedServer {
    private final Path gameDirectory;
    private final Path worldDirectory;

    public IntegratedServer(Path gameDirectory, Path worldDirectory) {
        this.gameDirectory = gameDirectory;
        this.worldDirectory = worldDirectory;
    }

    /** The game folder, the same for every world. */
    public Path getServerDirectory() {
        return gameDirectory;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDirectory.resolve(resource.getId());
    }
}
