// Replaces the maker's design-system tab strip (com.bytedance.dux.tabs.DuxTabLayout): a scrolling row
// of text tabs built from a ViewPager's page titles. Tapping a tab turns the pager; turning the
// pager selects the tab; listeners hear selected (b), unselected (c) and reselected (a). The
// obfuscated names g / g_2 / Tab of the callers are one tab type here (Tab extends g_2 extends g).
// A tab click listener (c, setOnTabClickListener) takes over a tab's click; it selects the tab with a().
package com.bytedance.dux.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuxTabLayout extends HorizontalScrollView {
    /** A tab: its position (d), its text and the view that shows it. */
    public static class g {
        public int d;
        public CharSequence text;
        public View view;
        DuxTabLayout parent;

        /** Selects this tab: turns the pager to it (or selects it when there is no pager). */
        public void a() {
            if (parent != null) parent.clickTab(d);
        }

        public int getPosition() {
            return d;
        }

        public CharSequence getText() {
            return text;
        }
    }

    public static class g_2 extends g {
    }

    public static class Tab extends g_2 {
    }

    /** Tab selection listener: a = reselected, b = selected, c = unselected. */
    public interface d {
        default void a(g tab) {
            if (tab instanceof g_2) a((g_2) tab);
        }

        default void a(g_2 tab) {
        }

        default void b(g tab) {
            if (tab instanceof g_2) b((g_2) tab);
        }

        default void b(g_2 tab) {
        }

        default void c(g tab) {
            if (tab instanceof g_2) c((g_2) tab);
        }

        default void c(g_2 tab) {
        }
    }

    /** Tab click listener: a(tab) is called instead of the default selection; it calls tab.a() to select. */
    public interface c {
        void a(g tab);
    }

    /** The same listener under its plain names. */
    public interface OnTabSelectedListener extends d {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);

        @Override
        default void a(g_2 tab) {
            if (tab instanceof Tab) onTabReselected((Tab) tab);
        }

        @Override
        default void b(g_2 tab) {
            if (tab instanceof Tab) onTabSelected((Tab) tab);
        }

        @Override
        default void c(g_2 tab) {
            if (tab instanceof Tab) onTabUnselected((Tab) tab);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<d> listeners = new ArrayList<>();
    private final Map<String, Integer> customIcons = new HashMap<>();
    private int tabMarginPx;
    private boolean autoFill;
    private Tab selected;
    private c clickListener;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public DuxTabLayout(Context context) {
        this(context, null);
    }

    public DuxTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuxTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Space on each side of a tab, in dp. */
    public void setTabMargin(int dp) {
        tabMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        rebuildTabs();
    }

    /** Stretches the tabs over the full width when they do not fill it. */
    public void setAutoFillWhenScrollable(boolean fill) {
        autoFill = fill;
        setFillViewport(fill);
    }

    /** Icons (drawable ids) shown beside tabs whose title equals a key. */
    public void setCustomIconMap(Map<String, Integer> icons) {
        customIcons.clear();
        if (icons != null) customIcons.putAll(icons);
        rebuildTabs();
    }

    /** Adds a selection listener. */
    public void b(d listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void addOnTabSelectedListener(d listener) {
        b(listener);
    }

    public void setOnTabClickListener(c listener) {
        clickListener = listener;
    }

    public void removeOnTabSelectedListener(d listener) {
        listeners.remove(listener);
    }

    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        selected = null;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            observe(pager.getAdapter());
            // A pager given its adapter after this call gets its tabs then.
            pager.addOnAdapterChangeListener((changed, oldAdapter, newAdapter) -> {
                if (changed == viewPager) {
                    observe(newAdapter);
                    populateFromPager();
                }
            });
        }
        populateFromPager();
    }

    private void observe(PagerAdapter adapter) {
        if (adapter != null) {
            adapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }
            });
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.d;
    }

    private void populateFromPager() {
        tabs.clear();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = new Tab();
                tab.d = i;
                tab.parent = this;
                tab.text = adapter.getPageTitle(i);
                tabs.add(tab);
            }
        }
        rebuildTabs();
        if (!tabs.isEmpty()) {
            int current = Math.min(viewPager.getCurrentItem(), tabs.size() - 1);
            Tab keep = selected != null && selected.d < tabs.size() ? tabs.get(selected.d) : null;
            selected = keep;
            selectTab(current);
        } else {
            selected = null;
        }
    }

    private void rebuildTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            TextView view = new TextView(getContext());
            view.setText(tab.text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(tabMarginPx, 0, tabMarginPx, 0);
            Integer icon = tab.text == null ? null : customIcons.get(tab.text.toString());
            if (icon != null) view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            final int position = tab.d;
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.a(tab);
                } else {
                    clickTab(position);
                }
            });
            LinearLayout.LayoutParams params = autoFill
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tab.view = view;
            strip.addView(view, params);
        }
        updateTabViews();
    }

    private void clickTab(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        if (position < 0 || position >= tabs.size()) return;
        Tab tab = tabs.get(position);
        Tab previous = selected;
        if (previous == tab) {
            for (d listener : new ArrayList<>(listeners)) listener.a((g) tab);
            return;
        }
        selected = tab;
        updateTabViews();
        if (previous != null) {
            for (d listener : new ArrayList<>(listeners)) listener.c((g) previous);
        }
        for (d listener : new ArrayList<>(listeners)) listener.b((g) tab);
        if (tab.view != null) smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0);
    }

    private void updateTabViews() {
        for (Tab tab : tabs) {
            if (tab.view instanceof TextView) {
                boolean isSelected = tab == selected;
                tab.view.setSelected(isSelected);
                ((TextView) tab.view).setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
