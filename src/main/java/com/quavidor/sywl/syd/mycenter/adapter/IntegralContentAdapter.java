/*
 * Adapter for a BaseQuickAdapter list that fills each row of the given layout from one
 * IntegralContentJson.Data.DataList record: its description as the title, its creation time as the
 * content, and its money value as a "+N积分" label.
 */
package com.quavidor.sywl.syd.mycenter.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.IntegralContentJson;

import java.util.List;

public class IntegralContentAdapter extends BaseQuickAdapter<IntegralContentJson.Data.DataList, BaseViewHolder> {
    private List<IntegralContentJson.Data.DataList> mList;
    private Context mContext;

    public IntegralContentAdapter(@LayoutRes int layoutResId, @Nullable List<IntegralContentJson.Data.DataList> data, Context context) {
        super(layoutResId, data);
        // Only this constructor keeps the context; the other two leave mContext null.
        mContext = context;
    }

    public IntegralContentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public IntegralContentAdapter(@Nullable List<IntegralContentJson.Data.DataList> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralContentJson.Data.DataList item) {
        // A null item sets nothing, so the row keeps whatever text its views already hold.
        if (item != null) {
            helper.setText(R.id.tv_intergral_title, item.getDescs());
            helper.setText(R.id.tv_intergral_content, item.getCreate_time());
            // A money value of 5 yields "+5积分".
            helper.setText(R.id.tv_intergral_vlaue, "+" + item.getMoney() + "积分");
        }
    }


}
