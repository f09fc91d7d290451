/*
 * Page-change listener that, whenever the pager reports page 0 with zero offset, lets the pager's
 * parent intercept touch events again.
 */
package app.common.util;

import androidx.viewpager.widget.ViewPager;

public class PagerTouchInterceptor extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager viewPager;

    public PagerTouchInterceptor(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (i == 0 && v == 0) {
            if (viewPager != null && viewPager.getParent() != null) {
                viewPager.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
