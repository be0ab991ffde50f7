package com.pelnonix.hotbar.preset;

/** Thrown when preset data is malformed or declares a format version this build cannot read. */
public class PresetFormatException extends RuntimeException {
    /**
     * Unchecked, so callers of fromJson are not made to catch it and must remember to do so.
     */
    public PresetFormatException(String message) {
        super(message);
    }

    public PresetFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
