/*
 * vlayout section adapter that lists tasks, one row per entry of mData, each with a title, a
 * description, a "+N积分" score hint, an image loaded with Glide, and an action button whose text
 * depends on task_status. setData drops entries of type "sign", stores the rest and sets count to
 * their number. getItemCount returns count, which starts at the constructor value. Taps on the
 * button are passed, with the row's entry and position, to the listener set through
 * setOnClickGoListener.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntegralJson;

import java.util.ArrayList;
import java.util.List;

public class IntergralItemAdapter extends DelegateAdapter.Adapter<IntergralItemAdapter.ViewIHolder> {


    /**
     * Used for Glide loading and drawable lookup in onBindViewHolder.
     */
    private Context mContext;

    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section is laid
     * out.
     */
    private LayoutHelper layoutHelper;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    //数量
    private int count = 0;
    /**
     * Entries shown by row index; created empty in the constructor, replaced as a whole by
     * setData, and never null.
     */
    private List<IntegralJson.Data> mData;
    private OnClickGoListener mOnClickGoListener;

    /**
     * Default row params: full parent width, height 300 pixels.
     */
    public IntergralItemAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, 300));
    }


    public IntergralItemAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull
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
    public ViewIHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewIHolder(layoutInflater.inflate(R.layout.item_intergral_content_layout,
                parent, false));


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewIHolder holder, final int position) {
        // Before setData fills mData, rows counted from the constructor's count are inflated but
        // left unbound.
        if (mData != null && mData.size() > 0) {
            final IntegralJson.Data data = mData.get(position);
            if (data != null) {
                holder.tvIntergralTitle.setText(data.getTitle());
                holder.tvIntergralContent.setText(data.getDescriptions());
                holder.tvIntergralHint.setText("+" + data.getScore() + "积分");
                Glide.with(mContext).load(data.getImage()).into(holder.ivIntergralContentIcon);

                // Status "2" also gets red text and the shape_intergral_go_sgin_bg background; the
                // text set here is replaced just below by the entry's own message for that status,
                // while the colour and background stay.
                if ("2".equals(data.getTask_status())) {
                    holder.tvGoIntergral.setText("已完成");
                    holder.tvGoIntergral.setTextColor(Color.RED);
                    // Context.getDrawable exists only from API 21; older devices get the same
                    // drawable through ResourcesCompat with no theme.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.tvGoIntergral.setBackground(mContext.getDrawable(R.drawable
                                .shape_intergral_go_sgin_bg));
                    } else {
                        Drawable drawablebg = ResourcesCompat.getDrawable(mContext
                                .getResources(), R.drawable.shape_intergral_go_sgin_bg, null);
                        holder.tvGoIntergral.setBackground(drawablebg);
                    }
                }

                // Statuses other than "1", "2" and "3" leave the button's text as it was.
                if ("1".equals(data.getTask_status())) {
                    holder.tvGoIntergral.setText(data.getGetscore_button_msg());
                } else if ("2".equals(data.getTask_status())) {
                    holder.tvGoIntergral.setText(data.getNoscore_nocompete_button_msg());
                } else if ("3".equals(data.getTask_status())) {
                    holder.tvGoIntergral.setText(data.getNoscore_compete_button_msg());
                }


                // The listener captures this bind's entry and position, so a tap reports the row
                // as it was last bound.
                holder.tvGoIntergral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickGoListener != null) {
                            mOnClickGoListener.onClickGo(data, position);
                        }
                    }
                });
            }
        }
    }

    public void setOnClickGoListener(OnClickGoListener onClickGoListener) {
        mOnClickGoListener = onClickGoListener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setData(List<IntegralJson.Data> data) {
        // Null or empty input changes nothing: count and mData keep their values and no refresh
        // happens.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Removing at i shifts the next entry into slot i, so i-- makes the loop check
                // that slot again; for example [sign, sign, task] ends as [task] with count 1.
                if ("sign".equals(data.get(i).getType())) {
                    // The caller's list is modified in place, so an IntergralSAdapter.setData call
                    // made afterwards with the same list finds no "sign" entry.
                    data.remove(i);
                    i--;
                }
            }
            // If every entry was "sign", count becomes 0 and the section shows no rows.
            this.count = data.size();
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

    }

    /**
     * 对外暴露的item点击接口
     */
    public interface OnClickGoListener {

        /**
         * Receives the tapped row's entry and its adapter position.
         */
        void onClickGo(IntegralJson.Data data, int position);

    }

    public class ViewIHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_intergral_content_icon)
        ImageView ivIntergralContentIcon;
        @Bind(R.id.tv_intergral_title)
        TextView tvIntergralTitle;
        @Bind(R.id.tv_intergral_hint)
        TextView tvIntergralHint;
        @Bind(R.id.tv_intergral_content)
        TextView tvIntergralContent;
        @Bind(R.id.tv_go_intergral)
        TextView tvGoIntergral;

        public ViewIHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated
            // IntergralItemAdapter$ViewIHolder$$ViewBinder; an id missing from the inflated layout
            // makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
