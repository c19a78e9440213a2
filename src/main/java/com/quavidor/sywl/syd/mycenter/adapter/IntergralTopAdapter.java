/*
 * vlayout header section that shows the user's current score next to a tvGoShoppingMall button
 * whose taps go to a listener. setData stores one UserInfoJson.Data and refreshes.
 * onBindViewHolder writes its score into each of the count rows and wires the button to the
 * listener set through setOnClickGoListener. Until setData gives a non-null value, rows are
 * inflated but nothing is bound.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.UserInfoJson;

public class IntergralTopAdapter extends DelegateAdapter.Adapter<IntergralTopAdapter.ViewTHolder> {

    private Context mContext;

    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    //数量
    private int count = 0;
    private OnClickGoListener mOnClickGoListener;
    /**
     * Shared by every row; null until setData is called.
     */
    private UserInfoJson.Data data;

    /**
     * Default row params: full parent width, height 300 pixels.
     */
    public IntergralTopAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, 300));
    }

    public IntergralTopAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull
            RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewTHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewTHolder(layoutInflater.inflate(R.layout.item_intergral_top_layout,
                parent, false));


    }

    @Override
    public void onBindViewHolder(ViewTHolder holder, final int position) {
        // The button's click listener is attached only here, so taps before setData do nothing.
        if (data != null) {
            holder.tvCurrentIntegralValue.setText(data.getScore());
            holder.tvGoShoppingMall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickGoListener != null) {
                        mOnClickGoListener.onClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return count;
    }


    /**
     * Passing null makes later binds skip, so the views keep what they last showed.
     */
    public void setData(UserInfoJson.Data data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 对外暴露的item点击接口
     */
    public interface OnClickGoListener {

        /**
         * Called with no arguments when the tvGoShoppingMall button is tapped.
         */
        void onClick();

    }

    public void setOnClickGoListener(OnClickGoListener onClickGoListener) {
        mOnClickGoListener = onClickGoListener;
    }

    public class ViewTHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_current_integral_hint)
        TextView tvCurrentIntegralHint;
        @Bind(R.id.tv_current_integral_value)
        TextView tvCurrentIntegralValue;
        @Bind(R.id.iv_intergral_icon)
        ImageView ivIntergralIcon;
        @Bind(R.id.ll_integral)
        LinearLayout llIntegral;
        @Bind(R.id.rl_intergral)
        RelativeLayout rlIntergral;
        @Bind(R.id.tv_go_shopping_mall)
        TextView tvGoShoppingMall;

        public ViewTHolder(View itemView) {
            super(itemView);
            // Fills the six @Bind fields through the generated
            // IntergralTopAdapter$ViewTHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
