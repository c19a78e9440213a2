/*
 * Connects the six view fields of DiscountCouponActivity to their views in the layout and releases
 * them again. bind looks up each id in source through the finder, then casts the view to the
 * field's type and assigns it. unbind sets the same six fields back to null so the activity no
 * longer holds the views.
 */
package com.quavidor.sywl.syd.home.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;

    public class DiscountCouponActivity$$ViewBinder<T extends com.quavidor.sywl.syd.home.activity.DiscountCouponActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
        /**
         * findRequiredView fails with an error naming the quoted field when the id is absent from
         * source. castView reports the same way when the view is not of the field's type. Fields
         * are filled in declaration order, each lookup reusing the one local view.
         */
        @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.wv_discount_coupon, "field 'wvDiscountCoupon'");
            target.wvDiscountCoupon = finder.castView(view, R.id.wv_discount_coupon, "field 'wvDiscountCoupon'");
            view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
            target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
            view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
            target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
            view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
            target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
            view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
            target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
            view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
            target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        }
        /**
         * Clears exactly the fields bind assigned; the activity must not touch them afterwards, or
         * it gets a NullPointerException.
         */
        @Override public void unbind(T target) {
            target.wvDiscountCoupon = null;
            target.tvCancel = null;
            target.tvTitleName = null;
            target.rlTitle = null;
            target.tvShare = null;
            target.progressBar = null;
        }
    }
