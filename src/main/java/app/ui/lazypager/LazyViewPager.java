/*
 * Pager that, as the user drags, adds a deferred page held by a CachingPagerAdapter once the
 * neighbour being revealed is shown past initLazyOffset of a page, then commits it; other adapters
 * get plain pager behaviour.
 */
package app.ui.lazypager;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 延迟加载Fragment,不使用内部监听器, 待真正滚动到要显示那页才加载
 */
public class LazyViewPager extends SwipeViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setAdapter; null when the adapter does not extend CachingPagerAdapter, which turns
     * the lazy adding off.
     */
    public CachingPagerAdapter lazyAdapter;
    /**
     * Fraction of a page, in (0, 1], the scroll must reach before a cached page is added.
     */
    public float initLazyOffset = 0.5F;

    public LazyViewPager(Context eContext, AttributeSet attributeSet) {
        super(eContext, attributeSet);
    }

    @Override
    public void onPageScrolled(int position, float eOffsetPercent, int eOffsetPixel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                new Integer(position), new Float(eOffsetPercent), new Integer(eOffsetPixel)
        }, this, changeQuickRedirect, false, 132029);
        if (proxyResult.isSupported) {
            return;
        } else if (lazyAdapter != null) {
            // attach a cached page once the scroll towards it passes the offset threshold
            if (getCurrentItem() == position) {
                int nextPage = position + 1;
                // Forward drag: position is the current page, so the page to its right is
                // restored; e.g. current 2 at offset 0.6 with the default 0.5 restores page 3.
                if (eOffsetPercent >= initLazyOffset && lazyAdapter.hasCachedItem(nextPage)) {
                    CachingPagerAdapter localLazyAdapter = lazyAdapter;
                    LazyFragmentAdapter lazyFragmentAdapter = (LazyFragmentAdapter) localLazyAdapter;
                    lazyFragmentAdapter.restorePendingItem(this, nextPage);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position && 1.0F - eOffsetPercent >= initLazyOffset && lazyAdapter.hasCachedItem(position)) {
                // Backward drag: position is the page to the left and 1 - offset is how much of it
                // shows; current 3, position 2, offset 0.3 gives 0.7, so page 2 is restored.
                CachingPagerAdapter localLazyAdapter = lazyAdapter;

                LazyFragmentAdapter lazyFragmentAdapter = (LazyFragmentAdapter) localLazyAdapter;
                lazyFragmentAdapter.restorePendingItem(this, position);
                lazyAdapter.finishUpdate(this);
            }
        }

        super.onPageScrolled(position, eOffsetPercent, eOffsetPixel);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                adapter
        }, this, changeQuickRedirect, false, 132028);
        if (proxyResult.isSupported) {
            return;
        }

        super.setAdapter(adapter);
        lazyAdapter = adapter != null && adapter instanceof CachingPagerAdapter ? (CachingPagerAdapter) adapter : null;
    }

    public void setInitLazyItemOffset(float initLazyOffset) {
        // Values outside (0, 1], such as 0 or 1.5, are ignored and the previous threshold stays.
        if (!(initLazyOffset > 0 && initLazyOffset <= 1)) {
            return;
        }

        this.initLazyOffset = initLazyOffset;
    }

}
