/*
 * Looks up the detail page's eight views by resource id, casts each one to its field type and
 * stores it on the target activity. unbind clears the same eight fields, which drops the target's
 * references to those views once binding ends. Each field is bound with one findRequiredView call
 * followed by one castView call, so a layout that is missing a view, or has one of the wrong type,
 * fails during bind.
 */
package com.quavidor.sywl.syd.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView.CustomRecycleView;
import com.quavidor.sywl.syd.R;

@SuppressWarnings("unchecked")
public class CommodityParticularsActivity$$ViewBinder<T extends com.quavidor.sywl.syd.home.activity.CommodityParticularsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is cast and stored before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted text names
        // the field in that error. castView does the same when the view is not the field's type.
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.cb_collects, "field 'cbCollects'");
        target.cbCollects = finder.castView(view, R.id.cb_collects, "field 'cbCollects'");
        view = finder.findRequiredView(source, R.id.rl_goto, "field 'rlGoto'");
        target.rlGoto = finder.castView(view, R.id.rl_goto, "field 'rlGoto'");
        view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
        target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
        target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
        view = finder.findRequiredView(source, R.id.tv_go_hint, "field 'tvGoHint'");
        target.tvGoHint = finder.castView(view, R.id.tv_go_hint, "field 'tvGoHint'");
        view = finder.findRequiredView(source, R.id.crlv_commodity_particulars, "field 'crlvCommodityParticulars'");
        target.crlvCommodityParticulars = finder.castView(view, R.id.crlv_commodity_particulars, "field 'crlvCommodityParticulars'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so any view added to bind needs a matching line
        // here.
        target.llShare = null;
        target.cbCollects = null;
        target.rlGoto = null;
        target.tvCouponPrice = null;
        target.tvBack = null;
        target.tvIcon = null;
        target.tvGoHint = null;
        target.crlvCommodityParticulars = null;
    }
}
