/*
 * Looks up the activity's five views by id, casts each one to its field type and stores it on the
 * target. The back view and the right-title view are wired to the target's onClick through
 * debounced listeners. unbind clears the same five fields so the activity no longer holds its
 * views.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavidor.sywl.syd.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description string goes into the error that findRequiredView raises when the id is
    // missing from the layout. A missing view therefore fails at bind time rather than on first
    // use.
    View backView = (View)finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = ((TextView)finder.castView(backView, R.id.tv_back, "field 'tvBack'"));
    // DebouncingOnClickListener filters taps that arrive too close together, so a quick double tap
    // on back does not reach onClick twice.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.tvTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'"));
    View rightTitleView = (View)finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
    target.tvRightTitle = ((TextView)finder.castView(rightTitleView, R.id.tv_right_title, "field 'tvRightTitle'"));
    rightTitleView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    target.rlTitle = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'"));
    target.rlvIntergral = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rlv_intergral, "field 'rlvIntergral'"), R.id.rlv_intergral, "field 'rlvIntergral'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // These nulls must match every field that bind assigns; a field set in bind but not cleared
    // here keeps its view reachable after unbind.
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvRightTitle = null;
    target.rlTitle = null;
    target.rlvIntergral = null;
  }
}
