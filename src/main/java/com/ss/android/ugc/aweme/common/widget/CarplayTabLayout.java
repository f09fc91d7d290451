package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip over the home feed pager: one title per CarplayTabInfo. A tap asks the
 * OnTabClickListener first (tapping the tab already shown asks for a refresh); unless it
 * intercepts, the pager moves to that tab. updateTabs() marks the pager's current tab.
 */
public class CarplayTabLayout extends LinearLayout {

    /** Told of each tab tap before the strip acts; true keeps the strip from switching. */
    public interface OnTabClickListener {
        boolean onInterceptClick(int position, boolean needRefresh);
    }

    private final List<CarplayTabInfo> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private OnTabClickListener tabClickListener;
    private ViewPager viewPager;
    private boolean liveNotifyShown;

    public CarplayTabLayout(Context context) {
        this(context, null);
    }

    public CarplayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setTabData(List<CarplayTabInfo> tabData) {
        tabs.clear();
        if (tabData != null) {
            tabs.addAll(tabData);
        }
        removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab.setTextColor(0xFF8A8B91);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab);
            tabViews.add(tab);
        }
        updateTabs();
    }

    public void setTabOnClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        updateTabs();
    }

    /** Marks the pager's current tab as selected (the default tab before a pager is set). */
    public void updateTabs() {
        int current = currentPosition();
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextColor(selected ? 0xFFFFFFFF : 0xFF8A8B91);
            tab.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Shows the tab whose tabDef is given ("recommend", "follow", ...); unknown ones are ignored. */
    public void selectTab(String tabDef) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabDef().equals(tabDef)) {
                select(i);
                return;
            }
        }
    }

    /** Whether the live tab shows its "now live" hint. */
    public boolean isLiveNotifyShown() {
        return liveNotifyShown;
    }

    public void setLiveNotifyShown(boolean shown) {
        this.liveNotifyShown = shown;
    }

    private void onTabClick(int position) {
        boolean needRefresh = position == currentPosition();
        if (tabClickListener != null && tabClickListener.onInterceptClick(position, needRefresh)) {
            return;
        }
        select(position);
    }

    private void select(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        updateTabs();
    }

    private int currentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isDefault()) {
                return i;
            }
        }
        return 0;
    }
}
