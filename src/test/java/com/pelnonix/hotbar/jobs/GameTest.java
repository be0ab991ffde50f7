package com.pelnonix.hotbar.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in game with the mod, as the README's start does, in a game dir of its own. The
 * mod keeps its services in statics, so each test class runs in a JVM of its own and starts once.
 */
abstract class GameTest {
    /**
     * Set once per JVM and shared by every test in the class.
     */
    static Path gameDir;
    static String startOutput;

    @BeforeAll
    static void makeGameDir() throws IOException {
        gameDir = Files.createTempDirectory("pelnonix-game");
    }

    /** Runs typed commands, one a line, starting the game at the first call. */
    static String run(String commands) {
        // Only the first call starts the game, so config written after it is not read at start.
        if (startOutput == null) {
            startOutput = Main.start(gameDir);
        }
        // Startup output is kept apart in startOutput.
        return Main.run(commands.split("\n"));
    }

    /** A file under the game's config folder; written before the first run, the mod finds it at start. */
    static Path config(String name) {
        return gameDir.resolve("config").resolve(name);
    }

    static Path write(Path file, String text) throws IOException {
        // Creates missing folders so a config can be placed before the game has made them.
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    static void assertHas(String output, String... expected) {
        for (String line : expected) {
            // The message is built in a lambda, so the whole output is joined only on failure.
            assertTrue(output.contains(line), () -> "expected \"" + line + "\" in:\n" + output);
        }
    }

    static void assertLacks(String output, String... unexpected) {
        for (String line : unexpected) {
            assertFalse(output.contains(line), () -> "did not expect \"" + line + "\" in:\n" + output);
        }
    }
}
