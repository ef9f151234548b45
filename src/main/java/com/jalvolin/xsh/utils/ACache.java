/*
 * Stores each value by Java serialisation in its own file under cache/ACache and reads it back the
 * same way. Every failure is printed and swallowed, so a put can fail silently, and getAsObject
 * then returns null.
 */
package com.jalvolin.xsh.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache of Serializable objects, one file a key, in the app's cache folder.
 */
public class ACache {

    public final CacheManager cacheManager;

    public ACache(File dir) {
        // The result of mkdirs is ignored; if the folder cannot be made, each put later fails and
        // is only logged.
        dir.mkdirs();
        cacheManager = new CacheManager(dir);
    }

    public static ACache get(Context context) {
        // Builds a new ACache on every call. Instances share nothing except the folder.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheManager.getFile(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored object, or null when the key was never stored or cannot be read back.
     */
    public Object getAsObject(String key) {
        File file = cacheManager.getFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        File[] files = cacheManager.dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Deletes only the direct entries. A file that cannot be deleted stays, with no
                // error.
                file.delete();
            }
        }
    }

    public static class CacheManager {
        public final File dir;

        public CacheManager(File dir) {
            this.dir = dir;
        }

        public File getFile(String key) {
            // Files are named by the key's hash code. Example: key "a" has hashCode 97, so it is
            // stored in ACache/97.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}
