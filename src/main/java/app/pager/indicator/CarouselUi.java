package app.pager.indicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The x-swiper element: its native view is a PageIndicator (the carousel pager with its dots), whose
 * pages are the element's child views. The pager reports page changes to PageChangeHandler and
 * scrolls to LynxScrollItem, which send the change / scrollstart / transition / scrollend events the
 * page listens for; with auto play on, scrollTask moves one page on every interval while the view is
 * attached (AttachListener starts and stops it).
 */
public class CarouselUi extends g.r.f.o.r.d<PageIndicator> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The pages, in order: the element's child views. */
    public final List<View> views = new ArrayList<>();

    /** Whether the view is attached to a window. */
    public boolean attached;

    /** Whether the pages move on by themselves, one every interval ms. */
    public boolean autoPlay;

    public long interval = 5000L;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Moves the pager one page on and comes back after the interval, while auto play is on. */
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            final PageIndicator indicator = getView();
            if (indicator == null || !attached || !autoPlay) {
                return;
            }
            final CarouselLayout pager = indicator.getViewPager();
            final int space = pager.getChildExpectWidth() + pager.pageGap;
            if (space > 0 && pager.pageCount > 1 && !pager.dragging) {
                pager.scroller.startScroll(pager.getScrollX(), 0, space, 0, pager.animDuration);
                pager.invalidate();
            }
            handler.postDelayed(this, interval);
        }
    };

    /** Which of the element's events the page listens for. */
    public boolean bindChange;
    public boolean bindScrollStart;
    public boolean bindScrollEnd;
    public boolean bindTransition;

    public CarouselUi(g.r.f.o.f context) {
        super(context);
    }

    @Override
    public PageIndicator createView(Context context) {
        final PageIndicator indicator = new PageIndicator(context);
        final CarouselLayout pager = indicator.getViewPager();
        pager.setPageChangeListener(new PageChangeHandler(this));
        pager.scrollListeners.add(new LynxScrollItem(this, indicator));
        indicator.addOnAttachStateChangeListener(new AttachListener(this));
        final ViewState adapter = new ViewState();
        adapter.view = this;
        pager.setAdapter(adapter);
        return indicator;
    }

    @Override
    public void setEvents(Map<String, Object> events) {
        super.setEvents(events);
        bindChange = events != null && events.containsKey("change");
        bindScrollStart = events != null && events.containsKey("scrollstart");
        bindScrollEnd = events != null && events.containsKey("scrollend");
        bindTransition = events != null && events.containsKey("transition");
    }
}
