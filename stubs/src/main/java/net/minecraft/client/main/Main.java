// Stand-in for Minecraft: the game's start, which loads the mods and reads typed commands for keyboard, mouse and world.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's entry point, which opens a window and runs the game loop, this class drives
 * the game from text commands read from standard input or passed to run.
 */
public final class Main {
    /** Everything printed since the start, so that run() can hand back what its commands printed. */
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();
    private static final Minecraft MC = Minecraft.getInstance();
    private static boolean creative;
    private static boolean stopped;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of("run");
        // Only --gameDir is read and every other argument is skipped, unlike Minecraft, which
        // parses its full set of launch options.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[++i]);
            }
        }
        start(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !stopped; line = in.readLine()) {
            run(line);
        }
        run("quit");
    }

    /**
     * Starts the game in that directory: runs the "main" entrypoints of every fabric.mod.json on
     * the class path, then the "client" ones, and fires client started. Gives back what it printed.
     */
    public static synchronized String start(Path gameDir) {
        int mark = capture();
        FabricLoader.getInstance().setGameDir(gameDir);
        List<JsonObject> mods = readMods();
        Language.load("minecraft");
        for (JsonObject mod : mods) {
            Language.load(mod.get("id").getAsString());
        }
        for (String entrypoint : entrypoints(mods, "main")) {
            ((ModInitializer) create(entrypoint)).onInitialize();
        }
        for (String entrypoint : entrypoints(mods, "client")) {
            ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        }
        ClientLifecycleEvents.CLIENT_STARTED.fire(listener -> listener.accept(MC));
        return printedSince(mark);
    }

    /** Runs typed commands, one a line, and gives back what they printed. */
    public static synchronized String run(String... lines) {
        int mark = capture();
        for (String line : lines) {
            try {
                command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error " + e);
            }
        }
        return printedSince(mark);
    }

    private static void command(String line) {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (name) {
            case "" -> { }
            case "key" -> key(rest);
            case "tick" -> tick();
            case "quit" -> quit();
            case "join" -> join(args);
            case "leave" -> {
                MC.setScreen(null);
                MC.setWorld(null, null);
            }
            case "mode" -> {
                creative = switch (rest) {
                    case "creative" -> true;
                    case "survival" -> false;
                    default -> throw new IllegalArgumentException("mode is creative or survival");
                };
                if (MC.player != null) {
                    MC.player.setCreative(creative);
                }
            }
            case "give", "clear", "inv" -> inventory(name, args);
            case "hud" -> hud();
            case "screen", "click", "mouse", "hover", "scroll", "type", "press" -> screen(name, rest, args);
            default -> System.out.println("unknown command: " + name);
        }
    }

    private static void key(String name) {
        KeyMapping mapping = KeyMappingHelper.mappings().stream()
                .filter(m -> !name.isEmpty() && m.getName().endsWith(name)).findFirst().orElse(null);
        if (mapping == null) {
            System.out.println("unknown key: " + name);
            return;
        }
        mapping.click();
        tick();
    }

    private static void tick() {
        // A tick here fires only the end-of-tick event, unlike the game, which also fires
        // START_CLIENT_TICK before it on every tick.
        ClientTickEvents.END_CLIENT_TICK.fire(listener -> listener.accept(MC));
    }

    private static void quit() {
        if (!stopped) {
            stopped = true;
            ClientLifecycleEvents.CLIENT_STOPPING.fire(listener -> listener.accept(MC));
        }
    }

    private static void join(String[] args) {
        if (args.length != 2 || !(args[0].equals("sp") || args[0].equals("mp"))) {
            throw new IllegalArgumentException("join sp WORLD or join mp ADDRESS");
        }
        MC.setScreen(null);
        if (args[0].equals("sp")) {
            MC.setWorld(new IntegratedServer(FabricLoader.getInstance().getGameDir().resolve("saves").resolve(args[1])), null);
        } else {
            MC.setWorld(null, new ServerData(args[1]));
        }
        MC.player.setCreative(creative);
        PacketSender sender = new PacketSender() { };
        ClientPlayConnectionEvents.JOIN.fire(listener -> listener.onPlayReady(MC.getConnection(), sender, MC));
    }

    private static void inventory(String name, String[] args) {
        if (MC.player == null) {
            System.out.println("not in a world");
            return;
        }
        Inventory inventory = MC.player.getInventory();
        if (name.equals("give")) {
            if (args.length != 3) {
                throw new IllegalArgumentException("give ITEM COUNT SLOT");
            }
            Identifier id = Identifier.tryParse(args[0]);
            if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
                System.out.println("unknown item: " + args[0]);
                return;
            }
            inventory.setItem(Integer.parseInt(args[2]), new ItemStack(BuiltInRegistries.ITEM.getValue(id), Integer.parseInt(args[1])));
        } else if (name.equals("clear")) {
            Collections.fill(inventory.getNonEquipmentItems(), ItemStack.EMPTY);
        } else {
            boolean empty = true;
            for (int slot = 0; slot < 36; slot++) {
                ItemStack stack = inventory.getItem(slot);
                if (!stack.isEmpty()) {
                    empty = false;
                    System.out.println("slot " + slot + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount());
                }
            }
            if (empty) {
                System.out.println("slot none: the inventory is empty");
            }
        }
    }

    private static void hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        for (HudElement element : HudElementRegistry.elements()) {
            element.extractRenderState(graphics, new DeltaTracker());
        }
        graphics.drawn().forEach(line -> System.out.println("hud " + line));
    }

    private static void screen(String name, String rest, String[] args) {
        Screen screen = MC.screen;
        if (screen == null) {
            System.out.println("no screen open");
            return;
        }
        switch (name) {
            case "screen" -> {
                System.out.println("screen " + screen.getTitle().getString());
                draw(screen, -1, -1).drawn().forEach(System.out::println);
            }
            case "click" -> {
                AbstractWidget widget = widget(screen, rest);
                if (widget == null) {
                    System.out.println("no widget: " + rest);
                } else {
                    screen.mouseClicked(new MouseButtonEvent(widget.getX() + widget.getWidth() / 2,
                            widget.getY() + widget.getHeight() / 2, 0), false);
                }
            }
            case "mouse" -> screen.mouseClicked(new MouseButtonEvent(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                    args.length > 2 ? Integer.parseInt(args[2]) : 0), args.length > 3 && args[3].equals("double"));
            case "hover" -> {
                List<Component> tooltip = draw(screen, Integer.parseInt(args[0]), Integer.parseInt(args[1])).tooltip();
                tooltip.forEach(line -> System.out.println("tooltip " + line.getString()));
                if (tooltip.isEmpty()) {
                    System.out.println("tooltip none");
                }
            }
            case "scroll" -> screen.mouseScrolled(Integer.parseInt(args[0]), Integer.parseInt(args[1]), 0, Double.parseDouble(args[2]));
            case "type" -> {
                if (screen.getFocused() instanceof EditBox box) {
                    box.setValue(rest);
                } else {
                    System.out.println("no text box focused");
                }
            }
            // Only the key code is sent, while Minecraft's KeyEvent also carries a scancode and
            // modifiers.
            default -> screen.keyPressed(new KeyEvent(Integer.parseInt(rest)));
        }
    }

    private static GuiGraphicsExtractor draw(Screen screen, int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    /** The widget whose text is that text, else the first whose text starts with it ("label: value"). */
    private static AbstractWidget widget(Screen screen, String text) {
        AbstractWidget prefixed = null;
        for (AbstractWidget widget : screen.widgets()) {
            String message = widget.getMessage().getString();
            if (message.equals(text)) {
                return widget;
            }
            if (prefixed == null && !text.isEmpty() && message.startsWith(text)) {
                prefixed = widget;
            }
        }
        return prefixed;
    }

    private static List<JsonObject> readMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            // Mods are found only as fabric.mod.json resources on the class path, with no
            // dependency checks, unlike Fabric Loader, which also scans the mods folder and
            // resolves dependencies.
            for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    classes.add(entry.getAsString());
                }
            }
        }
        return classes;
    }

    private static Object create(String className) {
        try {
            // Each entrypoint must name a class with a no-argument constructor, while Fabric
            // Loader's default adapter also accepts field and method references written with two
            // colons.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }

    /** Sends standard output through PRINTED as well, once, and gives the mark to read from. */
    private static int capture() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        System.out.flush();
        return PRINTED.size();
    }

    private static String printedSince(int mark) {
        System.out.flush();
        byte[] all = PRINTED.toByteArray();
        return new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    PRINTED.write(b);
                }

                @Override
                public void write(byte[] bytes, int off, int len) {
                    out.write(bytes, off, len);
                    PRINTED.write(bytes, off, len);
                }

                @Override
                public void flush() {
                    out.flush();
                }
            }, true, StandardCharsets.UTF_8);
        }
    }
}
