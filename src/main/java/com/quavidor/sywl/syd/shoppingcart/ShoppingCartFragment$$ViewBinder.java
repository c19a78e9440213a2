/*
 * Copies sixteen views from the shopping-cart layout into the fragment's package-visible fields,
 * and clears them again. bind looks up each id through the ButterKnife Finder against obj, the
 * source that holds the inflated views, and casts the found View to the field's declared type.
 * unbind sets the same sixteen fields back to null. The ids and types here must match the @Bind
 * annotations in ShoppingCartFragment, because a mismatch only shows up when bind runs.
 */
package com.quavidor.sywl.syd.shoppingcart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;

/**
 * The bound T lets one binder fill any subclass of ShoppingCartFragment, since it writes only
 * fields declared in that class.
 */
public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * Each pair of lines is one lookup followed by one cast. The quoted string only names the
     * field in the error ButterKnife raises when the id is absent or the view has another type, so
     * it should stay in step with the field name.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object obj)
    {
        // One local is reused for every lookup; it only carries each result from findRequiredView
        // to the matching castView call.
        View view;
        view = (View)finder.findRequiredView(obj, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout)finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View)finder.findRequiredView(obj, R.id.ll_line, "field 'llLine'");
        target.llLine = (LinearLayout)finder.castView(view, R.id.ll_line, "field 'llLine'");
        view = (View)finder.findRequiredView(obj, R.id.iv_no_network, "field 'ivNoNetwork'");
        target.ivNoNetwork = (ImageView)finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
        view = (View)finder.findRequiredView(obj, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
        target.tvRefreshBtn = (TextView)finder.castView(view, R.id.tv_refresh_btn, "field 'tvRefreshBtn'");
        view = (View)finder.findRequiredView(obj, R.id.ll_not_network, "field 'llNotNetwork'");
        target.llNotNetwork = (LinearLayout)finder.castView(view, R.id.ll_not_network, "field 'llNotNetwork'");
        view = (View)finder.findRequiredView(obj, R.id.rl_no_network, "field 'rlNoNetwork'");
        target.rlNoNetwork = (RelativeLayout)finder.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'");
        view = (View)finder.findRequiredView(obj, R.id.iv_no_accredit, "field 'ivNoAccredit'");
        target.ivNoAccredit = (ImageView)finder.castView(view, R.id.iv_no_accredit, "field 'ivNoAccredit'");
        view = (View)finder.findRequiredView(obj, R.id.tv_accredit_btn, "field 'tvAccreditBtn'");
        target.tvAccreditBtn = (TextView)finder.castView(view, R.id.tv_accredit_btn, "field 'tvAccreditBtn'");
        view = (View)finder.findRequiredView(obj, R.id.ll_not_accredit, "field 'llNotAccredit'");
        target.llNotAccredit = (LinearLayout)finder.castView(view, R.id.ll_not_accredit, "field 'llNotAccredit'");
        view = (View)finder.findRequiredView(obj, R.id.rl_no_accredit, "field 'rlNoAccredit'");
        target.rlNoAccredit = (RelativeLayout)finder.castView(view, R.id.rl_no_accredit, "field 'rlNoAccredit'");
        view = (View)finder.findRequiredView(obj, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView)finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = (View)finder.findRequiredView(obj, R.id.rl_hint_layout, "field 'rlHintLayout'");
        target.rlHintLayout = (RelativeLayout)finder.castView(view, R.id.rl_hint_layout, "field 'rlHintLayout'");
        // The layout element for wv_goucart must be the project's CustomWebView or a subclass of
        // it, or this cast fails when binding.
        view = (View)finder.findRequiredView(obj, R.id.wv_goucart, "field 'wvGoucart'");
        target.wvGoucart = (CustomWebView)finder.castView(view, R.id.wv_goucart, "field 'wvGoucart'");
        view = (View)finder.findRequiredView(obj, R.id.fl_content, "field 'flContent'");
        target.flContent = (FrameLayout)finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = (View)finder.findRequiredView(obj, R.id.rl_content, "field 'rlContent'");
        target.rlContent = (RelativeLayout)finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = (View)finder.findRequiredView(obj, R.id.tv_back, "field 'tvBack'");
        target.tvBack = (TextView)finder.castView(view, R.id.tv_back, "field 'tvBack'");
    }

    /**
     * Nulls every field that bind filled, so the fragment keeps no view references once its views
     * are released. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T shoppingcartfragment)
    {
        shoppingcartfragment.rlTitle = null;
        shoppingcartfragment.llLine = null;
        shoppingcartfragment.ivNoNetwork = null;
        shoppingcartfragment.tvRefreshBtn = null;
        shoppingcartfragment.llNotNetwork = null;
        shoppingcartfragment.rlNoNetwork = null;
        shoppingcartfragment.ivNoAccredit = null;
        shoppingcartfragment.tvAccreditBtn = null;
        shoppingcartfragment.llNotAccredit = null;
        shoppingcartfragment.rlNoAccredit = null;
        shoppingcartfragment.tvDelete = null;
        shoppingcartfragment.rlHintLayout = null;
        shoppingcartfragment.wvGoucart = null;
        shoppingcartfragment.flContent = null;
        shoppingcartfragment.rlContent = null;
        shoppingcartfragment.tvBack = null;
    }
}
