/*
 * Shows a screen of ad categories as tabs. initView wires the cancel, retry and list/grid toggle
 * clicks, reads the title and ad id from intent extras, then posts a signed request for the
 * categories. A successful response becomes a title array with a leading "全部" tab and a matching
 * id list that starts with ""; initTitles creates one NewAdClassFragment per id, and initTabView
 * attaches them through a pager adapter to the view pager and tab layout. Requests are tagged with
 * TAG, and onPause cancels them and ends the analytics page tracking that onStart began.
 */
package com.quavidor.sywl.syd.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.baseperject.NoScrollViewPager;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdClassJson;
import com.quavidor.sywl.syd.common.BaseFragment;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.commonif.BackHandledInterface;
import com.quavidor.sywl.syd.home.ListViewOrGridViewListener;
import com.quavidor.sywl.syd.home.adapter.AdFragmentPagerAdapter;
import com.quavidor.sywl.syd.home.fragment.NewAdClassFragment;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AdClassActivity extends ImmersionBaseActivity implements BackHandledInterface {

    /**
     * Serves as both the OkGo request tag and the analytics page name, so onPause can cancel the
     * requests this screen started.
     */
    private static final String TAG = AdClassActivity.class.getSimpleName();

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tablayout_class)
    TabLayout tablayoutClass;
    @Bind(R.id.vp_class_ad)
    NoScrollViewPager vpClassAd;
    @Bind(R.id.rb_check_list_grid)
    ImageView rbCheckListGrid;
    @Bind(R.id.tv_error_content)
    TextView tvErrorContent;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * True after a toggle click that loaded the grid icon, false after one that loaded the list
     * icon.
     */
    private boolean isGridlayout = false;
    /**
     * Taken from the "ad_id" extra. When it is empty the request omits ad_id, but the value is
     * still handed to every fragment.
     */
    private String mAdId;

    private ArrayList<BaseFragment> listFragments;
    private AdFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * initTitles overwrites this with each fragment it creates, so it holds the last one until
     * setSelectedFragment replaces it.
     */
    private BaseFragment mBackHandedFragment;
    private ListViewOrGridViewListener mListViewOrGridViewListener;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ad_class;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);//在onStart()中开始页面统计

    }

    @Override
    protected void initView() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the error text sends the category request again.
        tvErrorContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdClassInformation();
            }
        });

        rbCheckListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGridlayout) {
                    Glide.with(AdClassActivity.this)
                            .load(R.mipmap.list_listview)
                            .into(rbCheckListGrid);
                    isGridlayout = false;
                } else {
                    isGridlayout = true;
                    Glide.with(AdClassActivity.this)
                            .load(R.mipmap.list_gridview)
                            .into(rbCheckListGrid);
                }
                // Stays null until the first successful response. A toggle before that point only
                // swaps the icon.
                if (listFragments != null) {
                    for (BaseFragment fragment : listFragments) {
                        if (fragment != null) {
                            fragment.onClickCheck();
                        }
                    }
                }
            }
        });
        // The title is set only when the extra is non-empty; otherwise the layout's own text
        // stays.
        String titleName = getIntent().getStringExtra("ad_name");
        if (StringUtils.isNotEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        mAdId = getIntent().getStringExtra("ad_id");
        getAdClassInformation();
    }

    private void getAdClassInformation() {

        String currentTimes = String.valueOf(System.currentTimeMillis());
        // Empty string is the default when no user id has been saved.
        String userId = (String) AppSharePreferenceMgr.get(this, "user_id", "");

        HashMap parms = new HashMap<>();
        parms.put("mch_id", "100001");
        parms.put("timestamp", currentTimes);
        /*******用户登录接收返回的userId时，userId存在值，反之未登录状态不需要传递参数******/
        if (StringUtils.isNotEmpty(userId)) {
            parms.put("user_id", userId);
        }
        parms.put("version", AppApplicationMgr.getVersionName(this));
        // Common keys are merged after the entries above, so any key with the same name replaces
        // the value put earlier.
        parms.putAll(getCommHttpParmas());
        //接口版本号
        parms.put("api_version", 2);
        //广告id
        if (StringUtils.isNotEmpty(mAdId)) {
            parms.put("ad_id", mAdId);
        }
        //签名算法
        parms.put("sign", ParamsSortUtils.keySort(parms));

        String url = WrapUrl.wrap("/Api/Product/getAdProductCategory.html");
        PostRequest getAdTwoCategory = OkGo.post(url)
                .tag(TAG)
                .params(parms);
        getAdTwoCategory.execute(new JsonCallback<AdClassJson>() {
            @Override
            public void onAfter(AdClassJson adClassJson, Exception e) {
                super.onAfter(adClassJson, e);
                dismissLoadingView(true);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(AdClassJson adClassJson, Call call, Response response) {
                // A null body leaves the screen unchanged and shows no message.
                if (adClassJson != null) {
                    String code = adClassJson.getCode();
                    String message = adClassJson.getMessage();
                    List<AdClassJson.Data> data = adClassJson.getData();
                    // "00000" is the success code. Any other code shows the server's message.
                    if ("00000".equals(code)) {
                        if (data != null && data.size() > 0) {
                            // One extra slot holds the leading "全部" tab. Example: for categories A
                            // and B, titles become ["全部","A","B"] and the ids become ["",idA,idB],
                            // so index 0 is the tab with an empty category id.
                            String[] titles = new String[data.size() + 1];
                            List<String> categoryIds = new ArrayList<>();
                            titles[0] = "全部";
                            categoryIds.add("");
                            for (int i = 0; i < data.size(); i++) {
                                titles[i + 1] = data.get(i).getName();
                                categoryIds.add(data.get(i).getId());
                            }
                            initTitles(titles, categoryIds);
                        } else if (data != null && data.size() == 0) {
                            String[] titles = new String[1];
                            List<String> categoryIds = new ArrayList<>();
                            titles[0] = "全部";
                            categoryIds.add("");
                            initTitles(titles, categoryIds);
                        } else {
                            ToastUtils.show(AdClassActivity.this, message);
                        }
                    } else {
                        ToastUtils.show(AdClassActivity.this, message);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failures show the network message, which leaves tvErrorContent available as the
                // retry target.
                showNetWorkMessage();
            }
        });
    }

    private void initTitles(String[] titles, List<String> categoryIds) {
        if (titles != null && titles.length > 0) {
            listFragments = new ArrayList<BaseFragment>();
            // The loop runs over categoryIds, which the caller builds with the same length as
            // titles, so each tab gets exactly one fragment.
            for (int i = 0; i < categoryIds.size(); i++) {
                mBackHandedFragment = new NewAdClassFragment();
                mBackHandedFragment.setAdCatetoryId(categoryIds.get(i));
                mBackHandedFragment.setAdId(mAdId);
                listFragments.add(mBackHandedFragment);
            }
            initTabView(titles, listFragments);
        }
    }

    /**
     * titles与fragments长度一致
     */
    private void initTabView(String[] titles, List<BaseFragment> fragments) {
        // The adapter pairs titles and fragments by index, so both must have the same length.
        myFragmentPagerAdapter = new AdFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpClassAd.setAdapter(myFragmentPagerAdapter);
        if (titles != null && titles.length > 0) {
            // A limit equal to the tab count keeps every page's fragment alive instead of
            // recreating it on swipe. For example, three tabs give a limit of 3.
            vpClassAd.setOffscreenPageLimit(titles.length);//设置缓存fragment
        } else {
            vpClassAd.setOffscreenPageLimit(20);
        }
        // false turns swiping between pages on.
        vpClassAd.setNoScroll(false);
        // This runs after setAdapter, so the tabs take their labels from the adapter's page
        // titles.
        tablayoutClass.setupWithViewPager(vpClassAd);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels in-flight category requests, so a response that arrives after pausing builds no
        // tabs. Nothing reissues the request on resume; only the error-text tap sends it again.
        OkGo.getInstance().cancelTag(TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    public void setmListViewOrGridViewListener(ListViewOrGridViewListener mListViewOrGridViewListener) {
        this.mListViewOrGridViewListener = mListViewOrGridViewListener;
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

}
