package app.pager.indicator;

/**
 * The swiper's indicator dot colours used until the page sets its own (indicator-active-color and
 * indicator-color): black for the selected page, translucent black for the others.
 */
public final class LoadFinishListener {
    public static final int defaultSelectedColor = 0xFF000000;
    public static final int defaultUnselectedColor = 0x4D000000;

    private LoadFinishListener() {
    }
}
