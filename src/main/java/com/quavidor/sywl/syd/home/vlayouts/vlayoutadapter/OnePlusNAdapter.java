package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one block of three ad images. getItemCount is 0 or 1, and the images are filled by
 * setAdData and again on each bind.
 */
public class OnePlusNAdapter extends DelegateAdapter.Adapter<OnePlusNAdapter.OnePlusNViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private RecyclerView.LayoutParams layoutParams;
    private int count;
    private LayoutInflater layoutInflater;
    private OnePlusNViewHolder viewHolder;
    private OnItemOnClickListener onItemOnClickListener;
    private AdListJson.DataBean.Data dataOne;
    private AdListJson.DataBean.Data dataTwo;
    /**
     * Copies of the first three ads, so each click handler reports the ad given at the last
     * setAdData call.
     */
    private AdListJson.DataBean.Data dataThere;

    /**
     * The default item is full width and 300 pixels high. In the full constructor, count is the
     * last argument.
     */
    public OnePlusNAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), count);
    }

    public OnePlusNAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams
            layoutParams, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.count = count;
        this.layoutInflater = LayoutInflater.from(this.context);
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
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link android.view.View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public OnePlusNViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnePlusNViewHolder(layoutInflater.inflate(R.layout.item_home_oneplusn_layout, parent, false));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(OnePlusNViewHolder holder, int position) {
        // Binding remembers the holder and fills it with the ads already given. setAdData writes
        // straight into it, so viewHolder stays null until the first bind.
        viewHolder = holder;
        if (dataThere != null) {
            setAdData(Arrays.asList(dataOne, dataTwo, dataThere));
        }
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

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        this.onItemOnClickListener = listener;
    }

    /**
     * Call this only after the block has been bound, because viewHolder is used directly. data
     * needs at least three items, or get throws IndexOutOfBoundsException. Items past the third
     * are ignored.
     */
    public void setAdData(final List<AdListJson.DataBean.Data> data) {

        dataOne = data.get(0);
        dataTwo = data.get(1);
        dataThere = data.get(2);

        // Images go to fixed slots: item 0 to imageViewOne, item 1 to imageViewTwo and item 2 to
        // imageViewThere.
        Glide.with(context).load(data.get(0).getPic_path())
                .placeholder(R.drawable.default_img)
                .into(viewHolder.imageViewOne);
        Glide.with(context).load(data.get(1).getPic_path())
                .placeholder(R.drawable.default_img)
                .into(viewHolder.imageViewTwo);
        Glide.with(context).load(data.get(2).getPic_path())
                .placeholder(R.drawable.default_img)
                .into(viewHolder.imageViewThere);

        // The listeners are replaced on each call. With no listener set, taps are ignored.
        viewHolder.imageViewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(dataOne);
                }
            }
        });

        viewHolder.imageViewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(dataTwo);
                }
            }
        });

        viewHolder.imageViewThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClickListener != null) {
                    onItemOnClickListener.onItemClick(dataThere);
                }
            }
        });
    }

    class OnePlusNViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageViewOne;
        private ImageView imageViewTwo;
        private ImageView imageViewThere;

        public OnePlusNViewHolder(View itemView) {
            super(itemView);
            imageViewOne = (ImageView) itemView.findViewById(R.id.iv_left_activityone);
            imageViewTwo = (ImageView) itemView.findViewById(R.id.iv_right_activitytwo);
            imageViewThere = (ImageView) itemView.findViewById(R.id.iv_right_there);
        }
    }

    /**
     * 暴露接口，设置是否显示view
     * @param isVisable 是否显示view   --------true 显示，false 不显示
     */
    public void setViewVisable(boolean isVisable) {
        // 0 removes the block from the layout and 1 shows it. The whole adapter is refreshed
        // either way.
        if (isVisable) {
            count = 1;
            notifyDataSetChanged();
        } else {
            count = 0;
            notifyDataSetChanged();
        }
    }

    public interface OnItemOnClickListener {
        public void onItemClick(AdListJson.DataBean.Data data);
    }
}
