// Stand-in for Minecraft: a namespaced id such as minecraft:bread.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    private static final String NAMESPACE_CHARS = "[a-z0-9_.-]+";
    private static final String PATH_CHARS = "[a-z0-9_./-]+";

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        if (!namespace.matches(NAMESPACE_CHARS) || !path.matches(PATH_CHARS)) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    /** Null when the text is not a valid id; with no namespace, the game's own is taken. */
    public static Identifier tryParse(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        try {
            return fromNamespaceAndPath(namespace, path);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
