/*
 * The base class drives it through setContentViewId, hasTitleBar and initView. initView does all
 * the work, while handleMessage and initData stay empty. The picture shown comes from an earlier
 * launch: this run only requests the ad and passes its picture URL to the download service. It
 * leaves after a fixed delay whether or not that request has answered.
 */
package com.quavidor.sywl.syd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.SerializableUtils;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.quavidor.sywl.syd.bean.AdListJson;
import com.quavidor.sywl.syd.bean.Splash;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.task.DownloadFileService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The launcher: shows the splash picture that DownloadFileService saved last time (or a plain
 * one), asks for the splash ad so that the next start shows it, then opens MainActivity with
 * what a push put in the "bundle" extra.
 */
public class SplashActivity extends ImmersionBaseActivity {

    /**
     * Delay in milliseconds before MainActivity opens.
     */
    private static final long SHOW_MILLIS = 2000;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message message) {
    }

    @Override
    protected void initView() {
        // Two saved preferences name a directory and a file holding a serialized Splash. If either
        // is empty or the file is missing, the layout's own image stays.
        String dir = (String) AppSharePreferenceMgr.get(this, "screen_key", "");
        String name = (String) AppSharePreferenceMgr.get(this, "splash_pic_key", "");
        if (StringUtils.isNotEmpty(dir) && StringUtils.isNotEmpty(name) && new File(dir, name).exists()) {
            Splash splash = (Splash) SerializableUtils.readObject(new File(dir, name));
            // The record only points at the image file, so that file must exist too.
            if (splash != null && splash.getSavePath() != null && new File(splash.getSavePath()).exists()) {
                ((ImageView) findViewById(R.id.iv_splash)).setImageBitmap(BitmapFactory.decodeFile(splash.getSavePath()));
            }
        }
        getSplashAd();
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMain();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void initData() {
    }

    private void getSplashAd() {
        Map<String, String> params = new HashMap<>();
        // The sign entry is computed from every entry put before it, the shared parameters
        // included, so it must stay the last one put.
        params.put("mch_id", MCH_ID);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("ad_category_id", SPLASH_AD_CATEGORY_ID);
        params.putAll(getCommHttpParmas());
        params.put("sign", ParamsSortUtils.keySort(params));
        OkGo.post(WrapUrl.wrap(AD_LIST_PATH)).tag(this).params(params).execute(new JsonCallback<AdListJson>() {
            @Override
            public void onSuccess(AdListJson adListJson, Call call, Response response) {
                // Only a reply with code "00000" and data counts; any other reply is dropped
                // without notice.
                if (adListJson == null || !"00000".equals(adListJson.getCode()) || adListJson.getData() == null) {
                    return;
                }
                List<AdListJson.DataBean.Data> list = adListJson.getData().getList();
                // Only the first ad's picture is used. The service is started from the application
                // context, which outlives this activity.
                if (list != null && !list.isEmpty() && StringUtils.isNotEmpty(list.get(0).getPic_path())) {
                    Intent intent = new Intent(getApplicationContext(), DownloadFileService.class);
                    intent.putExtra("splash", new Splash(list.get(0).getPic_path()));
                    getApplicationContext().startService(intent);
                }
            }
        });
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Copies what a push put in the "bundle" extra into MainActivity's intent; finish() keeps
        // the splash screen out of the back stack.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }
}
