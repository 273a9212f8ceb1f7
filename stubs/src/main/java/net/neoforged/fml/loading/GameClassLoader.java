// Stand-in for the game's transforming class loader: defines game and mod classes from the parent's bytes after Mixin.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;

final class GameClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    /** Whether a class is defined here (through the Mixin transformer) rather than taken from the parent. */
    static boolean transformed(String name) {
        return name.startsWith("net.minecraft.") || name.startsWith("com.mojang.") || name.startsWith("com.mitavex.")
                || name.startsWith("net.neoforged.neoforge.") || name.startsWith("net.neoforged.api.")
                || name.startsWith("net.neoforged.fml.") && !name.startsWith("net.neoforged.fml.loading.");
    }

    /** The class file bytes as the parent serves them, or null. */
    byte[] bytes(String name) throws IOException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!transformed(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] b;
                try {
                    b = bytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (b == null) throw new ClassNotFoundException(name);
                b = MixinServiceStandIn.transformer().transformClassBytes(name, name, b);
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
