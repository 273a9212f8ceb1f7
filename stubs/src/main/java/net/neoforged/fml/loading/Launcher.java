// Stand-in for the FML launcher: boots Mixin, loads the game and mod through a transforming loader, runs the console.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static GameClassLoader loader;
    private static String bootLog;

    private Launcher() {}

    public static void main(String[] args) throws IOException {
        Function<String, String> console = session();
        Thread.currentThread().setContextClassLoader(loader);
        System.out.print(bootLog());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String out = console.apply(line);
            System.out.print(out.isEmpty() || out.endsWith("\n") ? out : out + "\n");
            System.out.flush();
        }
    }

    /** Boots once per JVM, then returns a new console (a fresh world). */
    @SuppressWarnings("unchecked")
    public static Function<String, String> session() {
        boot();
        try {
            return (Function<String, String>) Class.forName("net.minecraft.server.Console", true, loader)
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start the console", e);
        }
    }

    /** What the boot printed. */
    public static String bootLog() {
        boot();
        return bootLog;
    }

    static GameClassLoader loader() {
        return loader;
    }

    private static synchronized void boot() {
        if (bootLog != null) return;
        ClassLoader parent = Launcher.class.getClassLoader();
        loader = new GameClassLoader(parent);
        PrintStream out = System.out;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
            MixinBootstrap.init();
            for (String config : mixinConfigs(parent)) Mixins.addConfiguration(config);
            // gotoPhase is not public in Mixin, so it is called by reflection to step through INIT
            // into DEFAULT before ModLoader loads game classes.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            Thread.currentThread().setContextClassLoader(loader);
            // Output from mod loading goes into the boot log; the finally block restores
            // System.out and the context loader even when loading fails.
            System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
            Class.forName("net.neoforged.fml.ModLoader", true, loader).getMethod("load").invoke(null);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("boot failed", e);
        } finally {
            System.setOut(out);
            Thread.currentThread().setContextClassLoader(context);
        }
        bootLog = log.toString(StandardCharsets.UTF_8);
    }

    /** The mixin config names from every META-INF/neoforge.mods.toml ([[mixins]] config = "..."). */
    private static List<String> mixinConfigs(ClassLoader from) throws IOException {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(from.getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = url.openStream()) {
                boolean inMixins = false;
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    // Lines are read one by one rather than parsed as TOML: a bracketed line
                    // switches sections and only config lines under [[mixins]] count.
                    if (line.trim().startsWith("[")) inMixins = line.trim().equals("[[mixins]]");
                    Matcher m = CONFIG.matcher(line);
                    if (inMixins && m.find()) configs.add(m.group(1));
                }
            }
        }
        return configs;
    }
}
