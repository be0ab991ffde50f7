// Stand-in for Fabric Loader: the loader of one game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public Path getGameDir() {
        return gameDir;
    }

    /** Host: the game directory the game was started with. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }
}
