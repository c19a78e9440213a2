/*
 * A background IntentService receives a Splash object in the "splash" extra and downloads the file
 * at getBurl() with an OkGo POST. On success it stores the local path in the Splash and serializes
 * the object under a directory taken from SharedPreferences, or under AppFileMgr.CACHE_DIRECTORY
 * on the first run. It then saves that directory's path and name under "screen_key" and
 * "splash_pic_key". onHandleIntent only starts the asynchronous request; the results arrive later
 * in the FileCallback, and failures are only logged.
 */
package com.quavidor.sywl.syd.task;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.quavidor.sywl.syd.bean.Splash;
import com.fensato.abrahamcaijin.commonutil.AppFileMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.SerializableUtils;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadFileService extends IntentService{
    /**
     * The extra key that callers must use when they put the Splash into the Intent.
     */
    private static final String SPLASH = "splash";

    public DownloadFileService(String name) {
        super(name);
    }
    /**
     * Android creates services through a no-argument constructor, so this is the one used when the
     * service is started from its manifest entry.
     */
    public DownloadFileService(){
        super("");
    }
    @Override
    public IBinder onBind(Intent intent) {
        // The service is meant to be started, not bound; any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if(intent!=null){
            // getSerializableExtra returns null when the extra is missing, and then nothing is
            // downloaded.
            Splash  mScreen = (Splash) intent.getSerializableExtra(SPLASH);
            AppLogMessageMgr.i("DownLoadFile----","实现下载功能"+mScreen);
            if(mScreen != null){
                downLoadImage(mScreen);
            }
        }
    }
    private void downLoadImage(final Splash mScreen) {
        if(mScreen==null){
            return;
        }
        // execute is asynchronous, so onHandleIntent returns at once and these callback methods
        // run later. The no-argument FileCallback chooses the folder and file name itself.
        OkGo.post(mScreen.getBurl()).execute(new FileCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public File convertSuccess(Response response) throws Exception {
                return super.convertSuccess(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The response can be null when no HTTP response arrived, and then null is what
                // gets logged.
                AppLogMessageMgr.i("DownloadFile","下载失败："+response);
            }



            @Override
            public void onAfter(File file, Exception e) {
                super.onAfter(file, e);
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                String filePath = file.getAbsolutePath();   //获取文件的绝对路径
                if (StringUtils.isNotEmpty(filePath)) {
                    AppLogMessageMgr.i(DownloadFileService.class.getSimpleName(), "图片下载成功");
                    if (mScreen != null){
                        mScreen.setSavePath(filePath);
                    }

                    File splashFile = null;
                    // Reuses the directory path saved by an earlier success; an empty value falls
                    // back to the cache directory.
                    String path = (String) AppSharePreferenceMgr.get(DownloadFileService.this, "screen_key", "");
                    if (StringUtils.isEmpty(path)){
                        path = AppFileMgr.CACHE_DIRECTORY;
                    }
                    // splashFile is a directory. The object is written inside it to a file named
                    // after the directory itself, so a path of /a/cache gives /a/cache/cache.
                    splashFile = new File(path );
                    if (!splashFile.exists()){ 	//文件不存在
                        splashFile.mkdirs();	//创建多级目录
                    }

                    if(splashFile!=null) {
                        // The boolean result is ignored, so the preferences are updated even if
                        // serialization fails.
                        SerializableUtils.writeObejcet(mScreen, splashFile.getPath() + "/"
                                + splashFile.getName());
                        //存储到sharedPreferences
                        AppSharePreferenceMgr.put(
                                DownloadFileService.this, "screen_key", splashFile.getPath());
                        // Together, the two saved values rebuild the object file's path as
                        // screen_key + "/" + splash_pic_key.
                        AppSharePreferenceMgr.put(DownloadFileService.this, "splash_pic_key", splashFile.getName());
                    }
                }else {
                    AppLogMessageMgr.i(DownloadFileService.class.getSimpleName(), "图片下载失败");
                }
            }
        });
    }
}
