/*
 * Horizontal strip of TabItemView tabs kept in step with an optional ViewPager. A tab click sets
 * the pager's page and marks that tab. A page change from swiping arrives through onPageSelected
 * and marks the matching tab. updatePosition is the single place that sets each tab's selected
 * look.
 */
package com.quavidor.sywl.baseperject.bottom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: one tab per page of a ViewPager. Tapping a tab turns the pager; the
 * pager's page shows as the selected tab.
 */
public class BottomTabView extends LinearLayout {

    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private ViewPager viewPager;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemViews(List<TabItemView> items) {
        // Clears the old tabs from both the layout and the list, so tabs from an earlier call do
        // not remain.
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TabItemView item = items.get(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // The direct updatePosition call below marks the tab even when no pager is
                        // attached.
                        viewPager.setCurrentItem(position);
                    }
                    updatePosition(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Always starts on the first tab, so calling this after setUpWithViewPager shows tab 0
        // even if the pager is on another page.
        updatePosition(0);
    }

    public void setUpWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Each call adds one more listener; calling this twice on the same pager marks the tabs
        // twice per page change.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }
        });
        // Syncs to the pager's current page; for example, a pager on page 2 marks the third tab.
        updatePosition(pager.getCurrentItem());
    }

    private void updatePosition(int position) {
        for (int i = 0; i < tabItemViews.size(); i++) {
            // Exactly one tab is selected when position is in range; a position out of range
            // leaves every tab unselected.
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * One tab: icon over title, with resource ids for the normal and selected colour and icon.
     */
    public static class TabItemView extends LinearLayout {

        /**
         * Colour and icon resource ids, resolved again on each setStatus call.
         */
        private final int colorNormal;
        private final int colorSelected;
        private final int iconNormal;
        private final int iconSelected;
        private final ImageView iconView;
        private final TextView titleView;

        public TabItemView(Context context, String title, int colorNormal, int colorSelected,
                           int iconNormal, int iconSelected) {
            super(context);
            this.colorNormal = colorNormal;
            this.colorSelected = colorSelected;
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            iconView = new ImageView(context);
            // The icon is 24dp square, converted to pixels for this screen; the title is 12sp.
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    getResources().getDisplayMetrics()));
            addView(iconView, new LayoutParams(size, size));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Every tab starts unselected until BottomTabView marks one.
            setStatus(false);
        }

        public void setStatus(boolean selected) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelected : colorNormal));
            iconView.setImageResource(selected ? iconSelected : iconNormal);
            // setSelected also drives any state-list background or drawable on the tab.
            setSelected(selected);
        }
    }
}
