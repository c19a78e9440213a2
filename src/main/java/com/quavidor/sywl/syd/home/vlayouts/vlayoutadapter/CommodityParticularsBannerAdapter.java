/*
 * Shows a single image carousel as one item of a vlayout DelegateAdapter. setBannerData with a
 * non-null list sets the count to 1, stores the list and triggers a rebind. onBindViewHolder then
 * hands that list to initBanner, which configures and starts the Banner in the holder.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.imageLoader.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityParticularsBannerAdapter extends DelegateAdapter.Adapter<CommodityParticularsBannerAdapter.BannerViewHolder> {
    private RecyclerView.LayoutParams layoutParams;
    /**
     * Number of carousel items, taken from the constructor and then set to 1 or 0 by
     * setBannerData.
     */
    private int count = 0;
    private Context context;
    private LayoutHelper layoutHelper;
    private int mPosition;
    private BannerViewHolder viewHolder;
    private ArrayList<HashMap<String, Object>> listItem;

    public CommodityParticularsBannerAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
    }

    public CommodityParticularsBannerAdapter(Context context, LayoutHelper layoutHelper, int count) {
        // Uses a full-width row 300 pixels high by default; the count is then assigned again with
        // the same value.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        this.count = count;
    }

    @Override
    public CommodityParticularsBannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commoditypar_header_layout, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        this.viewHolder = holder;
        // With no images the banner is left untouched; otherwise every bind reconfigures and
        // restarts it with the current list.
        if (images != null) {
            initBanner(viewHolder.banner, images);
        }
    }

    /**
     * Applies the settings in the order shown and calls start last. After that the banner shows
     * the images from path and advances on its own every 5000 milliseconds.
     */
    private void initBanner(Banner homepageBanner, List<String> path) {
        //设置banner样式
        homepageBanner.setBannerStyle(1);
        //设置图片加载器
        homepageBanner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        homepageBanner.setImages(path);
        //设置轮播的动画效果,内含多种特效,可点入方法内查找后内逐一体验
        homepageBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        homepageBanner.isAutoPlay(true);
        //设置轮播时间
        homepageBanner.setDelayTime(5000);
        //设置指示器位置，没有标题也没有数字，即点的位置
        homepageBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        homepageBanner.start();

    }

    @Override
    public int getItemCount() {
        return count;
    }

    private List<String> images;

    /**
     * A null list drops the count to 0 but keeps the earlier list; notifyDataSetChanged asks the
     * layout to query the count again and rebind.
     */
    public void setBannerData(List<String> images) {
        if (images != null) {
            this.count = 1;
            this.images = images;
        } else {
            this.count = 0;
        }
        this.notifyDataSetChanged();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The carousel is found by id in the header layout inflated in onCreateViewHolder, and
            // the cast requires that view to be a Banner.
            banner = (Banner) itemView.findViewById(R.id.commodity_par_banner);
        }
    }
}
