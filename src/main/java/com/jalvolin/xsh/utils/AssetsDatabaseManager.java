/*
 * Keeps one open read-only SQLiteDatabase per asset name. The first request copies the asset into
 * the database folder if no file is there yet, opens the copy and caches it. Later requests reuse
 * it while it stays open. initManager must run before instance is read.
 */
package com.jalvolin.xsh.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases shipped in assets (area.db): each is copied once into the app's database
 * folder and opened read-only.
 */
public class AssetsDatabaseManager {

    public static AssetsDatabaseManager instance;

    public final Context context;
    public final Map<String, SQLiteDatabase> databases = new HashMap<>();

    public AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    public static void initManager(Context context) {
        if (instance == null) {
            instance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }

    public SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        // A database that was closed elsewhere is opened again from the copied file rather than
        // returned.
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(name);
        // An existing copy is never replaced, so a changed asset takes effect only once that file
        // is gone.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A missing asset or a failed write makes the method return null.
                return null;
            }
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        databases.put(name, db);
        return db;
    }
}
