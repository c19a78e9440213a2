/*
 * Shows a full-width list of search results in a popup, backed by a pull-to-refresh, load-more
 * recycler view found in the inflated layout. The caller's list is held by reference and shared
 * with the adapter: a refresh replaces its items in place and a load-more appends to it, each
 * followed by a full adapter notify. Row taps, arrow taps, refresh and load-more are each relayed
 * through one listener held here and read when the event fires, so setters may be called after
 * construction. The inflated layout must contain the view rlv_search_list, since setup uses it at
 * once.
 */
package com.quavidor.sywl.baseperject.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quavidor.sywl.baseperject.R;
import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;

import java.util.List;

public class SearchListPopWindow extends PopupWindow {
    private PullLoadMoreRecyclerView rlv;
    private List<String> mSearchAntistops;
    private OnArrowOnClickListener onArrowOnClickListener;
    private OnItemOnClickListener onItemOnClickListener;
    private OnLoadMoreOrRefreshListener loadMoreOrRefreshListener;
    private SearchListAdapter searchListAdapter;
    private Context mContext;

    public SearchListPopWindow(Context context, List<String> searchAntistop, int layoutId) {
        super(context);
        mSearchAntistops = searchAntistop;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        rlv = (PullLoadMoreRecyclerView) view.findViewById(R.id.rlv_search_list);
        initRlv();
        //View点击其他区域可以关闭PopupWindow
        setTouchable(true);
        setFocusable(true);
        //解决点击Back键无法关闭PopupWindow
        setBackgroundDrawable(new ColorDrawable());
        //设置PopupWindow参数
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.PopWindowstyle);

        setContentView(view);
    }

    /**
     * The held list must be non-null here. Its items are replaced by the passed ones, so the
     * adapter keeps showing the held list.
     */
    public void notifyRefreshData(List<String> searchDatas) {
        mSearchAntistops.clear();
        mSearchAntistops.addAll(searchDatas);
        // The constructor's call to initRlv already sets searchListAdapter, so that call makes
        // this the notify branch; either path ends with the view showing the held list's new
        // items.
        if (searchListAdapter == null) {
            initRlv();
        } else {
            searchListAdapter.notifyDataSetChanged();
        }

    }

    private void initRlv() {
        // SearchListAdapter keeps this same list reference for binding, which is why in-place
        // edits of mSearchAntistops show up after notifyDataSetChanged.
        searchListAdapter = new SearchListAdapter(mContext, mSearchAntistops, R.layout.item_search_listlayout);

        rlv.setAdapter(searchListAdapter);

        // Each adapter callback is relayed to this popup's listener of the same kind, so callers
        // depend only on the popup's own interfaces.
        searchListAdapter.setOnArrowOnClickListener(new SearchListAdapter.OnArrowOnClickListener() {
            @Override
            public void onClickArrow(int position) {
                if (onArrowOnClickListener != null) {
                    onArrowOnClickListener.onClickArrow(position);
                }
            }
        });

        searchListAdapter.setOnItemOnClickListener(new SearchListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(position);
                }
            }
        });

        //上拉加载，下拉刷新
        rlv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (loadMoreOrRefreshListener != null) {
                    loadMoreOrRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (loadMoreOrRefreshListener != null) {
                    loadMoreOrRefreshListener.onLoadMore();
                }
            }
        });
    }

    public void onLoadMoreData(List<String> datas) {
        // With no list held, the new items are dropped and nothing is redrawn.
        if (searchListAdapter != null && mSearchAntistops != null) {
            // Inserting at size() appends: with 20 rows held and 10 new ones, the new rows take
            // positions 20 to 29 and earlier positions stay valid.
            mSearchAntistops.addAll(mSearchAntistops.size(), datas);
            searchListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The popup only forwards these gestures, so fetching data and then calling notifyRefreshData
     * or onLoadMoreData is left to the listener.
     */
    public interface OnLoadMoreOrRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnArrowOnClickListener {
        void onClickArrow(int position);
    }

    public interface OnItemOnClickListener {
        void onItemClick(int position);
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener listener) {
        this.loadMoreOrRefreshListener = listener;
    }

    public void setOnArrowOnClickListener(OnArrowOnClickListener listener) {
        this.onArrowOnClickListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        this.onItemOnClickListener = listener;
    }
}
