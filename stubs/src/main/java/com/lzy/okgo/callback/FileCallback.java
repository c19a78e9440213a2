/*
 * Stand-in for OkGo 2.x's FileCallback: writes the reply body to a file and reports progress on
 * the main thread. Without a folder it uses the app's cache folder "download"; without a file
 * name, the address's last path segment.
 */
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        // Without a folder, this defaults to the app's cache folder. The library defaults to a
        // download folder on external storage.
        File dir = new File(destFileDir != null ? destFileDir
                : new File(OkGo.getContext().getCacheDir(), "download").getPath());
        dir.mkdirs();
        String name = destFileName;
        if (name == null) {
            // Takes the name only from the address's last path segment. The library first looks
            // for a Content-Disposition header name.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File file = new File(dir, name);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                final long current = done;
                final long speed = current * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                // Posts one progress update for every read. The library throttles its updates by
                // time.
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(current, total, total > 0 ? current * 1f / total : 0, speed);
                    }
                });
            }
        }
        return file;
    }
}
