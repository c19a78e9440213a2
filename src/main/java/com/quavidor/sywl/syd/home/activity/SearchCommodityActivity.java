/*
 * Drives the product search screen: it shows hot keywords from the server and the search history
 * cached on the device, and while the user types it swaps that panel for a paged list of keyword
 * suggestions. initView fills the input from the intent, requests hot keywords, loads history
 * cached under "histroy_search", and wires the text watcher and the click listeners. Each of the
 * five search triggers (search button, keyboard action, suggestion, history item, hot item) stamps
 * a HistorySearch with the current time and saves it through addKeyWords. It then passes the
 * keyword under "kewords" to AppActivitySkipUtil.skipAnotherActivityFinishActivity for
 * SearchKeyWordsCommodityActivity. The field temp holds the last text seen by the watcher and is
 * shared by the search button and the pull handlers.
 */
package com.quavidor.sywl.syd.home.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quavidor.sywl.baseperject.popwindow.SearchListAdapter;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.HistorySearch;
import com.quavidor.sywl.syd.bean.KeyWordsJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.home.adapter.HotSearchAdapter;
import com.quavidor.sywl.syd.home.adapter.HotSearchKeyWordsAdapter;
import com.fensato.abrahamcaijin.commonutil.AppACache;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchCommodityActivity extends ImmersionBaseActivity {
    /**
     * Same spelling as the literal "kewords" key that every launch below puts in its params map;
     * the literals are not tied to this constant, so a rename must touch them all.
     */
    public static final String BUND_KEY = "kewords";
    /**
     * One value serves three roles: the OkGo request tag cancelled in onPause, the analytics page
     * name, and the log tag.
     */
    private static final String TAG = SearchCommodityActivity.class.getSimpleName();
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.search_input)
    EditText searchInput;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    //搜索内容监听textwatch
    private CharSequence temp;
    /**
     * Suggestion page number. It is reset to 1 on each text change or refresh and incremented by
     * onLoadMore before its request, so two load-mores after typing ask for page 3.
     */
    private int page = 1;
    @Bind(R.id.history_hint)
    TextView historyHint;
    @Bind(R.id.rlv_history_search)
    RecyclerView rlvHistorySearch;
    @Bind(R.id.history_search)
    LinearLayout historySearch;
    @Bind(R.id.hot_hint)
    TextView hotHint;
    @Bind(R.id.rlv_hot_search)
    RecyclerView rlvHotSearch;
    @Bind(R.id.hot_search)
    LinearLayout hotSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.plmrlv_keywordlist)
    PullLoadMoreRecyclerView plmrlvKeywordlist;
    /**
     * Backing list for searchListAdapter; null until the first non-empty suggestion response, then
     * replaced by the list handed to initRlv.
     */
    private List<String> mSearchAntistops;
    private SearchListAdapter searchListAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    private HotSearchKeyWordsAdapter mHistroySearchAdapter;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    /**
     * In-memory history shared with the history adapter and rewritten by addKeyWords, kept sorted
     * newest first.
     */
    private List<HistorySearch> hastorySearchList;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    private List<String> hotSearchList;
    @Bind(R.id.btn_delete_history)
    Button btnDeleteHistory;
    @Bind(R.id.rl_hastory_line)
    RelativeLayout rlHastoryLine;
    /**
     * Keyword from the "searchkeyword" intent extra, used only to prefill the input.
     */
    private String mSearchKeyWrods;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_commodity;
    }

    /**
     * Returns this instance; the keyboard listener uses it to reach the currently focused view.
     */
    @Override
    public Activity getActivity() {
        return SearchCommodityActivity.this;
    }

    @Override
    protected void initData() {

    }

    /**
     * Paired with onPageEnd in onPause under the same TAG so analytics sees one page visit per
     * start/pause cycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent, which isNotEmpty filters out.
        mSearchKeyWrods = getIntent().getStringExtra("searchkeyword");
        if (StringUtils.isNotEmpty(mSearchKeyWrods)) {
            searchInput.setText(mSearchKeyWrods);
            // Puts the cursor after the prefilled text. Setting temp lets the search button work
            // without further typing, and because the watcher is added below, this setText
            // requests no suggestions.
            searchInput.setSelection(mSearchKeyWrods.length());
            temp = mSearchKeyWrods;
        }
        // Passes false for both flags, so the response takes the normal-load branch and builds the
        // hot grid through initHotRLv.
        getHotSearch(1, false, false);
        //加载历史记录
        getHistoryKeyList();
        //通过搜索内容观察动态获取数据
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text onTextChanged last received; afterTextChanged reads it to choose
                // between the two panels.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //通过判断temp来实现数据的展示还是隐藏，

                if (temp == null) {

                    plmrlvKeywordlist.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    // Empty text shows the hot/history panel again and empties the suggestion
                    // list. The adapter is only touched when the list exists, because initRlv
                    // creates both together.
                    if (temp.length() < 1) {
                        plmrlvKeywordlist.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        if (mSearchAntistops != null) {
                            mSearchAntistops.clear();
                            searchListAdapter.notifyDataSetChanged();
                        }
                    }
                    // Any non-empty text restarts paging and issues a fresh normal-load request.
                    // INVISIBLE keeps the panel's space in the layout, unlike GONE.
                    if (temp.length() > 0) {
                        plmrlvKeywordlist.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.INVISIBLE);
                        page = 1;
                        getAntistops(1, false, false, temp.toString());
                    }
                }

            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reads temp, not the EditText, so it searches whatever text the
                // watcher last recorded.
                if (temp == null || temp.length() == 0) {
                    ToastUtils.show(SearchCommodityActivity.this, "亲,请输入搜索内容");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("kewords", temp.toString());
                    // The list is created lazily because addKeyWords only merges the entry into a
                    // non-null list before saving.
                    if (hastorySearchList == null) {
                        hastorySearchList = new ArrayList<>();
                    }
                    HistorySearch historySearch = new HistorySearch();
                    historySearch.setKeyWords(temp.toString());
                    historySearch.setTimeStamp(System.currentTimeMillis());
                    addKeyWords(historySearch);
                    AppActivitySkipUtil.skipAnotherActivityFinishActivity(SearchCommodityActivity.this, SearchKeyWordsCommodityActivity.class, params);
                }

            }
        });
        //监听键盘回车键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Hides the keyboard first, then reads the input directly. It returns true whether or
            // not a search started, so the key event is always consumed.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String searchkey = searchInput.getText().toString();

                if (StringUtils.isNotEmpty(searchkey)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("kewords", searchkey);
                    if (hastorySearchList == null) {
                        hastorySearchList = new ArrayList<>();
                    }
                    HistorySearch historySearch = new HistorySearch();
                    historySearch.setKeyWords(searchkey);
                    historySearch.setTimeStamp(System.currentTimeMillis());
                    addKeyWords(historySearch);
                    AppActivitySkipUtil.skipAnotherActivityFinishActivity(SearchCommodityActivity.this, SearchKeyWordsCommodityActivity.class, params);

                } else {
                    ToastUtils.show(SearchCommodityActivity.this, "亲,请输入搜索内容");
                }
                return true;
            }
        });
        // Asks before wiping the history. The positive button only dismisses the dialog; the
        // negative button, labelled as confirm, performs the delete.
        btnDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(SearchCommodityActivity.this);
                dialog.setMessage("确认要删除全部历史吗？");
                dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the cached entry, then clears the list in place so the adapter,
                        // which holds this same list object from initHistoryRlv, redraws as empty.
                        AppACache.get(SearchCommodityActivity.this).remove("histroy_search");
                        if (hastorySearchList != null) {
                            hastorySearchList.clear();
                            if (mHistroySearchAdapter != null) {
                                mHistroySearchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both request methods tag with TAG, so this cancels pending suggestion and hot-keyword
        // requests together, and their callbacks do not run while paused.
        OkGo.getInstance().cancelTag(TAG);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 请求关键字
     */
    private void getAntistops(int page, final boolean isRefresh, final boolean isMore, String keywords) {
        // The local page parameter shadows the field. The timestamp and the base class's common
        // parameters go into the map before signing.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        params.put("timestamp", currentTimes);
        params.putAll(getCommHttpParmas());
        params.put("keywords", keywords);
        params.put("page", page + "");
        params.put("limit", "20");
        AppLogMessageMgr.i("请求前参数----->" + params.toString());
        //参数给sign加密
        String sign = ParamsSortUtils.keySort(params);
        params.put("sign", sign);
        // Same endpoint as getHotSearch; the "keywords" parameter is what turns it into a
        // suggestion query.
        String url = WrapUrl.wrap("/Api/Search/getKeyWords.html");
        OkGo.post(url)
                .tag(TAG)
                .params(params)
                .execute(new JsonCallback<KeyWordsJson>() {
                    // Only onSuccess is overridden here, unlike getHotSearch, which also shows a
                    // network message in onError.
                    @Override
                    public void onSuccess(KeyWordsJson keyWordsJson, Call call, Response response) {
                        if (keyWordsJson != null) {
                            String code = keyWordsJson.getCode();
                            String message = keyWordsJson.getMessage();
                            // Calling equals on the literal means a null code counts as failure
                            // instead of throwing; any other code shows the server's message.
                            if ("00000".equals(code)) {
                                // isRefresh is checked before isMore, so a call with both flags
                                // true behaves as a refresh that rebuilds the adapter.
                                if (isRefresh) {
                                    //刷新
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            // Replaces the suggestion list and builds a new
                                            // adapter, so scroll position and old pages are
                                            // discarded.
                                            initRlv(keyWrodList);
                                        } else {
                                            ToastUtils.show(SearchCommodityActivity.this, message);
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }
                                } else if (isMore) {
                                    //加载更多
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            // Appends the page to the end of the shared list; with
                                            // 20 items shown and a full page of 20 returned, the
                                            // list holds 40.
                                            if (mSearchAntistops != null && searchListAdapter != null) {
                                                mSearchAntistops.addAll(mSearchAntistops.size(), keyWrodList);
                                                searchListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            ToastUtils.show(SearchCommodityActivity.this, "没有更多数据");
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }

                                } else {
                                    //正常加载
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            // Clears the previous list before initRlv swaps in the
                                            // new one. An empty result changes nothing and shows
                                            // no toast, so the earlier suggestions stay visible.
                                            if (mSearchAntistops != null) {
                                                mSearchAntistops.clear();
                                            }
                                            initRlv(keyWrodList);
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }
                                }
                            } else {
                                ToastUtils.show(SearchCommodityActivity.this, message);
                            }

                        }

                    }
                });
    }

    /**
     * Builds a fresh adapter and listeners on each call; the listeners close over keyWords, which
     * is the same object as mSearchAntistops until the next call.
     */
    private void initRlv(final List<String> keyWords) {
        mSearchAntistops = keyWords;
        searchListAdapter = new SearchListAdapter(this, mSearchAntistops, R.layout.item_search_listlayout);
        plmrlvKeywordlist.setAdapter(searchListAdapter);
        plmrlvKeywordlist.setLinearLayout();
        searchListAdapter.setOnArrowOnClickListener(new SearchListAdapter.OnArrowOnClickListener() {
            @Override
            public void onClickArrow(int position) {
                // setText fires the text watcher, so tapping the arrow also requests suggestions
                // for the chosen keyword.
                searchInput.setText(mSearchAntistops.get(position));
            }
        });
        searchListAdapter.setOnItemOnClickListener(new SearchListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the clicked keyword in keyWords, which also holds pages appended by
                // load-more because that branch grows this same list.
                String searchk = keyWords.get(position);
                if (StringUtils.isNotEmpty(searchk)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("kewords", searchk);
                    if (hastorySearchList == null) {
                        hastorySearchList = new ArrayList<>();
                    }
                    HistorySearch historySearch = new HistorySearch();
                    historySearch.setKeyWords(searchk);
                    historySearch.setTimeStamp(System.currentTimeMillis());
                    addKeyWords(historySearch);
                    AppActivitySkipUtil.skipAnotherActivityFinishActivity(SearchCommodityActivity.this, SearchKeyWordsCommodityActivity.class, params);
                }
            }
        });
        plmrlvKeywordlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts at page 1 and uses the refresh branch, which rebuilds the
                // adapter from the returned page.
                if (temp != null) {
                    page = 1;
                    getAntistops(1, true, false, temp.toString());
                }
            }

            @Override
            public void onLoadMore() {
                // page is incremented even when temp is null and no request is sent.
                page++;
                if (temp != null) {
                    getAntistops(page, false, true, temp.toString());
                }
            }
        });

    }

    /**
     * 初始化历史记录
     */
    private void getHistoryKeyList() {
        // Reads the history cached as a JSON array string. A missing cache gives null, which Gson
        // turns into a null array, so the loop is skipped.
        if (hastorySearchList == null) {
            hastorySearchList = new ArrayList<>();
        }
        String histroySearch = AppACache.get(this).getAsString("histroy_search");
        AppLogMessageMgr.i(TAG, "获取到的历史缓存数据是：" + histroySearch);
        Gson gson = new Gson();
        JsonArray jsonarray = gson.fromJson(histroySearch, JsonArray.class);
        if (jsonarray != null && jsonarray.isJsonArray()) {
            for (int i = 0; i < jsonarray.size(); i++) {
                JsonElement je = jsonarray.get(i);
                // Each element is mapped to a HistorySearch separately, and null results are
                // skipped rather than added.
                HistorySearch hs = gson.fromJson(je, HistorySearch.class);
                if (hs != null) {
                    hastorySearchList.add(hs);
                }
            }
        }
        AppLogMessageMgr.i(TAG, "搜索历史列表：" + hastorySearchList.toString());
        // Sorts and trims before showing. With no saved history initHistoryRlv is not called, so
        // mHistroySearchAdapter stays null, which the delete handler checks for.
        if (hastorySearchList != null && hastorySearchList.size() > 0) {
            searchKeyWordSequencing(hastorySearchList);
            initHistoryRlv(hastorySearchList);
        }
    }

    /**
     * 保存历史搜索关键字
     *
     * @param historySearch
     */
    private void addKeyWords(HistorySearch historySearch) {
        // Drops any entry with the same keyword and appends the new one, which sorting then moves
        // to the front. For example, [a at t3, b at t2] with b searched at t5 becomes [b at t5, a
        // at t3].
        if (hastorySearchList != null) {
            //获取之前数据的目的是判断是否有重复的
            for (int i = 0; i < hastorySearchList.size(); i++) {

                if (historySearch.getKeyWords().equals(hastorySearchList.get(i).getKeyWords())) {
                    hastorySearchList.remove(i);
                }
            }
            hastorySearchList.add(historySearch);
        }
        // Sorts the list in place and saves all of it as JSON under the same key getHistoryKeyList
        // reads and the delete handler removes.
        List<HistorySearch> list = searchKeyWordSequencing(hastorySearchList);
        Gson gson = new Gson();
        String re = gson.toJson(list);
        AppLogMessageMgr.i(TAG, "保存的数据：" + re);
        AppACache.get(this).put("histroy_search", re);
    }

    /***
     * 搜索关键字进行排序
     * @param historySearches
     */
    private List<HistorySearch> searchKeyWordSequencing(List<HistorySearch> historySearches) {
        if (historySearches == null) {
            return null;
        } else {
            // Comparing o2 to o1 orders by descending timestamp, newest first; Long.compare avoids
            // the overflow a subtraction cast to int could cause.
            Collections.sort(historySearches, new Comparator<HistorySearch>() {
                @Override
                public int compare(HistorySearch o1, HistorySearch o2) {
                    int diff = Long.compare(o2.getTimeStamp(), o1.getTimeStamp());
                    return diff;
                }
            });
            // Entries past index 15 are removed only when the list holds more than 15; with 17
            // entries, index 16 goes and 16 remain.
            if (historySearches.size() > 15) {
                for (int i = 0; i < historySearches.size(); i++) {
                    if (i > 15) {
                        historySearches.remove(i);
                    }
                }
            }
            return historySearches;
        }
    }

    /**
     * Makes the field point at the given list, shows the history row only when there is something
     * in it, and lays the keywords out three per row.
     */
    private void initHistoryRlv(final List<HistorySearch> data) {
        hastorySearchList = data;
        if (hastorySearchList != null && hastorySearchList.size() > 0) {
            rlHastoryLine.setVisibility(View.VISIBLE);
        } else {
            rlHastoryLine.setVisibility(View.GONE);
        }
        mHistroySearchAdapter = new HotSearchKeyWordsAdapter(R.layout.item_search_layout, hastorySearchList);
        rlvHistorySearch.setAdapter(mHistroySearchAdapter);
        rlvHistorySearch.setLayoutManager(new GridLayoutManager(this, 3));
        mHistroySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (hastorySearchList != null) {
                    // Re-saving a picked history keyword gives it a new timestamp, so it comes
                    // first the next time history loads.
                    if (hastorySearchList.size() >= i) {
                        if (hastorySearchList.get(i) != null) {
                            String keyword = hastorySearchList.get(i).getKeyWords();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("kewords", keyword);
                            if (hastorySearchList == null) {
                                hastorySearchList = new ArrayList<>();
                            }
                            HistorySearch historySearch = new HistorySearch();
                            historySearch.setKeyWords(keyword);
                            historySearch.setTimeStamp(System.currentTimeMillis());
                            addKeyWords(historySearch);
                            AppActivitySkipUtil.skipAnotherActivityFinishActivity(SearchCommodityActivity.this, SearchKeyWordsCommodityActivity.class, params);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the hot list and adapter on each call, in the same three-column grid as history.
     */
    private void initHotRLv(final List<String> keyWords) {
        hotSearchList = keyWords;
        mHotSearchAdapter = new HotSearchAdapter(this, hotSearchList, R.layout.item_search_layout);
        rlvHotSearch.setAdapter(mHotSearchAdapter);
        rlvHotSearch.setLayoutManager(new GridLayoutManager(this, 3));
        mHotSearchAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A picked hot keyword is also written to history before leaving the screen.
                String keyword = hotSearchList.get(position);
                HashMap<String, String> params = new HashMap<>();
                params.put("kewords", keyword);
                if (hastorySearchList == null) {
                    hastorySearchList = new ArrayList<>();
                }
                HistorySearch historySearch = new HistorySearch();
                historySearch.setKeyWords(keyword);
                historySearch.setTimeStamp(System.currentTimeMillis());
                addKeyWords(historySearch);
                AppActivitySkipUtil.skipAnotherActivityFinishActivity(SearchCommodityActivity.this, SearchKeyWordsCommodityActivity.class, params);
            }
        });
    }

    /**
     * 热门搜索
     */
    private void getHotSearch(int page, final boolean isRefresh, final boolean isMore) {
        // Same endpoint and signing as getAntistops, but without a "keywords" parameter. The only
        // call in this class passes false for both flags.
        String currentTimes = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("mch_id", "100001");
        if (StringUtils.isNotEmpty(currentTimes)) {
            params.put("timestamp", currentTimes);
        }
        params.putAll(getCommHttpParmas());
        params.put("page", page + "");
        params.put("limit", "20");
        //参数给sign加密
        String sign = ParamsSortUtils.keySort(params);
        params.put("sign", sign);
        String url = WrapUrl.wrap("/Api/Search/getKeyWords.html");
        OkGo.post(url)
                .tag(TAG)
                .params(params)
                .execute(new JsonCallback<KeyWordsJson>() {
                    @Override
                    public void onSuccess(KeyWordsJson keyWordsJson, Call call, Response response) {
                        if (keyWordsJson != null) {
                            String code = keyWordsJson.getCode();
                            String message = keyWordsJson.getMessage();
                            if ("00000".equals(code)) {
                                // The refresh and normal-load branches both rebuild the hot grid
                                // through initHotRLv from the returned keywords.
                                if (isRefresh) {
                                    //刷新
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            initHotRLv(keyWrodList);
                                        } else {
                                            ToastUtils.show(SearchCommodityActivity.this, message);
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }
                                } else if (isMore) {
                                    //加载更多
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            if (mHotSearchAdapter != null) {
                                                mHotSearchAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            ToastUtils.show(SearchCommodityActivity.this, "没有更多数据");
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }

                                } else {
                                    //正常加载
                                    KeyWordsJson.Data data = keyWordsJson.getData();
                                    if (data != null) {
                                        List<KeyWordsJson.Data.DataList> dataLists = data.getList();
                                        if (dataLists != null && dataLists.size() > 0) {
                                            List<String> keyWrodList = new ArrayList<String>();
                                            for (int i = 0; i < dataLists.size(); i++) {
                                                keyWrodList.add(dataLists.get(i).getKeywords());
                                            }
                                            initHotRLv(keyWrodList);
                                        }
                                    } else {
                                        ToastUtils.show(SearchCommodityActivity.this, message);
                                    }
                                }
                            } else {
                                ToastUtils.show(SearchCommodityActivity.this, message);
                            }

                        }

                    }

                    // After the base callback handles the error, the base activity's network
                    // message is shown, so a failed hot-keyword load is reported to the user.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showNetWorkMessage();
                    }
                });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * ButterKnife.bind runs after super.onCreate, so the views are found only if the layout is set
     * by then; the bound fields are null before this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
