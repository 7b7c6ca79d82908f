// Stand-in for ARouter: on a JVM host there are no dex files to read route tables from, so init()
// scans the class path for @Route classes and navigation() hands out each provider, created once.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public final class ARouter {
    private static final String TAG = "ARouter";
    /** A class file that carries @Route names this descriptor in its constant pool. */
    private static final byte[] ROUTE_DESC =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static final ARouter INSTANCE = new ARouter();
    private static boolean log;
    private static boolean debug;

    private Context context;
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<String, Object> providers = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static synchronized void openLog() {
        log = true;
    }

    public static synchronized void openDebug() {
        debug = true;
    }

    /** Records the context handed to each provider and builds the route table from the class path. */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            INSTANCE.context = application;
            if (INSTANCE.routes.isEmpty()) {
                INSTANCE.scan();
            }
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Used by Postcard.navigation(). */
    public synchronized Object provider(String path) {
        if (context == null) {
            throw new IllegalStateException("ARouter::init has not been called");
        }
        Object provider = providers.get(path);
        if (provider != null) {
            return provider;
        }
        Class<?> type = routes.get(path);
        if (type == null) {
            if (log) Log.w(TAG, "no route for " + path);
            return null;
        }
        try {
            // The real ARouter starts an Activity route when navigation() is called on it; this
            // stub instantiates whatever class holds the path, including an Activity.
            provider = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        if (provider instanceof IProvider) {
            ((IProvider) provider).init(context);
        }
        providers.put(path, provider);
        return provider;
    }

    private void scan() {
        ClassLoader loader = ARouter.class.getClassLoader();
        for (File root : classPath()) {
            try {
                if (root.isDirectory()) {
                    scanDirectory(root, loader);
                } else if (root.isFile() && root.getName().endsWith(".jar")) {
                    scanJar(root, loader);
                }
            } catch (IOException e) {
                if (debug) Log.w(TAG, "cannot read " + root, e);
            }
        }
        if (log) Log.i(TAG, "routes: " + routes.keySet());
    }

    /** The class path entries, following the Class-Path of manifest-only jars. */
    private static Set<File> classPath() {
        Set<File> roots = new LinkedHashSet<>();
        Deque<File> todo = new ArrayDeque<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) todo.add(new File(entry));
        }
        while (!todo.isEmpty()) {
            File file = todo.poll();
            if (!roots.add(file) || !file.isFile()) continue;
            try (JarFile jar = new JarFile(file)) {
                Manifest manifest = jar.getManifest();
                String extra = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (extra == null) continue;
                for (String url : extra.trim().split("\\s+")) {
                    if (url.isEmpty()) continue;
                    try {
                        // Relative Class-Path entries are resolved against the folder of the jar
                        // that names them, so a manifest-only jar's siblings are found.
                        todo.add(new File(new java.net.URI(url.startsWith("file:") ? url : file.getParentFile().toURI() + url)));
                    } catch (Exception e) {
                        todo.add(new File(url));
                    }
                }
            } catch (IOException ignored) {
                // not a jar
            }
        }
        return roots;
    }

    private void scanDirectory(File root, ClassLoader loader) throws IOException {
        Deque<File> todo = new ArrayDeque<>();
        todo.add(root);
        int prefix = root.getPath().length() + 1;
        while (!todo.isEmpty()) {
            File[] files = todo.poll().listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.isDirectory()) {
                    todo.add(f);
                } else if (f.getName().endsWith(".class") && contains(Files.readAllBytes(f.toPath()))) {
                    register(f.getPath().substring(prefix), loader);
                }
            }
        }
    }

    private void scanJar(File file, ClassLoader loader) throws IOException {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (!entry.getName().endsWith(".class")) continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    if (contains(readAll(in))) register(entry.getName(), loader);
                }
            }
        }
    }

    private void register(String classFile, ClassLoader loader) {
        // A class file path becomes a class name here, so directory entries must be relative to
        // their root and jar entries to the jar's top.
        String name = classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.').replace('\\', '.');
        try {
            Class<?> type = Class.forName(name, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null && !routes.containsKey(route.path())) {
                routes.put(route.path(), type);
            }
        } catch (Throwable e) {
            if (debug) Log.w(TAG, "cannot load " + name, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean contains(byte[] data) {
        outer:
        for (int i = 0; i <= data.length - ROUTE_DESC.length; i++) {
            for (int j = 0; j < ROUTE_DESC.length; j++) {
                if (data[i + j] != ROUTE_DESC[j]) continue outer;
            }
            return true;
        }
        return false;
    }
}
