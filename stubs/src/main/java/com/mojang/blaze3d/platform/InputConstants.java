// Stand-in for Minecraft: key codes and input types.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;
    public static final int KEY_RETURN = 257;
    public static final int KEY_NUMPADENTER = 335;
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    /**
     * Only KEYSYM exists here; the game also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
