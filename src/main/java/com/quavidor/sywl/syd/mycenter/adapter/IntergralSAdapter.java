/*
 * vlayout section adapter for the sign-in row. setData picks the entry of type "sign" out of the
 * list, keeps it as the only element of mData and sets count to 1. onBindViewHolder shows the
 * entry's title and description and sets the button's text and opacity from task_status. A tap on
 * the button calls the listener set through setOnSignInOnClickListener only when the entry's
 * to_method is "2".
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntegralJson;

import java.util.ArrayList;
import java.util.List;

public class IntergralSAdapter extends DelegateAdapter.Adapter<IntergralSAdapter.ViewSHolder> {

    private Context mContext;

    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    //数量
    private int count = 0;
    /**
     * Holds at most one entry after setData; stays empty until a "sign" entry is found.
     */
    private List<IntegralJson.Data> mData;
    private OnSignInOnClickListener mOnSignInOnClickListener;

    /**
     * Default row params: full parent width, height 300 pixels.
     */
    public IntergralSAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, 300));
    }

    public IntergralSAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull
            RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewSHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewSHolder(layoutInflater.inflate(R.layout.item_signin_layout,
                parent, false));


    }

    @Override
    public void onBindViewHolder(ViewSHolder holder, final int position) {

        // With mData empty, rows counted from the constructor's count stay unbound.
        if (mData != null && mData.size() > 0) {
            final IntegralJson.Data data = mData.get(position);
            holder.tvSigninTitle.setText(data.getTitle());
            holder.tvSigninContent.setText(data.getDescriptions());

            holder.tvSignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnSignInOnClickListener != null) {
                        // A to_method of "1", for example, makes the tap do nothing.
                        if ("2".equals(data.getTo_method())) {
                            mOnSignInOnClickListener.onSignInOnClick();
                        }
                    }

                }
            });

            // Statuses "2" and "3" dim the button to half opacity; status "1" sets only the text
            // and leaves the alpha unchanged.
            if ("1".equals(data.getTask_status())) {
                holder.tvSignin.setText(data.getGetscore_button_msg());
            } else if ("2".equals(data.getTask_status())) {
                holder.tvSignin.setText(data.getNoscore_nocompete_button_msg());
                holder.tvSignin.setAlpha(0.5f);
            } else if ("3".equals(data.getTask_status())) {
                holder.tvSignin.setText(data.getNoscore_compete_button_msg());
                holder.tvSignin.setAlpha(0.5f);
            }




        }

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setData(List<IntegralJson.Data> data) {
        // Null or empty input, or a list without a "sign" entry, leaves count and mData as they
        // were; the caller's list is never modified.
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                if ("sign".equals(data.get(i).getType())) {

                    // Each match replaces mData, so when there are several "sign" entries the last
                    // one is kept, and the section refreshes once per match.
                    count = 1;
                    List<IntegralJson.Data> d = new ArrayList<>();
                    d.add(data.get(i));
                    mData.clear();
                    mData.addAll(d);


                    notifyDataSetChanged();
                }
            }

        }
    }

    /**
     *签到的一条的接口
     *
     */
    public interface OnSignInOnClickListener {
        /**
         * Carries no arguments, so the listener does not learn which entry was tapped.
         */
        void onSignInOnClick();
    }
    public void setOnSignInOnClickListener(OnSignInOnClickListener onSignInOnClickListener) {
        mOnSignInOnClickListener = onSignInOnClickListener;
    }

    public class ViewSHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_signin_title)
        TextView tvSigninTitle;
        @Bind(R.id.tv_signin_content)
        TextView tvSigninContent;
        @Bind(R.id.tv_signin)
        TextView tvSignin;

        public ViewSHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields through the generated
            // IntergralSAdapter$ViewSHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
