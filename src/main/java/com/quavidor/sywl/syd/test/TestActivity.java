/*
 * A test screen built on BaseActivity. onCreate parses a fixed JSON array of keyword objects with
 * Gson into HistorySearch items and logs each one. initView sets a fixed APK URL and queues it
 * with DownloadManager, over Wi-Fi only, into the app's external Downloads folder. downLoadApkFile
 * is a second path: it downloads with OkGo to external storage or the cache directory, and on
 * failure shows a dialog whose confirm button retries. The mDownLoadUrl field ties the two
 * download methods and the retry together.
 */
package com.quavidor.sywl.syd.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.HistorySearch;
import com.quavidor.sywl.syd.common.BaseActivity;
import com.fensato.abrahamcaijin.commonutil.AppFileMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.SdCardUtil;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class TestActivity extends BaseActivity {
    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    public Activity getActivity() {
        return TestActivity.this;
    }

    @Override
    protected void initData() {

    }

    /**
     * Shared by down(), downLoadApkFile and the retry button; null until initView or
     * downLoadApkFile sets it.
     */
    String mDownLoadUrl = null;
    @Override
    protected void initView() {
        mDownLoadUrl = "http://img03.apphost.example/zg.apk";
        // down() reads mDownLoadUrl, so the URL must be assigned first; Uri.parse(null) would
        // throw.
        down();
    }

    /**
     * Target folder for downLoadApkFile: either the external storage root or the cache directory.
     */
    String saveUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String json  = "[{\"keyWords\":\"男装\"},"
                +"{\"keyWords\":\"母婴\"},"
                +"{\"keyWords\":\"美食\"}"+"]";

        Gson gson = new Gson();
        // With this fixed input the result is a three-element array. Each element is an object
        // with a keyWords field, which Gson maps to HistorySearch by field name.
        JsonArray jsonarray = gson.fromJson(json,JsonArray.class);
        HistorySearch m = null;
        if (jsonarray==null||!jsonarray.isJsonArray()){
            return ;
        }else {
            // Runs three times here, once for each keyword object, and logs each parsed item.
            for (int i = 0;i< jsonarray.size();i++){
                JsonElement je = jsonarray.get(i);
                m = gson.fromJson(je,HistorySearch.class);
                Log.i("test",m.toString());
            }
        }
    }

    /**
     * Turns off lint's API-level check for the Request calls below, such as
     * setNotificationVisibility.
     */
    @SuppressLint("NewApi")
    private void down() {
        Request r  = new Request(Uri.parse(mDownLoadUrl));
        // Wi-Fi only and no roaming: on mobile data the download waits in the queue until Wi-Fi is
        // available.
        r.setAllowedNetworkTypes(Request.NETWORK_WIFI);
        r.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
        r.setTitle("下载");
        r.setDescription("今日头条正在下载");
        r.setAllowedOverRoaming(false);

        //设置文件存放目录
        r.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "mydown");
        // The file is saved as "mydown" with no extension, in the app-specific external Downloads
        // folder.
        DownloadManager downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);  //系统服务
        // The id that enqueue returns is discarded, so this screen cannot later query or cancel
        // the download.
        downManager.enqueue(r);
    }
    private void downLoadApkFile(String downLoadUrl) {
        // Saves the URL first so that the retry button can call this method again with the same
        // address.
        mDownLoadUrl = downLoadUrl;
        boolean storageAvailable = SdCardUtil.isSdCardAvailable();
        if (storageAvailable) {
            saveUrl = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            // Falls back to the app cache directory when SdCardUtil reports that the SD card is
            // unavailable.
            saveUrl = AppFileMgr.CACHE_DIRECTORY;
        }

        // Only an empty folder path stops the download; the toast asks the user to free storage
        // space.
        if (StringUtils.isEmpty(saveUrl)) {
            ToastUtils.show(this, "请清理sd卡容量，安装包无法下载");
            return;
        }
        // The "test" tag groups this request, so OkGo can cancel it by that tag.
        GetRequest getFile = OkGo.get(downLoadUrl).tag("test");
        // Saves the download as a file named "zigou" inside saveUrl.
        getFile.execute(new FileCallback(saveUrl, "zigou") {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(File file, Exception e) {
                super.onAfter(file, e);
            }

            // Nothing is done on success; the file stays where FileCallback wrote it.
            @Override
            public void onSuccess(File file, Call call, Response response) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
               AppLogMessageMgr.i(tag, "----------下载错误："+e.toString());
                AlertDialog.Builder dialog = new AlertDialog.Builder(TestActivity.this.getActivity());
                dialog.setMessage("下载失败，请重试");
                dialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface paramDialogInterface,
                                                int paramInt) {
                                paramDialogInterface.dismiss();
                            }
                        });
                dialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface paramDialogInterface,
                                                int paramInt) {
                                // A retry reruns the whole method, which chooses the folder again.
                                // Each new failure shows another dialog, so the user can keep
                                // retrying.
                                downLoadApkFile(mDownLoadUrl);
                            }
                        });
                dialog.show();
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize,
                                         float progress, long networkSpeed) {
                AppLogMessageMgr.i(tag, "当前下载的字节："
                        + "------>" + currentSize + "\\n " + "总共下载的字节数"
                        + totalSize + "当前进度：--------->" + progress);
                // progress is a fraction, and the cast truncates, so 0.375 becomes 37.
                int currentProgress = (int) (progress * 100);
            }
        });

    }
}
