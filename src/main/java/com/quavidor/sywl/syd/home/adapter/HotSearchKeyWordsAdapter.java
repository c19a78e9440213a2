/*
 * Shows search history entries as rows of keyword text on top of BaseQuickAdapter, which owns the
 * data list and calls convert with each entry it binds. Three constructors mirror the base class:
 * a layout with data, data alone, or a layout alone.
 */
package com.quavidor.sywl.syd.home.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.HistorySearch;

import java.util.List;

public class HotSearchKeyWordsAdapter extends BaseQuickAdapter<HistorySearch, BaseViewHolder> {

    private Context mContext;
    private List<HistorySearch> mDatas;

    /**
     * Only this constructor stores the list in mDatas; the other two leave mDatas null.
     */
    public HotSearchKeyWordsAdapter(@LayoutRes int layoutResId, @Nullable List<HistorySearch> data) {
        super(layoutResId, data);
        mDatas = data;
    }

    public HotSearchKeyWordsAdapter(@Nullable List<HistorySearch> data) {
        super(data);
    }

    public HotSearchKeyWordsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    /**
     * Writes the entry's keywords into tv_search_keyword; a null entry leaves the row untouched.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistorySearch historySearch) {
        if (historySearch != null) {
            baseViewHolder.setText(R.id.tv_search_keyword, historySearch.getKeyWords());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private HotSearchKeyWordsAdapter.OnItemClickListener onItemClickListener;
}
