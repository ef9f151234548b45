/*
 * Looks up a stored identifier under the key in field b in three places: a Settings.System entry,
 * a ".adiu" file in a "backups" directory, and a SharedPreferences file. The result is cached in
 * field a. b() reads all three values and picks one, preferring the settings value, then the file,
 * then the preferences. When a place is empty or holds a different value, b() posts a message
 * whose what-bits name the places to rewrite. Handler a_2 passes that message to c(), which writes
 * the converted value into each flagged place. A single shared instance comes from a(Context), and
 * field b is not assigned in this class.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.mapcore2d.cv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class d {

    /**
     * Shared instance, created lazily by a(Context).
     */
    public static d e;
    /**
     * Result of the last b() call, returned unchanged while its first entry is non-empty.
     */
    public List<String> a;
    public String b;
    /**
     * Application context, so the long-lived instance does not hold on to an Activity.
     */
    public final Context c;
    /**
     * Delivers the write-back messages posted by b() to c().
     */
    public final Handler d;

    public d(Context context) {
        this.c = context.getApplicationContext();
        // The no-argument Handler constructor throws on a thread without a looper, so such threads
        // bind the handler to the main looper.
        if (Looper.myLooper() == null) {
            d = new a_2(Looper.getMainLooper(), this);
        } else {
            d = new a_2(this);
        }
    }

    /**
     * Keeps only a weak reference, so a queued message does not keep the instance alive; a message
     * arriving after collection is dropped.
     */
    public static final class a_2 extends Handler {

        public final WeakReference<d> a;

        public a_2(Looper looper, d instance) {
            super(looper);
            a = new WeakReference<d>(instance);
        }

        public a_2(d instance) {
            super();
            a = new WeakReference<d>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            d instance = a.get();
            if (instance == null) {
                return;
            }
            // obj carries the chosen identifier and what carries the store bits built in b().
            if (msg != null && msg.obj != null) {
                instance.c((String) msg.obj, msg.what);
            }
        }
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static d a(Context context) {
        if (e == null) {
            synchronized (d.class) {
                if (e == null) {
                    e = new d(context);
                }
            }
        }
        return e;
    }

    /**
     * Returns a list whose first entry is the chosen identifier, followed by any differing values
     * from the other places, or null when all three are empty.
     */
    public List<String> b() {
        if (a != null && a.size() > 0 && !TextUtils.isEmpty(a.get(0))) {
            return a;
        }
        String settingId;
        String backupId;
        String spId;
        try {
            String temp = Settings.System.getString(c.getContentResolver(), b);
            if (!TextUtils.isEmpty(temp)) {
                settingId = i.d(temp);
            } else {
                settingId = "";
            }
        } catch (Exception e) {
            // A failed settings read counts as an empty value.
            settingId = "";
        }
        // The backup file holds "<key>#<id>"
        String backupRaw = "";
        // Locking on cv.class serializes this file read with other code that locks the same class.
        synchronized (cv.class) {
            String dir = cv.t(this.c, false);
            if (!TextUtils.isEmpty(dir)) {
                File file = new File(dir + File.separator + "backups", ".adiu");
                if (file.exists() && file.canRead()) {
                    // An empty file is deleted and treated as absent.
                    if (file.length() == 0L) {
                        file.delete();
                    } else {
                        RandomAccessFile raf = null;
                        ByteArrayOutputStream out = null;
                        try {
                            raf = new RandomAccessFile(file, "r");
                            byte[] buffer = new byte[1024];
                            out = new ByteArrayOutputStream();
                            int read;
                            while ((read = raf.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            String content = new String(out.toByteArray(), "UTF-8");
                            if (!TextUtils.isEmpty(content) && content.contains("#")) {
                                String[] parts = content.split("#");
                                // The content must split into exactly two parts, and the first
                                // part must equal the key: with b "k", "k#v" yields "v", while
                                // "k#v#w" gives three parts and is ignored.
                                if (parts.length == 2 && TextUtils.equals(this.b, parts[0])) {
                                    backupRaw = parts[1];
                                }
                            }
                        } catch (Throwable t) {
                            backupRaw = "";
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Throwable t) {
                                }
                            }
                            if (raf != null) {
                                try {
                                    raf.close();
                                } catch (Throwable t) {
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(backupRaw)) {
            backupId = i.d(backupRaw);
        } else {
            backupId = "";
        }
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sp = c.getSharedPreferences("SharedPreferenceAdiu", 0);
        String spIdTemp = sp.getString(this.b, null);
        if (!TextUtils.isEmpty(spIdTemp)) {
            spId = i.d(spIdTemp);
        } else {
            spId = "";
        }

        boolean needUpdateSetting = false;
        boolean needUpdateBackup = false;
        boolean needUpdateSP = false;
        List<String> newCachedIds = new ArrayList<>(3);
        List<String> notEmptyIds = null;
        // Example: settings "X", file "Y" and preferences "X" give the list [X, Y], and only the
        // file is flagged for rewrite (type 0x10).
        if (!TextUtils.isEmpty(settingId)) {
            newCachedIds.add(settingId);
            notEmptyIds = newCachedIds;
            if (!TextUtils.isEmpty(backupId)) {
                if (!TextUtils.equals(backupId, settingId)) {
                    newCachedIds.add(backupId);
                    needUpdateBackup = true;
                }
            } else {
                needUpdateBackup = true;
            }

            if (!TextUtils.isEmpty(spId)) {
                if (!TextUtils.equals(spId, settingId)) {
                    // A preferences value equal to the file value is not added twice, but it is
                    // still flagged for rewrite because it differs from the settings value.
                    if (!TextUtils.equals(spId, backupId)) {
                        newCachedIds.add(spId);
                    }
                    needUpdateSP = true;
                }
            } else {
                needUpdateSP = true;
            }
        } else {
            if (!TextUtils.isEmpty(backupId)) {
                newCachedIds.add(backupId);
                notEmptyIds = newCachedIds;
                needUpdateSetting = true;
                if (!TextUtils.isEmpty(spId)) {
                    if (!TextUtils.equals(spId, backupId)) {
                        newCachedIds.add(spId);
                        needUpdateSP = true;
                    }
                } else {
                    needUpdateSP = true;
                }
            } else if (!TextUtils.isEmpty(spId)){
                newCachedIds.add(spId);
                notEmptyIds = newCachedIds;
                needUpdateSetting = true;
                needUpdateBackup = true;
            }
        }

        // The bits are 0x1 for settings, 0x10 for the file and 0x100 for preferences; every branch
        // that sets a flag also assigns notEmptyIds, so get(0) has an element.
        if (needUpdateSetting || needUpdateBackup || needUpdateSP) {
            int type = 0;
            if (needUpdateSetting) {
                type |= 1;
            }
            if (needUpdateBackup) {
                type |= 0x10;
            }
            if (needUpdateSP) {
                type |= 0x100;
            }
            d.sendMessage(d.obtainMessage(type, notEmptyIds.get(0)));
        }
        // Caching null means the next call reads all three places again.
        a = notEmptyIds;
        return notEmptyIds;
    }

    /**
     * Writes value to each store whose bit is set in type. On the main thread the work moves to a
     * new thread; the method lock is then released before that thread runs, so background writes
     * are not serialized by it.
     */
    public final synchronized void c(final String value, final int type) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread() {

                @Override
                public void run() {
                    String output = null;
                    try {
                        // If the conversion throws, output stays null and nothing is written.
                        output = f.a(i.c(value.getBytes("UTF-8")));
                    } catch (Throwable t) {

                    }
                    if (!TextUtils.isEmpty(output)) {
                        // Each bit is tested on its own: type 0x110 writes the file and the
                        // preferences but not the settings.
                        if ((type & 0x01) > 0) {
                            try {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    Settings.System.putString(d.this.c.getContentResolver(), d.this.b,
                                            output);
                                } else {
                                    Settings.System.putString(d.this.c.getContentResolver(), d.this.b,
                                            output);
                                }
                            } catch (Exception e) {

                            }
                        }

                        if ((type & 0x10) > 0) {
                            cv.L(d.this.c, d.this.b, output);
                        }
                        if ((type & 0x100) > 0) {
                            SharedPreferences sp = d.this.c.getSharedPreferences("SharedPreferenceAdiu",
                                    0);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString(d.this.b, output);
                            // apply() commits to memory at once and saves to disk asynchronously.
                            editor.apply();
                        }
                    }
                }
            };
            thread.start();
        } else {
            // Off the main thread the same writes run inline while the lock is held.
            String output = null;
            try {
                output = f.a(i.c(value.getBytes("UTF-8")));
            } catch (Throwable t) {

            }
            if (!TextUtils.isEmpty(output)) {
                if ((type & 0x01) > 0) {
                    try {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Settings.System.putString(c.getContentResolver(), this.b,
                                    output);
                        } else {
                            Settings.System.putString(c.getContentResolver(), this.b,
                                    output);
                        }
                    } catch (Exception e) {

                    }
                }
                if ((type & 0x10) > 0) {
                    cv.L(c, this.b, output);
                }
                if ((type & 0x100) > 0) {
                    SharedPreferences sp = c.getSharedPreferences("SharedPreferenceAdiu",
                            0);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(this.b, output);
                    editor.apply();
                }
            }
        }
    }

}
