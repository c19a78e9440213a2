/*
 * Stacks a SwipeRefreshLayout holding a CustomRecycleView above a footer text. The isRefresh and
 * isLoadMore flags keep the two kinds of load apart: load-more starts only while neither flag is
 * set, and a refresh only while no load-more runs. The listener's onRefresh or onLoadMore fires
 * once per start. The caller must end each load with setPullLoadMoreCompleted, or a load-more with
 * setLoadMoreOrGone(false), before another can start.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with pull-to-refresh at the top and load-more when it is scrolled to its end.
 * setPullLoadMoreCompleted ends either.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final CustomRecycleView recyclerView;
    private final TextView footerView;
    private PullLoadMoreListener pullLoadMoreListener;
    private AddScrollRecycleViewListener addScrollListener;
    private OnScrollRlvOrAppbarListener scrollRlvOrAppbarListener;
    /**
     * Set when a refresh starts. Besides blocking load-more, it makes the touch listener swallow
     * touches until it is cleared.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean scrollEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new CustomRecycleView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 lets the list take all the height the footer leaves.
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 24, 0, 24);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while a load-more runs or when there is no listener, and
                // the spinner is stopped at once.
                if (isLoadMore || pullLoadMoreListener == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isRefresh = true;
                pullLoadMoreListener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (scrollRlvOrAppbarListener != null) {
                    scrollRlvOrAppbarListener.onscrolled(view, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (addScrollListener != null) {
                    // Reports the first visible position on every scroll callback.
                    addScrollListener.onScroll(firstVisiblePosition());
                }
                // Starts load-more only on a downward scroll, once the last visible item is the
                // adapter's last: with 20 items, reaching position 19 triggers it. An adapter must
                // be set before the list scrolls.
                if (dy > 0 && !isRefresh && !isLoadMore && pullLoadMoreListener != null
                        && lastVisiblePosition() >= recyclerView.getAdapter().getItemCount() - 1) {
                    isLoadMore = true;
                    footerView.setVisibility(VISIBLE);
                    pullLoadMoreListener.onLoadMore();
                }
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be dragged while scrolling
                // is disabled or a refresh runs.
                return !scrollEnable || isRefresh;
            }
        });
    }

    /**
     * For a staggered grid this is the first span's first visible item, not the smallest of them.
     * Any manager other than a staggered grid or a LinearLayoutManager or its subclass fails the
     * cast.
     */
    private int firstVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            return first.length == 0 ? 0 : first[0];
        }
        return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Takes the largest position over the spans: spans ending at 17 and 19 give 19, and
            // the result is -1 if no span reports one.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the vertical LinearLayoutManager set in the constructor.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Same as setLayoutManager.
     */
    public void setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLinearLayout() {
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setStaggeredGridLayout(int spanCount) {
        // A vertical staggered grid with the given column count.
        setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    public void setScrollPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void addItemDecortion() {
        recyclerView.addItemDecortion();
    }

    public void removeItemdoction() {
        recyclerView.removeItemdoction();
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.pullLoadMoreListener = listener;
    }

    /** 结束刷新和加载更多 */
    public void setPullLoadMoreCompleted() {
        // Clearing both flags is what lets the next refresh or load-more start.
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
        footerView.setVisibility(GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Setting true blocks both refresh and load-more without showing the footer.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /** 显示加载更多的底部视图，或隐藏它并结束加载更多 */
    public void setLoadMoreOrGone(boolean show) {
        footerView.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            isLoadMore = false;
        }
    }

    public void addScrollListener(AddScrollRecycleViewListener listener) {
        this.addScrollListener = listener;
    }

    public void setOnScrollRlvOrAppbarListener(OnScrollRlvOrAppbarListener listener) {
        this.scrollRlvOrAppbarListener = listener;
    }

    public void setScrollEnable(boolean enable) {
        // Only touch dragging is affected; setScrollPosition still moves the list.
        this.scrollEnable = enable;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollRlvOrAppbarListener {
        void onscrolled(RecyclerView recyclerView, int newState);
    }
}
