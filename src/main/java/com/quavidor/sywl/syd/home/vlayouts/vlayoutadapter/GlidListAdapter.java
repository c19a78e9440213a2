/*
 * Loads each ad's picture, from its pic_path, into the commodit_image view of its row with Glide,
 * showing default_img while loading and when loading fails. The constructors only pass the layout
 * and list on to BaseQuickAdapter, which calls convert for each row; a null item leaves that row's
 * image as it was.
 */
package com.quavidor.sywl.syd.home.vlayouts.vlayoutadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.AdListJson;

import java.util.List;

public class GlidListAdapter extends BaseQuickAdapter<AdListJson.DataBean.Data, BaseViewHolder> {

    /**
     * GlidAdListAdapter hands in its own list here and later refills it in place, so the rows
     * follow that list.
     */
    public GlidListAdapter(@LayoutRes int layoutResId, @Nullable List<AdListJson.DataBean.Data> data) {
        super(layoutResId, data);
    }

    public GlidListAdapter(@Nullable List<AdListJson.DataBean.Data> data) {
        super(data);
    }

    public GlidListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdListJson.DataBean.Data data) {
        ImageView imageView = baseViewHolder.getView(R.id.commodit_image);
        if (data != null){
            Glide.with(mContext).load(data.getPic_path())
            .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
            .into(imageView);
        }
    }
}
