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
import com.quavidor.sywl.syd.bean.AdListJson;
import com.quavidor.sywl.syd.common.imageLoader.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one banner block. count stays as given to the constructor until setBannerData receives
 * non-empty lists, which sets it to 1.
 */
public class VhomeBannerAdapter extends DelegateAdapter.Adapter<VhomeBannerAdapter.VhomeBannerViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    private VhomeBannerViewHolder viewHolder;
    private int count = 0;
    private List<String> images;
    private int mPosition;
    private List<AdListJson.DataBean.Data> dataList;
    private ArrayList<HashMap<String,Object>> listItem;
    private BannerItemOnClickListener myItemClickListener;

    public VhomeBannerAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300));
    }

    public VhomeBannerAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams
            layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.layoutParams = layoutParams;
        this.dataList = new ArrayList<>();
        this.images = new ArrayList<>();
    }

    /**
     * superclass implementation
     *
     * @param parent   The ViewGroup into which the new View will be added
     *                 after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return a ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public VhomeBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VhomeBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_banner_layout, parent,
                false));
    }

    /**
     * Get a LayoutHelper instance to manage the items.
     *
     * @return a LayoutHelper instance
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * this is where you setup your UI elements
     *
     * @param holder   the ViewHolder instance
     * @param position current postion of this bind item
     * @see #onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public void onBindViewHolder(VhomeBannerViewHolder holder, int position) {
        // The banner is set up and started again on every bind, using the adapter's own copies of
        // the lists.
        initBanner(holder.banner,images,dataList);
    }

    /**
     * 初始化轮播图
     *
     * @param homepageBanner 轮播图控件
     * @param images         轮播图片地址
     * @param dataList       轮播的实体数据
     */
    private void initBanner(Banner homepageBanner, List<String> images, final List<AdListJson.DataBean.Data> dataList) {
        //设置banner样式
        homepageBanner.setBannerStyle(1);
        //设置图片加载器
        homepageBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        homepageBanner.setImages(images);
        //设置banner动画效果
        homepageBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        homepageBanner.isAutoPlay(true);
        //设置轮播时间
        homepageBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        homepageBanner.setIndicatorGravity(6);
        //设置图片点击事件
        homepageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the banner page index and is used directly on dataList. dataList
                // therefore needs an entry for every image, paired by order, or get throws
                // IndexOutOfBoundsException.
                AdListJson.DataBean.Data ad = dataList.get(position);
                // The listener is read at click time, so it may be set after the banner is bound.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClickListener(ad);
                }
            }
        });
        //轮播
        homepageBanner.start();
    }

    /**
     * Return the total number of items this Adapter can provide. It could be the total number of items in your
     * dataset (e.g., 7 if you need 7 cells to render all of your data) or it could be 1 if you don't wanna
     * occupy space on the screen
     *
     * @return the total number of items this adapter can provide. 1 or more is the recommended value, no matter how
     * many items are held by this adapter, unless you don't want to render anything. If less than 1 is returned,
     * no cells will be shown.
     */
    @Override
    public int getItemCount() {
        return count;
    }

    public class VhomeBannerViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public VhomeBannerViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.homepage_banner);
        }
    }

    /**
     * banner 点击事件的接口
     */
    public interface BannerItemOnClickListener {
        void onItemClickListener(AdListJson.DataBean.Data data);
    }

    public void setOnItemClickListener(BannerItemOnClickListener listener) {
        myItemClickListener = listener;
    }

    public void setBannerData(List<String> mImages, List<AdListJson.DataBean.Data> mDataList) {
        // A null or empty list in either argument makes the call do nothing: the previous images,
        // ads and count are kept.
        if (mImages != null && mImages.size() > 0 && mDataList != null && mDataList.size() > 0){
            count = 1;
            // Contents are copied into the adapter's own lists, so the caller may reuse or change
            // its lists afterwards.
            this.images.clear();
            this.dataList.clear();
            this.images.addAll(mImages);
            this.dataList.addAll(mDataList);
            // Rebinding the block runs initBanner again with the new images.
            notifyDataSetChanged();
        }

    }
}
