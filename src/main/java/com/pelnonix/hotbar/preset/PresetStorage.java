package com.pelnonix.hotbar.preset;

import com.pelnonix.hotbar.client.config.ClientConfigHolder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Reads and writes one presets file through {@link PresetCodec}. IOException and
 * PresetFormatException are left to the callers.
 */
public final class PresetStorage {

    private final Path file;

    public PresetStorage(Path file) {
        this.file = file;
    }

    /**
     * No file yet gives an empty list. A file that is malformed or of a newer format is first
     * copied to an ".unreadable" file beside it, which no save overwrites.
     */
    public List<Preset> load() throws IOException {
        // A missing file is not created here; the first save writes it.
        if (!Files.exists(file)) {
            return List.of();
        }
        try {
            return importFrom(file);
        } catch (PresetFormatException e) {
            // Copied before rethrowing because the next save replaces the file; a later failure
            // overwrites an older copy.
            Files.copy(file, file.resolveSibling(file.getFileName() + ".unreadable"), StandardCopyOption.REPLACE_EXISTING);
            throw e;
        }
    }

    /** With "backup on save" on, the old file is first copied to a backup beside it. */
    public void save(List<Preset> presets) throws IOException {
        // The first save finds no old file, so it makes no backup.
        if (ClientConfigHolder.get().backupOnSave && Files.exists(file)) {
            Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
        }
        write(file, presets);
    }

    public void exportTo(Path target, List<Preset> presets) throws IOException {
        // No backup and no .unreadable copy here; an existing target is overwritten.
        write(target, presets);
    }

    public List<Preset> importFrom(Path source) throws IOException {
        // Unlike load, a bad source is not copied aside; PresetFormatException reaches the caller
        // as is.
        return PresetCodec.fromJson(Files.readString(source, StandardCharsets.UTF_8));
    }

    private static void write(Path target, List<Preset> presets) throws IOException {
        // A bare file name has no parent, so no directory is made.
        if (target.getParent() != null) {
            Files.createDirectories(target.getParent());
        }
        // Written to a sibling temp file and moved into place, as the config is, so a crash
        // mid-write never leaves a half-written file.
        Path tmp = target.resolveSibling(target.getFileName() + ".tmp");
        Files.writeString(tmp, PresetCodec.toJson(presets), StandardCharsets.UTF_8);
        // ATOMIC_MOVE throws AtomicMoveNotSupportedException where the file system cannot move
        // atomically.
        Files.move(tmp, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }
}
