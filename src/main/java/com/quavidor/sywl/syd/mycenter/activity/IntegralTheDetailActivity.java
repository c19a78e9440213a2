/*
 * Shows a paged list of the user's score records with pull-to-refresh and load-more. initView sets
 * the title, installs both listeners and sends the first request. Every request goes through
 * getIntegralTheDetails, which builds signed POST parameters from the stored login token and sends
 * them tagged with this activity. A refresh rebuilds the list through initRlv, and a load-more
 * appends to mList. currentPage is the page counter shared by both listeners and the error
 * callback, and pending tagged requests are cancelled in onPause.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntegralContentJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.mycenter.adapter.IntegralContentAdapter;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *@description: 积分明细列表
 */

public class IntegralTheDetailActivity extends ImmersionBaseActivity {

    /**
     * Used as the page name for the paired onPageStart and onPageEnd analytics calls.
     */
    public static final String TAG = IntegralTheDetailActivity.class.getSimpleName();

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rlv_integral)
    CustomRecycleView rlvIntegral;
    @Bind(R.id.srfl_refresh)
    SmartRefreshLayout srflRefresh;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Replaced on every refresh that returns rows; load-more only notifies the current instance.
     */
    private IntegralContentAdapter integralContentAdapter;
    /**
     * The same list object the adapter was built with, so appending to it and calling
     * notifyDataSetChanged adds rows. It stays null until a refresh returns data, and until then
     * load-more results are dropped.
     */
    private List<IntegralContentJson.Data.DataList> mList;

    /**
     * 1-based page number: reset to 1 on refresh, raised before each load-more, lowered again when
     * that load-more fails.
     */
    private int currentPage = 1;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_integral_the_detail;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public Activity getActivity() {
        return IntegralTheDetailActivity.this;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitleName.setText("积分明细");

        //下拉刷新、上拉加载监听
        srflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves before the request so it asks for the next page, e.g. after
                // page 1 it sends page "2".
                currentPage++;
                getIntegralTheDetails("1", "1", currentPage, true, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page.
                currentPage = 1;
                getIntegralTheDetails("1", "1", currentPage, false, true);
            }
        });
        // The first load runs as a refresh so that a non-empty result builds the list and adapter.
        getIntegralTheDetails("1", "1", currentPage, false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels the requests tagged with this activity in getIntegralTheDetails.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    /**
     * 初始化列表
     */
    private void initRlv(List<IntegralContentJson.Data.DataList> dataLists) {
        // Creates a new adapter and layout manager each time, so rows from earlier pages are
        // dropped rather than merged.
        mList = dataLists;
        integralContentAdapter = new IntegralContentAdapter(R.layout.item_intergral_detail_layout, mList, IntegralTheDetailActivity.this);
        rlvIntegral.setLayoutManager(new LinearLayoutManager(IntegralTheDetailActivity.this));
        rlvIntegral.setAdapter(integralContentAdapter);
    }

    private void visableNoData() {
        tvNoData.setVisibility(View.VISIBLE);
    }

    private void dismissNoData() {
        tvNoData.setVisibility(View.GONE);
    }

    /**
     * 我的积分明细
     */
    private void getIntegralTheDetails(String scoreType, String uid, int currentPage, boolean isLoadMore, boolean isRefresh) {

        // The scoreType argument is sent as "sort".
        String url = WrapUrl.wrap("/Api/Score/getCostScoreList.html");
        String timeMillis = String.valueOf(System.currentTimeMillis());
        //获取用户登录信息
        Map<String, String> parmas = new HashMap<>();
        parmas.put("mch_id", "100001");
        // Added after mch_id, so a common parameter with the same key would replace it.
        parmas.putAll(getCommHttpParmas());
        // An empty default means a user with no stored token takes the else branch and is sent to
        // login with no request.
        String loginToken = (String) AppSharePreferenceMgr.get(IntegralTheDetailActivity.this, "login_token", "");
        if (StringUtils.isNotEmpty(loginToken)) {
            parmas.put("token", loginToken);
            parmas.put("timestamp", timeMillis);
            parmas.put("api_version", "1");
            parmas.put("type", "2");
            parmas.put("sort", scoreType);
            // Page size is fixed, and page is the counter's value, e.g. after two load-mores from
            // a refresh it sends "3".
            parmas.put("limit", "20");//每页显示的条数
            parmas.put("page", currentPage + "");//当前获取第几页数据
            //生成签名
            String jsonSign = ParamsSortUtils.keySort(parmas);
            parmas.put("sign", jsonSign);//"数据签名"
            OkGo.<IntegralContentJson>post(url)
                    .params(parmas)
                    .tag(this)//
                    .execute(new JsonCallback<IntegralContentJson>() {

                        @Override
                        public void onSuccess(IntegralContentJson integralContentJson, Call call, Response response) {
                            // A null body changes nothing here, and onAfter still stops the
                            // spinners.
                            if (null != integralContentJson) {
                                String code = integralContentJson.getCode();
                                String message = integralContentJson.getMessage();

                                // Only the code "00000" leads to list handling, and every other
                                // code shows the server message.
                                if ("00000".equals(code)) {
                                    IntegralContentJson.Data data = integralContentJson.getData();
                                    if (null != data) {
                                        List<IntegralContentJson.Data.DataList> aList = data.getList();
                                        if (null != aList && aList.size() > 0) {
                                            // Refresh is checked first, so a refresh result always
                                            // rebuilds the list even if mList already exists.
                                            if (isRefresh) {
                                                initRlv(aList);
                                            } else if (isLoadMore && null != mList) {
                                                // Inserting at mList.size() appends the new page
                                                // after the rows already shown.
                                                mList.addAll(mList.size(), aList);
                                                integralContentAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // 集合为空
                                            if (isRefresh) {
                                                // On load-more an empty page keeps the current rows
                                                // and only shows the message.
                                                visableNoData();
                                            }
                                            Toast.makeText(IntegralTheDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // 解析对象为空
                                        if (isRefresh) {
                                            visableNoData();
                                        }
                                        Toast.makeText(IntegralTheDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (isRefresh) {
                                        visableNoData();
                                    }
                                    Toast.makeText(IntegralTheDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onAfter(IntegralContentJson integralContentJson, Exception e) {
                            super.onAfter(integralContentJson, e);
                            // Both finish calls run whichever gesture started the request, so the
                            // header or footer stops spinning after success and after error alike.
                            srflRefresh.finishLoadmore();
                            srflRefresh.finishRefresh();
                        }

                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // The empty view is hidden before each request and shown again only by
                            // a failure or empty result.
                            dismissNoData();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed load-more gives its page back, so the next one asks for it again.
                            if (isLoadMore) {
                                IntegralTheDetailActivity.this.currentPage--;
                            }
                            // Shown on failure for load-more too, on top of the rows already
                            // loaded.
                            visableNoData();
                            // The empty view's text depends on the connection, and a toast is
                            // added only when there is no network.
                            if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                                ToastUtils.show(getActivity(), getString(R.string.not_network_hint));
                                tvNoData.setText("无网络");
                            } else {
                                tvNoData.setText("暂无积分明细");
                            }
                        }
                    });
        } else {
            // The login screen opens instead of sending a request, and the refresh spinner is not
            // finished on this path.
            AppActivitySkipUtil.skipToActivity(getActivity(), LoginToActivity.class);
        }
    }
}
