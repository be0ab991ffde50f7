// Stand-in for Minecraft: English translations from the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public final class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private Language() {
    }

    /** Host: reads every en_us.json of that namespace on the class path. */
    public static void load(String namespace) {
        // Only en_us files are read here, unlike Minecraft, which loads the chosen language over
        // en_us through its resource manager.
        try {
            Enumeration<URL> files = Language.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject strings = JsonParser.parseReader(reader).getAsJsonObject();
                    strings.entrySet().forEach(e -> STRINGS.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills %s and %1$s from the arguments (a Component by its own text); an unknown key shows as is. */
    public static String format(String key, Object[] args) {
        Matcher m = ARGUMENT.matcher(STRINGS.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String filled = "%";
            if (m.group(2).equals("s")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                filled = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(filled));
        }
        m.appendTail(out);
        return out.toString();
    }
}
