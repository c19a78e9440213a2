/*
 * Starts an app-update download. downloadForAutoInstall queues the file with the system
 * DownloadManager at a path on external storage. It records that path and the returned download id
 * in public static fields, so other code can match the finished download. If setting up the
 * request throws, it falls back to downloadForWebView, which passes the URL to an app that handles
 * ACTION_VIEW.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class AppDownloadUtils {
    /**
     * Set only when external storage is mounted; otherwise it keeps null or the path from an
     * earlier call.
     */
    public static String downloadUpdateApkFilePath;
    private static final String TAG = AppDownloadUtils.class.getSimpleName();
    /**
     * 下载新版本工具
     */
    public static long downloadUpdateApkId = -1;

    public static void downloadForWebView(Context context, String downloadUrl) {

        Uri uri = Uri.parse(downloadUrl); //Uri.parse函数可以把字符串转换成URI
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service or application
        // context, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void downloadForAutoInstall(Context context,
                                              String downloadUrl, String fileName, String downloadTitleName) {
        // A null or empty URL returns quietly: nothing is queued and both static fields keep their
        // previous values.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            Uri uri = Uri.parse(downloadUrl); //Uri.parse函数可以把字符串转换成URI
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri); //用来下载文件
            request.setVisibleInDownloadsUi(true);
            request.setTitle(downloadTitleName);

            // When storage is not mounted, the only result is a log entry; there is no download
            // and no fallback to viewing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断SDcard是否存在
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                downloadUpdateApkFilePath = sdPath + File.separator + fileName;
                // Removes a file left under the same name by an earlier download; the boolean
                // result is ignored.
                deleteFile(downloadUpdateApkFilePath);
                Uri fileUri = Uri.fromFile(new File(downloadUpdateApkFilePath));
                request.setDestinationUri(fileUri);
                downloadUpdateApkId = downloadManager.enqueue(request);
            } else {
                Log.i(TAG, "没有SD卡");
            }

        } catch (Exception e) {
            // Any exception while building or queuing the request, for example DownloadManager
            // rejecting a URL that is not HTTP or HTTPS, hands the URL to downloadForWebView
            // instead.
            e.printStackTrace();
            downloadForWebView(context, downloadUrl);
        }

    }

    /**
     * Returns false when the file does not exist or could not be deleted.
     */
    private static boolean deleteFile(String fileStr) {
        File file = new File(fileStr);
        //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        return file.delete();
    }

}
