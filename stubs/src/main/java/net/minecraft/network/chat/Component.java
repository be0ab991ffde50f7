// Stand-in for Minecraft: a chat or screen text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text, translated, with its appended parts. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
