/*
 * Links a CarouselUi and its PageIndicator as a CarouselLayout scroll listener; the layout reads
 * both to build scrollstart, transition and scrollend events.
 */
package app.pager.indicator;

import com.meituan.robust.ChangeQuickRedirect;

public class LynxScrollItem extends CarouselLayout.ScrollItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 滚动开始后为true，滚动结束后为false；为false时不派发transition事件
    public boolean scrolling;
    public final PageIndicator indicator;
    public final CarouselUi carouselUi;

    public LynxScrollItem(final CarouselUi carouselUi, final PageIndicator indicator) {
        this.carouselUi = carouselUi;
        this.indicator = indicator;
    }

}
