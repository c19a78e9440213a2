/*
 * Binds the search screen's views to the activity's fields, and later clears those fields. bind
 * looks up each view by its resource id in the given source through the Finder, casts it to the
 * field's type and stores it on the target. unbind sets the same fifteen fields back to null. bind
 * must run before any code reads these fields, and after unbind those fields are null again.
 */
package com.quavidor.sywl.syd.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;

/**
 * The type parameter lets one binder fill any SearchCommodityActivity or subclass, because the
 * fields it writes are declared on that class with package access.
 */
public class SearchCommodityActivity$$ViewBinder<T extends SearchCommodityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is cast and stored at
        // once, so it only matters between a findRequiredView call and the castView call that
        // follows it.
        View view;
        // A required lookup means the layout must contain this id, or ButterKnife throws; the
        // quoted description names the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        // castView converts the found view to the declared field type, here TextView; a view of
        // another type fails with the same field description.
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
        target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.history_hint, "field 'historyHint'");
        target.historyHint = finder.castView(view, R.id.history_hint, "field 'historyHint'");
        view = finder.findRequiredView(source, R.id.rlv_history_search, "field 'rlvHistorySearch'");
        target.rlvHistorySearch = finder.castView(view, R.id.rlv_history_search, "field 'rlvHistorySearch'");
        view = finder.findRequiredView(source, R.id.history_search, "field 'historySearch'");
        target.historySearch = finder.castView(view, R.id.history_search, "field 'historySearch'");
        view = finder.findRequiredView(source, R.id.hot_hint, "field 'hotHint'");
        target.hotHint = finder.castView(view, R.id.hot_hint, "field 'hotHint'");
        view = finder.findRequiredView(source, R.id.rlv_hot_search, "field 'rlvHotSearch'");
        target.rlvHotSearch = finder.castView(view, R.id.rlv_hot_search, "field 'rlvHotSearch'");
        view = finder.findRequiredView(source, R.id.hot_search, "field 'hotSearch'");
        target.hotSearch = finder.castView(view, R.id.hot_search, "field 'hotSearch'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
        // The keyword list is the project's PullLoadMoreRecyclerView, so the view with this id in
        // the layout must be that custom class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.plmrlv_keywordlist, "field 'plmrlvKeywordlist'");
        target.plmrlvKeywordlist = finder.castView(view, R.id.plmrlv_keywordlist, "field 'plmrlvKeywordlist'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.btn_delete_history, "field 'btnDeleteHistory'");
        target.btnDeleteHistory = finder.castView(view, R.id.btn_delete_history, "field 'btnDeleteHistory'");
        view = finder.findRequiredView(source, R.id.rl_hastory_line, "field 'rlHastoryLine'");
        target.rlHastoryLine = finder.castView(view, R.id.rl_hastory_line, "field 'rlHastoryLine'");
    }

    /**
     * Nulling the fields drops the activity's references to the views; code that runs after unbind
     * must not touch them.
     */
    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.searchInput = null;
        target.tvSearch = null;
        target.historyHint = null;
        target.rlvHistorySearch = null;
        target.historySearch = null;
        target.hotHint = null;
        target.rlvHotSearch = null;
        target.hotSearch = null;
        target.rlSearch = null;
        target.plmrlvKeywordlist = null;
        target.flContent = null;
        target.llContent = null;
        target.btnDeleteHistory = null;
        target.rlHastoryLine = null;
    }
}
