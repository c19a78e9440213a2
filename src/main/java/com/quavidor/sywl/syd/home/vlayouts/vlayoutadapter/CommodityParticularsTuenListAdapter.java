/*
 * A vlayout section that shows detail images one per row, each sized to the full screen width with
 * a height that keeps the image's own width-to-height ratio. setData appends DetailImg entries and
 * sets count to match, and onBindViewHolder computes each row's size before loading the image URL
 * through Picasso.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.CommodityParticula;
import com.fensato.abrahamcaijin.commonutil.AppScreenMgr;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommodityParticularsTuenListAdapter extends DelegateAdapter.Adapter<CommodityParticularsTuenListAdapter.ViewHolder> {


    private Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Kept equal to mImages.size() by setData, so the section stays empty until a first non-empty
     * list arrives.
     */
    private int count = 0;
    private LayoutInflater layoutInflater;
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Created once in the constructor and only ever appended to.
     */
    private List<CommodityParticula.DetailImg> mImages;

    public CommodityParticularsTuenListAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
    }

    public CommodityParticularsTuenListAdapter(Context context, LayoutHelper layoutHelper,
                                               RecyclerView.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.layoutInflater = LayoutInflater.from(context);
        mImages = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                layoutInflater.inflate(R.layout.item_vimage_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mImages != null) {
            String image = mImages.get(position).getPic_url();
            int width = AppScreenMgr.getScreenWidth(mContext);
            // keep the image's aspect ratio at full screen width
            float est = Float.valueOf(mImages.get(position).getWidth()) / Float.valueOf(mImages.get(position).getHeight());
            // For a 1080 px wide screen and a 750 by 1500 image, est is 0.5, so the height comes
            // out at 2160 px.
            float height = width / est;
            // Minimum sizes reserve the row's space before Picasso finishes loading, so rows do
            // not collapse and jump while the image loads.
            holder.imageView.setMinimumHeight((int) height);
            holder.imageView.setMinimumWidth(width);
            Picasso.with(mContext).load(image).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {

        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_vimage);
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise images are appended, count takes the new
     * size, and the whole section is refreshed.
     */
    public void setData(List<CommodityParticula.DetailImg> detaImages) {

        if (mImages != null && detaImages != null && detaImages.size() > 0) {
            mImages.addAll(detaImages);
            count = mImages.size();
            notifyDataSetChanged();
        }
    }
}
