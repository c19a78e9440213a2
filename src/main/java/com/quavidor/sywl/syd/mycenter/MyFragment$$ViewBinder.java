/*
 * Looks up each of the fragment's views in the inflated layout by resource id, casts it to the
 * declared type of the matching MyFragment field and assigns it. It also attaches a click listener
 * to every view that MyFragment.onClick handles. bind runs from MyFragment.onCreateView through
 * ButterKnife.bind, and unbind runs from onDestroyView through ButterKnife.unbind, so the fields
 * are non-null only between those two calls. All clickable views share the one onClick handler,
 * whose switch tells them apart by view id.
 */
package com.quavidor.sywl.syd.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.syd.R;

/**
 * The type parameter lets one binder fill in a MyFragment subclass instance as well, since it only
 * touches fields and onClick declared on MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed from onCreateView. findRequiredView throws if the id is absent,
   * and the quoted description names the field in that error. A layout missing any of these ids
   * therefore fails here, at bind time, rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached to whatever view it
    // holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.user_header_image, "field 'userHeaderImage'");
    target.userHeaderImage = finder.castView(view, R.id.user_header_image, "field 'userHeaderImage'");
    view = finder.findRequiredView(source, R.id.tv_current_id_hint, "field 'tvCurrentIdHint'");
    target.tvCurrentIdHint = finder.castView(view, R.id.tv_current_id_hint, "field 'tvCurrentIdHint'");
    view = finder.findRequiredView(source, R.id.tv_current_number, "field 'tvCurrentNumber'");
    target.tvCurrentNumber = finder.castView(view, R.id.tv_current_number, "field 'tvCurrentNumber'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.login_hint, "field 'loginHint'");
    target.loginHint = finder.castView(view, R.id.login_hint, "field 'loginHint'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The description names both the field and the method because this id also gets a click
    // listener, so a missing view breaks both.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them after the first click. A fast double tap therefore cannot open
    // the same screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view, which MyFragment.onClick switches on by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_login, "field 'rlNoLogin' and method 'onClick'");
    target.rlNoLogin = finder.castView(view, R.id.rl_no_login, "field 'rlNoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_view_tab, "field 'rlViewTab'");
    target.rlViewTab = finder.castView(view, R.id.rl_view_tab, "field 'rlViewTab'");
    view = finder.findRequiredView(source, R.id.account_number, "field 'accountNumber' and method 'onClick'");
    target.accountNumber = finder.castView(view, R.id.account_number, "field 'accountNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_accredit, "field 'taobaoAccredit' and method 'onClick'");
    target.taobaoAccredit = finder.castView(view, R.id.taobao_accredit, "field 'taobaoAccredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_ram, "field 'clearRam' and method 'onClick'");
    target.clearRam = finder.castView(view, R.id.clear_ram, "field 'clearRam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clock, "field 'clock' and method 'onClick'");
    target.clock = finder.castView(view, R.id.clock, "field 'clock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_unlogin, "field 'tvGoUnlogin' and method 'onClick'");
    target.tvGoUnlogin = finder.castView(view, R.id.tv_go_unlogin, "field 'tvGoUnlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Has no listener; its text is written by MyFragment.getRamSize.
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    target.loadingViewRootLayout = finder.castView(view, R.id.loading_view_root_layout, "field 'loadingViewRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_goaccred, "field 'tvGoaccred'");
    target.tvGoaccred = finder.castView(view, R.id.tv_goaccred, "field 'tvGoaccred'");
    view = finder.findRequiredView(source, R.id.rl_signin, "field 'rlSignin' and method 'onClick'");
    target.rlSignin = finder.castView(view, R.id.rl_signin, "field 'rlSignin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visit, "field 'rlVisit' and method 'onClick'");
    target.rlVisit = finder.castView(view, R.id.rl_visit, "field 'rlVisit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_intergral, "field 'rlIntergral' and method 'onClick'");
    target.rlIntergral = finder.castView(view, R.id.rl_intergral, "field 'rlIntergral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired to the same onClick, where this id starts TestActivity.
    view = finder.findRequiredView(source, R.id.test, "field 'test' and method 'onClick'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // Bound last and given no listener.
    view = finder.findRequiredView(source, R.id.pzv_my, "field 'pzvMy'");
    target.pzvMy = finder.castView(view, R.id.pzv_my, "field 'pzvMy'");
  }

  /**
   * Sets to null each of the 26 fields assigned in bind, in the same order, so the fragment drops
   * its references to the destroyed view tree. The listeners are not removed and go away with
   * their views.
   */
  @Override public void unbind(T target) {
    target.userHeaderImage = null;
    target.tvCurrentIdHint = null;
    target.tvCurrentNumber = null;
    target.rlLogin = null;
    target.loginHint = null;
    target.tvHint = null;
    target.tvLogin = null;
    target.rlNoLogin = null;
    target.rlViewTab = null;
    target.accountNumber = null;
    target.taobaoAccredit = null;
    target.feedback = null;
    target.clearRam = null;
    target.clock = null;
    target.tvGoUnlogin = null;
    target.tvCacheSize = null;
    target.loadingViewRootLayout = null;
    target.tvGoaccred = null;
    target.rlSignin = null;
    target.rlCollect = null;
    target.rlVisit = null;
    target.rlIntergral = null;
    target.share = null;
    target.test = null;
    target.textView = null;
    target.pzvMy = null;
  }
}
