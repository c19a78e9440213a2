/*
 * Stores strings on disk in an "ACache" folder under the app cache directory, with one file per
 * key. Every call to get builds a new instance. put writes the whole value as UTF-8, getAsString
 * reads it back through StreamTool, and remove deletes the file. I/O failures are logged and
 * swallowed instead of thrown.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A string disk cache: one file per key in the app's cache directory.
 */
public final class AppACache {

    private final File cacheDir;

    private AppACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Runs on every construction; a folder that already exists is left as it is.
        cacheDir.mkdirs();
    }

    public static AppACache get(Context context) {
        return new AppACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // Keys with equal hashCode values map to the same file; for example "Aa" and "BB" both
        // hash to 2112.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            AppLogMessageMgr.i(e.getMessage());
        }
    }

    /** 没有缓存时返回 null */
    public String getAsString(String key) {
        File file = file(key);
        // A missing file means nothing is stored under this key, so null is returned without
        // opening a stream.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return StreamTool.decodeStream(in);
        } catch (IOException e) {
            AppLogMessageMgr.i(e.getMessage());
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
