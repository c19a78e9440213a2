/*
 * Binds the ten annotated view fields of AdActivity to their views in the layout, and clears them
 * again. bind runs the same find-then-cast pair for each field, in order. unbind sets every one of
 * those fields back to null. Each field's layout id must exist and hold the right view type, or
 * bind fails at that field.
 */
package com.quavidor.sywl.syd.home.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.quavidor.sywl.syd.R;

/**
 * Type parameter T lets the binder also serve subclasses of AdActivity, because their inherited
 * fields are assigned the same way.
 */
public class AdActivity$$ViewBinder<T extends AdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws if the id is not in the source, and the quoted field description
        // goes into the error message so the failing field can be identified.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        // castView converts the view to the field's declared type, here TextView, and fails with
        // the same description on a type mismatch.
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.iv_ad_image, "field 'ivAdImage'");
        target.ivAdImage = finder.castView(view, R.id.iv_ad_image, "field 'ivAdImage'");
        view = finder.findRequiredView(source, R.id.tv_hot_recommend_title, "field 'tvHotRecommendTitle'");
        target.tvHotRecommendTitle = finder.castView(view, R.id.tv_hot_recommend_title, "field 'tvHotRecommendTitle'");
        view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend'");
        target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
        view = finder.findRequiredView(source, R.id.ll_top_search, "field 'llTopSearch'");
        target.llTopSearch = finder.castView(view, R.id.ll_top_search, "field 'llTopSearch'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
        target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
        view = finder.findRequiredView(source, R.id.plmrlv_commodity, "field 'plmrlvCommodity'");
        target.plmrlvCommodity = finder.castView(view, R.id.plmrlv_commodity, "field 'plmrlvCommodity'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all ten fields bound above so the activity stops referencing its views; any field
        // added to bind needs a matching line here.
        target.tvCancel = null;
        target.tvTitleName = null;
        target.rlTitle = null;
        target.ivAdImage = null;
        target.tvHotRecommendTitle = null;
        target.rlRecommend = null;
        target.llTopSearch = null;
        target.toolbar = null;
        target.appbarLayout = null;
        target.plmrlvCommodity = null;
    }
}
