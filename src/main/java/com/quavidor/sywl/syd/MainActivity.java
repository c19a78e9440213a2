/*
 * Main screen that hosts three tab pages (home, shopping cart, my) in a ViewPager driven by a
 * bottom tab bar, and runs an in-app update flow. initView builds the tabs and then asks the
 * server for the newest version. If the server's version code is above the installed one and a
 * download URL is present, a dialog offers the update. Accepting it requests storage permission,
 * downloads the APK behind a progress dialog, and then offers installation through a
 * package-install intent. The version request and the download share one OkGo tag, so onPause
 * cancels both, and onResume routes push-notification ad extras to an ad screen.
 */
package com.quavidor.sywl.syd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;

import com.quavidor.sywl.baseperject.NoScrollViewPager;
import com.quavidor.sywl.baseperject.bottom.BottomTabView;
import com.quavidor.sywl.baseperject.mydialog.InstallNewVersionDialog;
import com.quavidor.sywl.baseperject.mydialog.NumberProgressDialog;
import com.quavidor.sywl.baseperject.mydialog.VersionDialog;
import com.quavidor.sywl.syd.bean.VersionJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.commonif.BackHandledInterface;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.quavidor.sywl.syd.home.HomeFragment;
import com.quavidor.sywl.syd.home.activity.AdClassActivity;
import com.quavidor.sywl.syd.home.activity.AdH5Activity;
import com.quavidor.sywl.syd.mycenter.MyFragment;
import com.quavidor.sywl.syd.shoppingcart.ShoppingCartFragment;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;
import com.fensato.abrahamcaijin.commonutil.AppExit2Back;
import com.fensato.abrahamcaijin.commonutil.AppFileMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.SdCardUtil;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends ImmersionBaseActivity implements BackHandledInterface {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Stored by setSelectedFragment; onBackPressed does not consult it and exits through
     * AppExit2Back instead.
     */
    private BaseFragment mBackHandedFragment;
    private BottomTabView bottomTabView;
    private ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Set through setOnClickChartTabViewListener and invoked each time page index 1, the cart
     * page, becomes selected; it may be null, which the call site checks.
     */
    public  OnClickChartTabViewListener mOnClicklitener;
    private BaseFragment mShoppingCartFragment;
    private boolean hadIntercept;
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void handleMessage(Message msg) {

    }
    @Override
    public Activity getActivity() {
        return this;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with MobclickAgent.onPageEnd in onPause, so the analytics library sees a matching
        // start and end for this page.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void initView() {
        //初始化底部导航
        initBottomTab();
        //获取是否是最新版本
        getAppVersion();
    }
    @Override
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(R.color.white, typedValue, true);
        int color = typedValue.data;
        return color;
    }
    private  NoScrollViewPager viewPager;

    /**
     * Fragments and tab items are added in the same order (home, cart, my), so index n in each
     * list refers to the same page.
     */
    private void initBottomTab() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        bottomTabView = (BottomTabView) findViewById(R.id.bottomTabView);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        mShoppingCartFragment=new ShoppingCartFragment();
        fragments.add(mShoppingCartFragment);

        fragments.add(new MyFragment());
        // The adapter hands back the instances already held in fragments instead of creating new
        // ones for each position.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page's view attached, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(true);
        tabItemViews.add(new BottomTabView.TabItemView(this,"首页",R.color.navgation_nomal,R.color.navgation_select,R.mipmap.home_navigation_normal,R.mipmap.home_navigation_select));
        BottomTabView.TabItemView   gouChartTabView=new BottomTabView.TabItemView(this,"购物车",R.color.navgation_nomal,R.color.navgation_select,R.mipmap.shop_navigation_nomal,R.mipmap.shop_navigation_select);
        tabItemViews.add(gouChartTabView);
        tabItemViews.add(new BottomTabView.TabItemView(this,"我的",R.color.navgation_nomal,R.color.navgation_select,R.mipmap.my_navigation_nomal,R.mipmap.my_navigation_select));
        bottomTabView.setTabItemViews(tabItemViews);
        bottomTabView.setUpWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                // Index 1 is the cart page in both lists, so selecting it notifies the registered
                // listener, if there is one.
                if (position==1){
                    if (mOnClicklitener!=null){
                        mOnClicklitener.onClicks();
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the handler must stop the same intent
        // from navigating twice.
        notifcationToIntent();
    }

    /**
     * 通知推送跳转
     */
    private void notifcationToIntent() {
        Intent intent=getIntent();
        HashMap<String,String> parms=new HashMap<>();
        // Navigation needs an ad_name extra; without one the intent is ignored.
        if (intent!=null&&intent.getStringExtra("ad_name")!=null){

            parms.put("ad_name",intent.getStringExtra("ad_name"));
            // Removing ad_name marks the intent as handled: getIntent returns the same object on
            // later resumes, and with ad_name gone the check above fails, so the ad screen is not
            // opened again.
            intent.removeExtra("ad_name");
            String adId=intent.getStringExtra("ad_id");
            String url=intent.getStringExtra("ad_h5_url");
            // ad_id takes precedence: if both ad_id and ad_h5_url are non-empty, only
            // AdClassActivity opens; if neither is, ad_name is dropped without navigating.
            if (adId!=null&&adId.length()>0){
                parms.put("ad_id",adId);
                AppActivitySkipUtil.skipAnotherActivity(this, AdClassActivity.class ,parms);
            }else if (url!=null&&url.length()>0){
                parms.put("ad_h5_url",url);
                AppActivitySkipUtil.skipAnotherActivity(this, AdH5Activity.class ,parms);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        //取消下载
        OkGo.getInstance().cancelTag(DOWNLOAD_KEY);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBackHandedFragment=selectedFragment;
    }
    @Override
    public void onBackPressed() {
        // Back is handed entirely to AppExit2Back.exitApp; the fragment registered through
        // setSelectedFragment is not asked first.
        AppExit2Back.exitApp(this);
    }
    public  void setOnClickChartTabViewListener(OnClickChartTabViewListener listener){
         mOnClicklitener=listener;
    }
    public   interface OnClickChartTabViewListener{
         void onClicks();
    }
    /**
     * Directory the APK is downloaded into, chosen in downLoadApkFile.
     */
    private String saveUrl;
    /**
     * 判断是否是最新版本
     */
    private void getAppVersion() {
        // The current time goes into the request as timestamp, so each signed request differs.
        String currentTime=String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTime);
        params.put("device", "android");
        params.putAll(getCommHttpParmas());
        // The signature is computed over the sorted parameters before sign itself is added, so
        // sign is not part of its own input; adding it earlier would change the signed string.
        String sign = ParamsSortUtils.keySort(params);
        params.put("sign", sign);
        String httpUrl= WrapUrl.wrap("/Api/App/getNewVersion.html");
        //使用统一的tag，便于取消请求
        GetRequest getRequest=OkGo.get(httpUrl).tag(DOWNLOAD_KEY) ;
        getRequest.params(params).execute(new JsonCallback<VersionJson>(){
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }
            @Override
            public void onAfter(VersionJson versionJson, Exception e) {
                super.onAfter(versionJson, e);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request is only logged; no dialog or retry follows in this screen.
                AppLogMessageMgr.i(tag,"请求失败");
            }
            @Override
            public void onSuccess(VersionJson versionJson, Call call, Response response) {
                if (versionJson!=null){
                    String code=versionJson.getCode();
                    // Only a response whose code equals this literal is examined further; any
                    // other code, or a null body, ends the check without showing anything.
                    if ("00000".equals(code)){
                        VersionJson.Data  data=versionJson.getData();
                        if (data!=null){
                            AppLogMessageMgr.i(tag,"版本号："+data.getVersion());
                            AppLogMessageMgr.i(tag,"版本名："+data.getVersion_name());

                        }
                       // The stored name and URL only choose which branch below runs; every branch
                       // applies the same test: local versionCode below the server version, and a
                       // non-empty download URL.
                       String mAppVersionName=(String)AppSharePreferenceMgr.get(MainActivity.this,"app_version_name","");
                        String mAppDownLoadUrl=(String)AppSharePreferenceMgr.get(MainActivity.this,"app_update_url","");
                        int versionCode=AppApplicationMgr.getVersionCode(MainActivity.this);
                        String  versionName=AppApplicationMgr.getVersionName(MainActivity.this);
                        AppLogMessageMgr.i(tag,"本地的版本号和版本名：-------->"+versionCode+"---->"+versionName);
                        String mDownLoadUrl="";
                        String mVersionCode=null;
                        if (data!=null){
                            mDownLoadUrl=data.getDownload_url();
                        }
                        if (data!=null){
                            mVersionCode=data.getVersion();
                        }
                        // mVersionCode is non-null only when data is non-null, so the
                        // data.getDownload_url() calls below never run on a null data.
                        if (!StringUtils.isEmpty(mVersionCode)){
                            // A non-numeric version string throws NumberFormatException here.
                            // Example: installed versionCode 1 and server version "2" gives 1 < 2,
                            // so the dialog appears when a download URL is present; server "1"
                            // shows nothing.
                            int newVersion=Integer.parseInt(mVersionCode);
                            if (StringUtils.isNotEmpty(mAppDownLoadUrl)&&StringUtils.isNotEmpty(mAppVersionName)){
                                if (mAppVersionName.equals(versionName)){
                                    //判断是否需要升级
                                    if (versionCode<newVersion&&StringUtils.isNotEmpty(mDownLoadUrl)){
                                        //需要升级
                                        showNewVersionDialog(data.getDownload_url());
                                    }
                                }else {
                                    if (versionCode<newVersion&&StringUtils.isNotEmpty(mDownLoadUrl)){
                                        //需要升级
                                        showNewVersionDialog(data.getDownload_url());
                                    }
                                }

                            }else {
                                //判断当前的版本是否是最新版本

                                //判断是否需要升级
                                if (versionCode<newVersion&&StringUtils.isNotEmpty(mDownLoadUrl)){
                                    //需要升级
                                    showNewVersionDialog(data.getDownload_url());
                                }
                            }
                        }
                    }
                }

            }
        });




    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards the activity restart to the home fragment at index 0; the size and instanceof
        // checks keep this from failing if the tabs were not built or their order changes.
        if (fragments!=null&&fragments.size()>0){
            Fragment fragment=fragments.get(0);
            if (fragment instanceof HomeFragment){
                HomeFragment homeFragment=(HomeFragment)fragments.get(0);
                if (homeFragment!=null){
                    homeFragment.onRestart();
                }
            }
        }
    }

    /**
     * 显示最新版本
     */
    private void showNewVersionDialog(final String downloadUrl){
        // Only the tv_sumbit view triggers work: it asks for WRITE_EXTERNAL_STORAGE and starts the
        // download only once that is granted; denial shows a toast and nothing is downloaded.
        VersionDialog versionDialog=new VersionDialog.Builder(this).dialogClickListener(new VersionDialog.OnDialogClickListener() {
            @Override
            public void onClick(final View view, Object data) {
                switch (view.getId()){
                    case R.id.tv_sumbit:
                        requestRuntimePermission(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                            @Override
                            public void geanted() {
                                downLoadApkFile(downloadUrl);
                            }

                            @Override
                            public void denied(List<String> deniedPermission) {
                                ToastUtils.show(MainActivity.this,"对不起，没有同意使用权限，不能正常使用功能");
                            }
                        });

                        break;
                }
            }
        }).build();
        versionDialog.show();
    }
    /**
     * 安装最新的安装包
     */
    private   void showInstallNewVersionApp(final   String saveUrl, final String filename){
        // Confirming with tv_sumbit passes the downloaded file's path to install, which launches
        // the system installer.
        InstallNewVersionDialog installNewVersionDialog=new InstallNewVersionDialog.Builder(this).dialogClickListener(new InstallNewVersionDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view, Object data) {
                switch (view.getId()){
                    case R.id.tv_sumbit:
                        MainActivity.this.install(MainActivity.this,saveUrl);
                        break;
                }
            }
        }).build();
        installNewVersionDialog.show();
    }
    private ProgressDialog  downLoadApkDialog;
    /**
     * Shared OkGo tag for the version request and the download, which onPause uses to cancel both.
     */
    private String DOWNLOAD_KEY="downloadfile";
    /**
     * Last requested URL, kept so the retry button in onError can restart the same download.
     */
    private  String  mDownLoadUrl;
    private  NumberProgressDialog numberProgressDialog;
    /**
     * 下载apk文件
     */
    private void downLoadApkFile(final String downLoadUrl){
        mDownLoadUrl=downLoadUrl;
        // Saves to the external storage root when an SD card is available, otherwise to
        // AppFileMgr.CACHE_DIRECTORY; an empty path aborts with a toast instead of starting the
        // request.
        boolean isFlag=SdCardUtil.isSdCardAvailable();
        if (isFlag){
            saveUrl=  Environment.getExternalStorageDirectory().getAbsolutePath();
        }else{
            saveUrl= AppFileMgr.CACHE_DIRECTORY;
        }
        if(StringUtils.isEmpty(saveUrl)){
            ToastUtils.show(this,"请清理sd卡容量，安装包无法下载");
        }else{
            //使用统一的tag，便于取消下载
            OkGo.get(downLoadUrl).tag(DOWNLOAD_KEY).execute(new FileCallback(saveUrl,"zigou") {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // The progress dialog is created before any progress callback and made
                    // non-cancelable; downloadProgress relies on it existing, because it uses the
                    // dialog without a null check.
                    numberProgressDialog=new NumberProgressDialog.Builder(MainActivity.this).build();
                    numberProgressDialog.show();
                    numberProgressDialog.setTitle("正在下载安装包，请稍等");
                    numberProgressDialog.setCancelable(false);
                }

                @Override
                public void onAfter(File file, Exception e) {
                    super.onAfter(file, e);

                }

                @Override
                public void onSuccess(File file, Call call, Response response) {
                    if (file!=null){
                        numberProgressDialog.dismiss();
                        // The install dialog receives the file's absolute path, not the directory
                        // saveUrl.
                        showInstallNewVersionApp(file.getAbsolutePath(),"zigou");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    AppLogMessageMgr.i(tag,"----------下载错误："+e.toString());
                    if (numberProgressDialog!=null){numberProgressDialog.dismiss();}
                    AlertDialog.Builder dialog= new AlertDialog.Builder(MainActivity.this);
                    dialog.setMessage("下载失败，请重试") ;
                    dialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Retry calls downLoadApkFile again with mDownLoadUrl, which repeats the
                    // directory choice and creates a new progress dialog.
                    dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downLoadApkFile(mDownLoadUrl);
                        }
                    });
                    dialog.show();
                }
                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    AppLogMessageMgr.i(tag,"当前下载的字节："+"------>"+currentSize+"\\n 总共下载的字节数"+totalSize+"当前进度："+"--------->"+progress);
                    // progress is scaled to a whole percentage for the bar; for example, 0.456
                    // becomes 45 because the int cast truncates.
                    int newProgress=(int)(progress*100);
                    numberProgressDialog.setNumberProgressBarValue(newProgress);
                }
            });
        }
    }
    /**
     * Static, so any Context can launch installation; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the installer.
     */
    public static  void  install(Context context, String apkPath){
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.gzzhe.zhhwlkj.zigou.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
