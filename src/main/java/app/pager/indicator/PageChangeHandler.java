/*
 * Page-change listener that CarouselLayout casts to, using its CarouselUi to update the indicator
 * selection and send change events.
 */
package app.pager.indicator;

import com.meituan.robust.ChangeQuickRedirect;

public class PageChangeHandler implements CarouselLayout.PageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CarouselUi carouselUi;

    public PageChangeHandler(final CarouselUi carouselUi) {
        this.carouselUi = carouselUi;
    }

}
