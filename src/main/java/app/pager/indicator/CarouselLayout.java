/*
 * Lays out a horizontal row of pages, placing only the pages that cover the visible width at
 * childWidth + pageGap apart and reusing or creating page views by their position in the adapter.
 * Touch goes through a GestureDetector: drags call scrollBy, which lands in the overridden
 * scrollTo. That method clamps the scroll unless loop is on, runs toPage again to place and
 * recycle pages, and sends transition and scrollend events to the registered scroll listeners. On
 * release the Scroller either snaps to the page under the slot centre or, after a fast fling,
 * animates to the neighbouring page; computeScroll drives that animation and, once it settles,
 * updates currentIndex and notifies the change listener. The slot for the current page starts at
 * paddingLeft + xOffset, so setOffset, setPadding and setAdapter all shift scrollX to keep it
 * there. Most methods first hand their arguments to PatchProxy.proxy and, when the result is
 * marked supported, return that result instead of running their own body.
 */
package app.pager.indicator;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.lynx.tasm.TemplateAssembler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CarouselLayout extends ViewGroup {
    /**
     * Passed to every PatchProxy.proxy call made for this class; a method runs its own body
     * whenever the returned result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Animates the snap-back and fling moves, and is built with a LinearInterpolator so the scroll
     * advances at an even speed over animDuration; computeScroll applies its current X each frame.
     */
    public final Scroller scroller;

    /**
     * Set when onFling accepts a fling and cleared on each onDown; onTouchEvent reads it on
     * release.
     */
    public boolean flinging;

    /**
     * Adapter position of the settled page; it stays -1 until computeScroll first settles, so the
     * first settled page always counts as a change.
     */
    public int currentIndex = -1;
    /**
     * Duration in milliseconds of each Scroller move started by toExactPage and flingToPage.
     */
    public int animDuration = 300;
    /**
     * pageWidth is a fixed page width, used only when positive; pageCount is read from the adapter
     * in setAdapter; xOffset moves the slot for the current page to the right of the left padding.
     */
    public int pageWidth, pageGap, pageCount, xOffset;
    /**
     * Used only when pageWidth is not positive: the page width becomes the ceiling of the content
     * width times this factor, or the full content width when the factor is not positive.
     */
    public float pageWidthFactor = 1.0f;
    /**
     * dragging is true from onDown until the finger lifts, and it keeps computeScroll and
     * scrollend reporting from acting mid-drag; loop removes the scroll clamp in scrollTo.
     */
    public boolean dragging, loop;
    /**
     * Sum of horizontal drag distances since the last onDown; only its sign is read, by
     * getCurrentView, to decide which side of a page its gap belongs to.
     */
    public int scrollDelta;
    public PageTransformer pageTransformer;
    /**
     * Source of the page views; setAdapter and create cast it to ViewState.
     */
    public IndicatorBase adapter;
    public PageChangeListener pageChangeListener;
    /**
     * Receives scrollstart, transition and scrollend; each entry is cast to LynxScrollItem unless
     * its redirect is supported, so entries must be of that type.
     */
    public final List<ScrollItem> scrollListeners = new ArrayList<>();
    /**
     * When false, touches skip the gesture detector, so drags and flings do not move the pages.
     */
    public boolean touchable = true;

    /**
     * Minimum horizontal fling speed in pixels per second, scaled from 600 by screen density; at
     * density 2.0 it is 1200.
     */
    public final int flingThreshold;
    /**
     * Set in onDown so that only the first onScroll of a gesture raises scrollstart.
     */
    public boolean pendingScrollStart = false;

    /**
     * onDown stops any motion and starts a new drag, onScroll moves the content, and onFling turns
     * to the next or previous page.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onDown(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 112401);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            flinging = false;
            // Stops any snap or fling in progress, so a touch freezes the pages where they are.
            scroller.forceFinished(true);
            scrollDelta = 0;
            // Marks the new gesture: computeScroll and scrollend stay idle until release, and the
            // next onScroll will report scrollstart.
            dragging = true;
            pendingScrollStart = true;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 112403);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            final boolean super_result = super.onFling(e1, e2, velocityX, velocityY);
            // 速度超过阈值时才翻页
            if (velocityX < -flingThreshold || velocityX > flingThreshold) {
                // With flingThreshold 1200, a release at -1500 px/s turns to the next page, while
                // one at 800 px/s falls through and the page snaps back.
                flinging = true;
                // 正在滑动，则立即停止
                scroller.abortAnimation();
                // onTouchEvent handles the release before the detector reports this fling, with
                // flinging still false, so it has already started a snap-back; aborting that lets
                // flingToPage start from the current scroll.
                CarouselLayout.this.flingToPage(velocityX);
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            return super_result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 112402);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Keeps the parent from taking over the gesture once a drag is moving the pages.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (pendingScrollStart) {
                pendingScrollStart = false;
                // 通知各监听者滚动开始，并派发scrollstart事件
                for (final ScrollItem scrollItem : scrollListeners) {
                    // scrollActive makes scrollstart fire once per listener until scrollend clears
                    // it.
                    if (PatchProxy.proxy(new Object[0], scrollItem, ScrollItem.changeQuickRedirect, false, 112405).isSupported
                            || scrollItem.scrollActive) {
                        continue;
                    }
                    scrollItem.scrollActive = true;
                    final LynxScrollItem lynxItem = (LynxScrollItem) scrollItem;
                    if (PatchProxy.proxy(new Object[0], lynxItem, LynxScrollItem.changeQuickRedirect, false, 112441).isSupported) {
                        continue;
                    }
                    // Marks the item so that scrollTo sends it transition events.
                    lynxItem.scrolling = true;
                    final CarouselUi ui = lynxItem.carouselUi;
                    // The event is built only when the UI has bound scrollstart, and it carries
                    // under current the index reported by the item's indicator view pager.
                    if (ui.bindScrollStart) {
                        final g.r.f.r.b event = new g.r.f.r.b(ui.getSign(), "scrollstart");
                        final Integer current = lynxItem.indicator.getViewPager().getCurrentIndex();
                        event.d.put("current", current);
                        final g.r.f.a emitter = lynxItem.carouselUi.getLynxContext().m;
                        final TemplateAssembler assembler = emitter.a;
                        // The event goes to the assembler's o only when an assembler exists, and
                        // then always to the emitter's a as a custom event.
                        if (assembler != null) {
                            assembler.o(event);
                        }
                        emitter.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
                    }
                }
            }
            // The compound assignment casts the float sum back to int, so fractions are dropped at
            // each step; only the sign is used later.
            scrollDelta += distanceX;
            // Adding 0.5 before the cast rounds positive distances, so 2.6 becomes 3; scrollBy
            // lands in the overridden scrollTo, which clamps the scroll and places the pages
            // again.
            scrollBy((int) (distanceX + 0.5), 0);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    });

    public CarouselLayout(final Context context) {
        super(context, null);
        scroller = new Scroller(context, new LinearInterpolator());
        flingThreshold = (int) (getResources().getDisplayMetrics().density * 600);
    }

    /**
     * create gives these params to every child, filling both dimensions by default; a MATCH_PARENT
     * height makes a child take the full padded height.
     */
    public static class CarouselLayoutParams extends LayoutParams {

        /**
         * 项在adapter中的位置
         *
         */
        public int position;

        public CarouselLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    /**
     * Applied to every child after each placement step; offset is the child's distance in pixels
     * from the current page slot, and resetPage undoes the effect when a child is recycled or the
     * transformer is replaced.
     */
    public interface PageTransformer {
        void transformPage(View child, int offset);

        void resetPage(View child);
    }

    /**
     * Declares no methods; computeScroll casts whatever listener is set here to PageChangeHandler.
     */
    public interface PageChangeListener {

    }

    /**
     * page滑动时的监听
     *
     */
    public static abstract class ScrollItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 是否已处于滚动开始状态
        public boolean scrollActive = false;
    }

    public void setLoop(final boolean loop) {
        this.loop = loop;
    }

    public void setAnimDuration(final int animDuration) {
        this.animDuration = animDuration;
    }

    /**
     * scrollX is kept at -xOffset - paddingLeft plus the paging distance, so moving the offset
     * from 0 to 40 scrolls by -40 and the pages shift 40 pixels right without changing page.
     */
    public void setOffset(final int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 112433).isSupported) {
            return;
        }
        final int lastOffset = xOffset;
        xOffset = offset;
        scrollBy(lastOffset - offset, 0);
    }

    public int getXOffset() {
        return xOffset;
    }

    @Override
    public void setPadding(final int left, final int top, final int right, final int bottom) {
        if (PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 112413).isSupported) {
            return;
        }
        // Follows the same rule as setOffset for the left padding: going from 16 to 24 scrolls by
        // -8.
        final int lastPaddingLeft = getPaddingLeft();
        super.setPadding(left, top, right, bottom);
        final int deltaX = lastPaddingLeft - left;
        scrollBy(deltaX, 0);
    }

    public void setPageGap(final int pageGap) {
        if (PatchProxy.proxy(new Object[]{pageGap}, this, changeQuickRedirect, false, 112428).isSupported) {
            return;
        }
        // Negative gaps are clamped to 0; calling setAdapter with the same adapter recycles every
        // page so the pages are placed again with the new spacing.
        this.pageGap = pageGap < 0 ? 0 : pageGap;
        setAdapter(adapter);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setPageWidth(final int pageWidth) {
        if (PatchProxy.proxy(new Object[]{pageWidth}, this, changeQuickRedirect, false, 112407).isSupported) {
            return;
        }
        // Turning the factor off makes the fixed width win in getChildExpectWidth;
        // setPageWidthFactor does the reverse.
        pageWidthFactor = -1f;
        this.pageWidth = pageWidth;
        setAdapter(adapter);
    }

    public void setPageWidthFactor(final float pageWidthFactor) {
        if (PatchProxy.proxy(new Object[]{pageWidthFactor}, this, changeQuickRedirect, false, 112436).isSupported) {
            return;
        }
        pageWidth = -1;
        this.pageWidthFactor = pageWidthFactor;
        setAdapter(adapter);
    }

    public void setTouchable(final boolean touchable) {
        this.touchable = touchable;
    }

    public int getChildExpectWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112421);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (pageWidth > 0) {
            return pageWidth;
        }
        final int contentWidth = getContentWidth();
        // For example, a content width of 1001 and a factor of 0.5 give ceil(500.5) = 501.
        return pageWidthFactor > 0 ? (int) Math.ceil(contentWidth * pageWidthFactor) : contentWidth;
    }

    public void setTransformer(final PageTransformer transformer) {
        if (PatchProxy.proxy(new Object[]{transformer}, this, changeQuickRedirect, false, 112434).isSupported) {
            return;
        }
        // The old transformer resets each child before the swap so no old transform is left
        // behind; then the new one is applied to all children.
        if (pageTransformer != null) {
            for (int i = getChildCount() - 1; i > -1; i--) {
                pageTransformer.resetPage(getChildAt(i));
            }
        }
        pageTransformer = transformer;
        updatePageTransformer();
    }

    public void setPageChangeListener(final PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setAdapter(final IndicatorBase adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 112420).isSupported) {
            return;
        }
        // With a previous adapter, each child is recycled so the transformer can reset it; without
        // one, the children are simply removed.
        if (this.adapter != null) {
            for (int i = getChildCount() - 1; i > -1; i--) {
                recycle(getChildAt(i));
            }
        } else {
            removeAllViews();
        }
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        final ViewState carouselAdapter = (ViewState) adapter;
        // pageCount is the size of the adapter's view list unless the redirect supplies it.
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], carouselAdapter, ViewState.changeQuickRedirect, false, 112446);
        pageCount = result.isSupported ? (Integer) result.result : carouselAdapter.view.views.size();
        // Puts page 0, which is laid out at x 0, at the slot paddingLeft + xOffset; setScrollX
        // goes through scrollTo, which places the pages again.
        setScrollX(-getXOffset() - getPaddingLeft());
        requestLayout();
    }

    @Override
    public void requestLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112414).isSupported) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public void addView(final View child, final int index, final LayoutParams params) {
        // Children may be added only through addViewInLayout in create; any other addView throws
        // IllegalStateException unless the redirect is supported.
        if (PatchProxy.proxy(new Object[]{child, new Integer(index), params}, this, changeQuickRedirect, false, 112424).isSupported) {
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        if (PatchProxy.proxy(new Object[]{widthSpec, heightSpec}, this, changeQuickRedirect, false, 112425).isSupported) {
            return;
        }
        // Takes the size the parent offers in each dimension, or 0 when it is unspecified;
        // children are measured later, in onLayout and in create.
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 112437).isSupported) {
            return;
        }
        // The frame bounds are not used: children are measured to the current page width and then
        // placed by toPage from the scroll position.
        measureAllChild();
        toPage();
    }

    private void measureAllChild() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112426).isSupported) {
            return;
        }
        for (int i = getChildCount() - 1; i > -1; i--) {
            measureChild(getChildAt(i));
        }
    }

    /**
     * Places the pages that cover the visible width, starting from the current scrollX; it reuses
     * children whose position matches, creates the rest, and recycles any child left over.
     */
    public final void toPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112431).isSupported) {
            return;
        }
        if (pageCount < 1) {
            return;
        }
        final int childWidth = getChildExpectWidth();
        if (childWidth <= 0) {
            return;
        }
        final int left = getScrollX();
        final int space = childWidth + pageGap;
        if (space <= 0) {
            return;
        }
        final int top = getPaddingTop();
        int childLeft;
        int index;
        final List<View> children = getAllChildren();
        // With a page width of 300 and a gap of 20, space is 320; scrollX 700 gives divisor 2,
        // remainder 60, index 2 % pageCount and childLeft 640, the page that covers x 700.
        if (left >= 0) {
            final int divisor = left / space;
            final int remainder = left % space;
            index = divisor % pageCount;
            childLeft = left - remainder;
        } else {
            // Java division truncates toward zero, so a negative scroll steps one page further
            // left: scrollX -100 gives tmpDivisor -1 and childLeft -400 + 100 - 20 = -320, one
            // space left of page 0; scrollX -320 gives remainder 0 and the same childLeft of -320.
            final int divisor = left / space;
            final int remainder = left % space;
            int tmpDivisor = remainder == 0 ? divisor : divisor - 1;
            index = tmpDivisor % pageCount;
            // Adding pageCount turns Java's negative remainder into a valid position, so -1
            // becomes 4 when there are five pages.
            index = (index + pageCount) % pageCount;
            final int extra = remainder == 0 ? -pageGap : childWidth;
            childLeft = (left - extra) - remainder - pageGap;
        }
        // Pages are added until one reaches the right edge of the content area, less one gap, in
        // scroll coordinates.
        final int expectRight = left + Math.max(0, getWidth() - getPaddingRight() - pageGap);
        while (true) {
            final View child = getViewIfExists(index);
            // Children still in the list at the end were not needed and get recycled; a newly
            // created view is not in the list, so removing it does nothing.
            children.remove(child);
            final int childRight = childLeft + childWidth, childBottom = top + child.getMeasuredHeight();
            // Layout is skipped when the bounds are unchanged.
            if (childLeft != child.getLeft() || top != child.getTop() || childRight != child.getRight() || childBottom != child.getBottom()) {
                child.layout(childLeft, top, childRight, childBottom);
            }
            // Runs over every child on each step, so each placed page is transformed from its new
            // left edge.
            updatePageTransformer();
            if (childRight >= expectRight) {
                break;
            }
            childLeft += space;
            // Wraps the position modulo pageCount, so with five pages, position 4 is followed by
            // 0.
            index = ++index % pageCount;
        }
        for (final View child : children) {
            recycle(child);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112423).isSupported) {
            return;
        }
        // While the Scroller runs, each frame moves to its current X, and invalidate asks for
        // another frame, which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), getScrollY());
            invalidate();
        } else {
            if (getChildCount() < 1) {
                return;
            }
            // The page under the slot centre is taken as current only once the finger is up and
            // the animation has ended.
            if (!dragging) {
                final int lastIndex = currentIndex;
                // currentIndex becomes the adapter position of the child that getCurrentView finds
                // at the slot centre.
                currentIndex = ((CarouselLayoutParams) getCurrentView().getLayoutParams()).position;
                if (lastIndex != currentIndex && pageChangeListener != null) {
                    // 选中新的页面，并派发change事件
                    final PageChangeHandler handler = (PageChangeHandler) pageChangeListener;
                    if (!PatchProxy.proxy(new Object[]{new Integer(lastIndex), new Integer(currentIndex)}, handler,
                            PageChangeHandler.changeQuickRedirect, false, 112440).isSupported) {
                        ((PageIndicator) handler.carouselUi.getView()).setSelected(currentIndex);
                        final CarouselUi ui = handler.carouselUi;
                        // The change event, carrying the new index as current, is built and sent
                        // only when the UI has bound change.
                        if (ui.bindChange) {
                            final g.r.f.r.b event = new g.r.f.r.b(ui.getSign(), "change");
                            final Integer current = currentIndex;
                            event.d.put("current", current);
                            final g.r.f.a emitter = handler.carouselUi.getLynxContext().m;
                            final TemplateAssembler assembler = emitter.a;
                            if (assembler != null) {
                                assembler.o(event);
                            }
                            emitter.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
                        }
                    }
                }
            }
        }
    }

    /**
     * The offset is 0 for a page sitting at the slot start: with paddingLeft 16, xOffset 0 and
     * scrollX -16, a child at left 0 gets 0 and the next, at left 320, gets 320.
     */
    public final void updatePageTransformer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112408).isSupported) {
            return;
        }
        if (pageTransformer == null) {
            return;
        }
        for (int i = getChildCount() - 1; i > -1; i--) {
            final View child = getChildAt(i);
            final int offset = child.getLeft() - getScrollX() - getXOffset() - getPaddingLeft();
            pageTransformer.transformPage(child, offset);
        }
    }

    /**
     * Returns the child that holds this adapter position, or creates and adds one through create.
     */
    private View getViewIfExists(final int position) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 112427);
        if (result.isSupported) {
            return (View) result.result;
        }
        // 可以重用现有的view
        final int childCount = getChildCount();
        for (int i = childCount - 1; i > -1; i--) {
            final View child = getChildAt(i);
            final int childPosition = ((CarouselLayoutParams) child.getLayoutParams()).position; // can not be negative
            if (childPosition == position) {
                return child;
            }
        }
        return create(position);
    }

    public final void measureChild(final View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 112417).isSupported) {
            return;
        }
        // The width is always exactly the expected page width; the height follows the child's
        // layout params.
        final int width = MeasureSpec.makeMeasureSpec(getChildExpectWidth(), MeasureSpec.EXACTLY);
        final int height = getChildHeightMeasureSpec(child);
        child.measure(width, height);
    }

    private int getChildHeightMeasureSpec(final View child) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 112419);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Fixed heights are exact; MATCH_PARENT gets exactly the padded height, WRAP_CONTENT gets
        // at most that, and any other negative value gets exactly 0.
        final LayoutParams params = (CarouselLayoutParams) child.getLayoutParams();
        if (params.height >= 0) {
            return MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        }
        // Clamped at 0 so that padding larger than the view cannot give a negative size.
        final int maxHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        if (params.height == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        if (params.height == LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
    }

    private int getContentWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112429);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The width between the paddings, which scales the pages when no fixed page width is set.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @SuppressWarnings("unchecked")
    private List<View> getAllChildren() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112418);
        if (result.isSupported) {
            return (List<View>) result.result;
        }
        final int childCount = getChildCount();
        // A new LinkedList snapshot: toPage removes from it, by object, each child it keeps, and
        // then recycles what remains.
        final List<View> children = new LinkedList<>();
        for (int i = 0; i < childCount; i++) {
            children.add(getChildAt(i));
        }
        return children;
    }

    /**
     * Removes the child and, when a transformer is set, resets the child through it.
     */
    public final void recycle(final View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 112422).isSupported) {
            return;
        }
        removeView(child);
        if (pageTransformer != null) {
            pageTransformer.resetPage(child);
        }
    }

    /**
     * Takes the view at this position from the adapter's list unless the redirect supplies one,
     * tags it with the position, and measures it at once, because toPage reads its measured height
     * right after.
     */
    private View create(int position) {
        final ViewState carouselAdapter = (ViewState) adapter;
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{this, new Integer(position)}, carouselAdapter,
                ViewState.changeQuickRedirect, false, 112447);
        View child = result.isSupported ? (View) result.result : carouselAdapter.view.views.get(position);
        final CarouselLayoutParams params = new CarouselLayoutParams();
        params.position = position;
        addViewInLayout(child, 0, params, true); // 必须调用底层的addViewInLayout方法，以避免递归调用onLayout
        measureChild(child);
        return child;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 112409);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final int action = event.getActionMasked();
        // Release and cancel end the drag here, before the gesture detector sees the event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // 未触发fling时，回弹到当前页面
            if (!flinging) {
                toExactPage();
            }

        }
        // Returning the detector's result keeps the touch stream coming: onDown returns true, so
        // the later move and up events reach this view.
        if (touchable) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returns the child whose on-screen span covers the slot centre, or the first child when none
     * does.
     */
    private View getCurrentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112410);
        if (result.isSupported) {
            return (View) result.result;
        }
        // 取出中点处点位置，找到对应的page
        final int left = getPaddingLeft();
        final int pointA = left + getXOffset();
        final int halfWidth = getChildExpectWidth() / 2;
        // The slot centre; for example, paddingLeft 16, xOffset 0 and a page width of 300 give
        // 166.
        final int centerX = pointA + halfWidth;
        final int scrollX = getScrollX(); // scroll x dist from left for view to cover the full width
        for (int i = 0, len = getChildCount(); i < len; i++) {
            final View child = getChildAt(i);
            // mark left x dist from screen left to child left, minus distance scrolled
            int viewLeft = child.getLeft() - scrollX;
            int viewRight = child.getRight() - scrollX;
            // Gives the gap to one side of the page: a positive scrollDelta counts the gap to the
            // right of a page as part of it, a negative one the gap to its left, so a centre that
            // falls in a gap still hits a page.
            if (scrollDelta > 0) {
                viewRight += pageGap;
            } else if (scrollDelta < 0) {
                viewLeft -= pageGap;
            }
            if (viewLeft <= centerX && viewRight >= centerX) {
                return child;
            }
        }
        return getChildAt(0);
    }

    /**
     * Animates so the current page's centre meets the slot centre; a page centred at 200 with a
     * slot centre of 166 scrolls by 34 over animDuration.
     */
    private void toExactPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112432).isSupported) {
            return;
        }
        if (getChildCount() < 1) {
            return;
        }
        // 取出中点处点位置，找到对应的page
        final int left = getPaddingLeft();
        final int pointA = left + getXOffset();
        final int halfWidth = getChildExpectWidth() / 2;
        final int centerX = pointA + halfWidth;
        final int scrollX = getScrollX(); // scroll x dist from left for view to cover the full width
        final View child = getCurrentView();
        final int viewLeft = child.getLeft() - scrollX;
        final int viewRight = child.getRight() - scrollX;
        final int pointB = (viewRight + viewLeft) / 2;
        scroller.startScroll(scrollX, 0, pointB - centerX, 0, animDuration);
        invalidate();
    }

    /**
     * Moves one page: a negative velocity, from a finger moving left, picks the nearest child
     * whose left edge lies right of the slot start and scrolls it there; a positive velocity picks
     * the nearest one to the left.
     */
    private void flingToPage(final float velocity) {
        if (PatchProxy.proxy(new Object[]{new Float(velocity)}, this, changeQuickRedirect, false, 112411).isSupported) {
            return;
        }
        if (getChildCount() < 1) {
            return;
        }
        final int left = getPaddingLeft();
        final int pointA = left + getXOffset();
        final int scrollX = getScrollX(); // scroll x dist from left for view to cover the full width
        if (velocity < 0f) {
            // MAX_VALUE serves as both the starting bound and the sign that no child qualified, in
            // which case no scroll starts.
            int minDist = Integer.MAX_VALUE;
            for (int i = 0, len = getChildCount(); i < len; i++) {
                final View child = getChildAt(i);
                final int viewLeft = child.getLeft() - scrollX;
                if (viewLeft > pointA && viewLeft < minDist) {
                    minDist = viewLeft;
                }
            }
            if (minDist != Integer.MAX_VALUE) {
                // For example, a slot start of 16 and a nearest left edge of 336 scroll by 320,
                // one space with a page width of 300 and a gap of 20.
                scroller.startScroll(scrollX, 0, minDist - pointA, 0, animDuration);
            }
        } else {
            // MIN_VALUE plays the same part for the leftward search.
            int maxDist = Integer.MIN_VALUE;
            for (int i = 0, len = getChildCount(); i < len; i++) {
                final View child = getChildAt(i);
                final int viewLeft = child.getLeft() - scrollX;
                if (viewLeft < pointA && viewLeft > maxDist) {
                    maxDist = viewLeft;
                }
            }
            if (maxDist != Integer.MIN_VALUE) {
                scroller.startScroll(scrollX, 0, maxDist - pointA, 0, animDuration);
            }
        }
        invalidate();
    }

    @Override
    public void scrollTo(final int x, final int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 112412).isSupported) {
            return;
        }
        // 当scrollTo如此调用时：scrollTo(-dist, 0)，当dist>0时，手指应向右滑；dist<0时，应向左滑。
        int realX = x;
        // With loop on, any scrollX is allowed and toPage wraps the positions.
        if (loop) {
            super.scrollTo(x, y);
            toPage();
        } else {
            // Without loop, scrollX stays between the value that puts page 0 at the slot and the
            // one that puts the last page there; paddingLeft 16, xOffset 0, a space of 320 and
            // five pages give -16 to 1264.
            final int scrollToLeft = -getPaddingLeft() - getXOffset();
            realX = x < scrollToLeft ? scrollToLeft : x;
            final int scrollToRight = (getChildExpectWidth() + pageGap) * (pageCount - 1) - getPaddingLeft() - getXOffset();
            realX = realX > scrollToRight ? scrollToRight : realX;
            super.scrollTo(realX, y);
            toPage();
        }
        // 滚动开始后，派发transition事件
        for (final ScrollItem scrollItem : scrollListeners) {
            // realX goes only to the redirect calls; the transition event itself carries no
            // position.
            final float position = realX;
            if (PatchProxy.proxy(new Object[]{new Float(position)}, scrollItem, ScrollItem.changeQuickRedirect, false, 112404).isSupported) {
                continue;
            }
            final LynxScrollItem lynxItem = (LynxScrollItem) scrollItem;
            if (PatchProxy.proxy(new Object[]{new Float(position)}, lynxItem, LynxScrollItem.changeQuickRedirect, false, 112443).isSupported
                    || !lynxItem.scrolling) {
                continue;
            }
            final CarouselUi ui = lynxItem.carouselUi;
            if (ui.bindTransition) {
                final g.r.f.r.b event = new g.r.f.r.b(ui.getSign(), "transition");
                final g.r.f.a emitter = lynxItem.carouselUi.getLynxContext().m;
                final TemplateAssembler assembler = emitter.a;
                if (assembler != null) {
                    assembler.o(event);
                }
                emitter.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
            }
        }

        // scrollend waits until the finger is up and the Scroller has finished; on the last
        // animation frame, computeScroll scrolls here after the Scroller has already marked itself
        // finished, so scrollend follows the settle.
        if (dragging || !scroller.isFinished()) {
            return;
        }
        // 手指离开且滚动动画结束后，派发scrollend事件
        for (final ScrollItem scrollItem : scrollListeners) {
            // scrollActive limits scrollend to items that received scrollstart, and clearing it
            // lets scrollstart fire again on the next drag.
            if (PatchProxy.proxy(new Object[0], scrollItem, ScrollItem.changeQuickRedirect, false, 112406).isSupported
                    || !scrollItem.scrollActive) {
                continue;
            }
            scrollItem.scrollActive = false;
            final LynxScrollItem lynxItem = (LynxScrollItem) scrollItem;
            if (PatchProxy.proxy(new Object[0], lynxItem, LynxScrollItem.changeQuickRedirect, false, 112442).isSupported) {
                continue;
            }
            // Stops transition events for this item.
            lynxItem.scrolling = false;
            final CarouselUi ui = lynxItem.carouselUi;
            // The event is built only when the UI has bound scrollend, and it carries under
            // current the index from the item's indicator view pager.
            if (ui.bindScrollEnd) {
                final g.r.f.r.b event = new g.r.f.r.b(ui.getSign(), "scrollend");
                final Integer current = lynxItem.indicator.getViewPager().getCurrentIndex();
                event.d.put("current", current);
                final g.r.f.a emitter = lynxItem.carouselUi.getLynxContext().m;
                final TemplateAssembler assembler = emitter.a;
                if (assembler != null) {
                    assembler.o(event);
                }
                emitter.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
            }
        }
    }

}
