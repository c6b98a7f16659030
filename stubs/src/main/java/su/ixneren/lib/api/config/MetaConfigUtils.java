// Stand-in for the maker's library config loader: static fields from <configDir>/<dir>/<name>.cfg (key=value, # comments).
package su.ixneren.lib.api.config;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.ixneren.lib.api.config.annotations.MetaConfig;
import su.ixneren.lib.api.config.annotations.MetaConfigField;

public final class MetaConfigUtils {

    /** Reads the marked static fields from the file, or writes their defaults with comments when it is missing. */
    public static void loadStaticMapConfig(Class<?> type) {
        MetaConfig config = type.getAnnotation(MetaConfig.class);
        File file = new File(new File(Loader.instance().getConfigDir(), config.dir()), config.name() + ".cfg");
        try {
            if (!file.exists()) {
                List<String> lines = new ArrayList<>();
                for (Field f : fields(type)) {
                    lines.add("# " + f.getAnnotation(MetaConfigField.class).comment());
                    lines.add(f.getName() + "=" + f.get(null));
                }
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
                return;
            }
            Map<String, String> values = new HashMap<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0) continue;
                values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
            for (Field f : fields(type)) {
                String v = values.get(f.getName());
                if (v != null) f.set(null, parse(f.getType(), v));
            }
        } catch (IOException | IllegalAccessException e) {
            throw new RuntimeException("Cannot load config " + file, e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Field f : type.getDeclaredFields())
            if (Modifier.isStatic(f.getModifiers()) && f.isAnnotationPresent(MetaConfigField.class)) {
                f.setAccessible(true);
                result.add(f);
            }
        return result;
    }

    private static Object parse(Class<?> t, String v) {
        return t == long.class ? (Object) Long.parseLong(v) : v;
    }

    private MetaConfigUtils() {
    }
}
