/*
 * Indicator state that holds a reference to its carousel view.
 */
package app.pager.indicator;

import com.meituan.robust.ChangeQuickRedirect;

public class ViewState extends IndicatorBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CarouselUi view;
}
