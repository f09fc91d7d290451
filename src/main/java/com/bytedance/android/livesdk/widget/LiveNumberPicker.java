/*
 * Draws a vertical wheel for picking an integer in [startNumber, endNumber], or one of
 * displayValues, with the selected row between two divider lines and an optional flag label beside
 * it. updateRange turns the bounds into the values array and currentIndex. On its first pass
 * onMeasure fixes rowHeight and the top and bottom bounds, then lays out a ring of WheelItem rows
 * that offsetItems moves and recycles as they scroll. Drags call offsetItems directly, while
 * releases hand motion to a fling or snap Scroller that computeScroll drains frame by frame. Most
 * methods first call PatchProxy.proxy and skip their own body when the result reports isSupported.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.bytedance.android.live.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

import androidx.core.view.ViewConfigurationCompat;
import live.util2.LiveUtils;

/**
 * A View that keeps all wheel state in public fields; the number, color, size and display-value
 * setters return this so calls can be chained.
 */
public class LiveNumberPicker extends View {
    public static final int DEFAULT_COLOR = Color.rgb(0, 150, 136);
    public static final int DEFAULT_FLAG_COLOR = Color.rgb(0, 150, 136);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Three rows below the center; with topBound it frames the band in which offsetItems recycles
     * rows, and both are set once in onMeasure.
     */
    public int bottomBound;
    public int backgroundColor;
    public int currentIndex;
    public int currentNumber;
    public int dividerColor;
    public Rect textBounds;
    public Rect flagTextBounds;
    /**
     * Pixel delta applied to the rows in the latest move or scroller step; a positive value moves
     * rows down.
     */
    public int dragOffset;
    public Paint dividerPaint;
    public boolean dragging;
    public float density;
    public float dividerStroke;
    /**
     * Number behind each wheel position, startNumber plus its index; rebuilt by updateRange.
     */
    public int[] values;
    public int endNumber;
    public int startNumber;
    /**
     * Reference Y for deltas: a touch coordinate while dragging, a scroller coordinate while
     * flinging or snapping.
     */
    public int lastY;
    public int currY;
    /**
     * Text height plus verticalSpacing, fixed at the first measure; the distance between adjacent
     * WheelItem offsets.
     */
    public int rowHeight;
    public int rowCount;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Set to 0 on frames with no fling running, 1 while dragging, and 2 right after a fling is
     * started.
     */
    public int scrollState;
    public RectF dividerRect;
    public int textColor;
    public float textSize;
    public float flagTextSize;
    public String[] displayValues;
    public int verticalSpacing;
    public String flagText;
    public int flagTextColor;
    public int topBound;
    /**
     * Last masked MotionEvent action; it starts at 3 (cancel) so onDraw does not snap before the
     * first touch, and becomes 1 (up) on release, which lets onDraw start the snap.
     */
    public int touchAction;
    public VelocityTracker velocityTracker;
    /**
     * Fixed ring of rowCount + 4 rows, reused while scrolling instead of allocating new ones.
     */
    public WheelItem[] items;
    /**
     * Filled during one onDraw pass and cleared at its end, so it holds no text between frames.
     */
    public Set<String> drawnTexts;
    public int touchSlop;
    public TextPaint selectedTextPaint;
    public TextPaint normalTextPaint;
    public TextPaint flagTextPaint;
    public boolean soundEffectsEnabled;
    public OnValueChangeListener valueChangeListener;
    public Scroller flingScroller;
    public Scroller snapScroller;
    public OnTouchDisabledListener touchDisabledListener;
    public int viewHeight;
    public int viewWidth;

    /**
     * Reads styling and range from XML, then builds derived state; sizes default to dp-scaled
     * values, e.g. density 3 gives a 96 px text size.
     */
    public LiveNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scrollState = 0;
        touchAction = 3;
        drawnTexts = new HashSet<>();
        soundEffectsEnabled = true;
        density = getResources().getDisplayMetrics().density;
        // When the proxy reports isSupported, no attributes are read and the fields keep their
        // Java defaults, e.g. rowCount 0.
        if (!PatchProxy.proxy(new Object[]{context, attrs, 0}, this, changeQuickRedirect, false, 87302).isSupported) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LiveNumberPicker, 0, 0);
            textColor = obtainStyledAttributes.getColor(R.styleable.LiveNumberPicker_garvinia_dateTextColor, DEFAULT_COLOR);
            textSize = obtainStyledAttributes.getDimension(R.styleable.LiveNumberPicker_garvinia_dateTextSize, 32.0f * density);
            dividerColor = obtainStyledAttributes.getColor(R.styleable.LiveNumberPicker_garvinia_dividerColor, DEFAULT_COLOR);
            startNumber = obtainStyledAttributes.getInteger(R.styleable.LiveNumberPicker_garvinia_startNumber, 0);
            endNumber = obtainStyledAttributes.getInteger(R.styleable.LiveNumberPicker_garvinia_endNumber, 0);
            currentNumber = obtainStyledAttributes.getInteger(R.styleable.LiveNumberPicker_garvinia_currentNumber, 0);
            verticalSpacing = (int) obtainStyledAttributes.getDimension(R.styleable.LiveNumberPicker_garvinia_verticalSpacing, 16.0f * density);
            flagText = obtainStyledAttributes.getString(R.styleable.LiveNumberPicker_garvinia_flagText);
            flagTextColor = obtainStyledAttributes.getColor(R.styleable.LiveNumberPicker_garvinia_flagTextColor, DEFAULT_FLAG_COLOR);
            flagTextSize = obtainStyledAttributes.getDimension(R.styleable.LiveNumberPicker_garvinia_flagTextSize, 12.0f * density);
            backgroundColor = obtainStyledAttributes.getColor(R.styleable.LiveNumberPicker_garvinia_backgroundColor, 0);
            rowCount = obtainStyledAttributes.getInteger(R.styleable.LiveNumberPicker_garvinia_rowNumber, 5);
            dividerStroke = obtainStyledAttributes.getDimension(R.styleable.LiveNumberPicker_garvinia_dividerStroke, 2.0f * density);
            dividerLength = obtainStyledAttributes.getDimension(R.styleable.LiveNumberPicker_garvinia_dividerLength, 0);
            obtainStyledAttributes.recycle();
        }
        // initialize runs updateRange, which throws IllegalArgumentException if the XML start or
        // end number is negative.
        initialize();
        // Entries stay null until createItems runs, either in the first onMeasure or in a range
        // setter.
        items = new WheelItem[rowCount + 4];
    }

    /**
     * 0 means full view width; onDraw then writes viewWidth into this field, so from that point on
     * it holds a fixed length.
     */
    public float dividerLength;

    /**
     * Starts a 300 ms eased scroll that aligns the rows to the rowHeight grid anchored at
     * topBound, and does nothing while a snap is already running. Example: rowHeight 46 with
     * items[0] 50 px below topBound gives round(1.09) = 1 and a scroll of -4 px.
     */
    public void snapToNearest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87313).isSupported && snapScroller.isFinished()) {
            // The snap scroller starts at y 0, so computeScroll must measure its deltas from 0.
            lastY = 0;
            int nearestRowOffset = Math.round((float) (items[0].offset - topBound) / rowHeight);
            int scrollOffset = topBound + (nearestRowOffset * rowHeight) - items[0].offset;
            if (scrollOffset != 0) {
                snapScroller.startScroll(0, 0, 0, scrollOffset, 300);
            }
        }
    }

    /**
     * Moves every row by offset pixels, recycles rows past either bound, and re-derives the
     * current value from whichever row ends up near the center.
     */
    public void offsetItems(int offset) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, changeQuickRedirect, false, 87293).isSupported) {
            for (int i = 0; i < items.length; i++) {
                items[i].offset += offset;
                // items leaving the visible band are recycled at the opposite end
                if (items[i].offset >= bottomBound + rowHeight) {
                    // Wraps the row by the full recycle span of items.length rows and shifts its
                    // value index by the same count, so the text stays continuous.
                    items[i].offset -= items.length * rowHeight;
                    items[i].valueIndex -= items.length;
                    // A loop rather than a single add, because the shift of items.length can
                    // exceed values.length when the range is short.
                    while (items[i].valueIndex < 0) {
                        // Example: with values.length 3 and items.length 9, index 2 becomes -7,
                        // then -4, -1 and finally 2.
                        items[i].valueIndex = values.length + items[i].valueIndex;
                    }
                }
                // Mirror of the case above, for rows scrolled past the top.
                if (items[i].offset <= topBound - rowHeight) {
                    items[i].offset += items.length * rowHeight;
                    items[i].valueIndex += items.length;
                    while (items[i].valueIndex > values.length - 1) {
                        items[i].valueIndex = items[i].valueIndex - values.length;
                    }
                }
                // the item closest to the vertical center becomes the current value
                if (Math.abs(items[i].offset - (viewHeight / 2)) < rowHeight / 4) {
                    // The rowHeight/4 tolerance is 11 px for a 46 px row, so a row counts as
                    // current only when close to the center; Math.min keeps the index inside
                    // values.
                    currentIndex = Math.min(items[i].valueIndex, values.length - 1);
                    int oldCurrentNumber = currentNumber;
                    // A negative index leaves currentNumber unchanged.
                    if (currentIndex >= 0) {
                        currentNumber = values[currentIndex];
                    }
                    int newCurrentNumber = currentNumber;
                    // Notifies only on a real change and only when a listener is set;
                    // setCurrentNumber never reaches this path.
                    if (!(oldCurrentNumber == newCurrentNumber || valueChangeListener == null)) {
                        valueChangeListener.onValueChanged(this, oldCurrentNumber, newCurrentNumber);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds range, paints, text bounds and both scrollers; onMeasure later uses the text bounds
     * for row height and the wrap-content width.
     */
    public void initialize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87295).isSupported) {
            updateRange();
            initPaints();
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87316).isSupported) {
                textBounds = new Rect();
                flagTextBounds = new Rect();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87310).isSupported) {
                // Measures a run of zeros as long as endNumber's digit count, e.g. endNumber 59
                // gives "00", so one text size serves every value.
                int textLength = String.valueOf(endNumber).length();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < textLength; i++) {
                    sb.append("0");
                }
                String tempDrawText = sb.toString();
                selectedTextPaint.getTextBounds(tempDrawText, 0, tempDrawText.length(), textBounds);
                // Without a flag, flagTextBounds stays an empty Rect and adds no width in
                // onMeasure.
                if (flagText != null) {
                    flagTextPaint.getTextBounds(flagText, 0, flagText.length(), flagTextBounds);
                }
            }
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            // Caps fling speed at one eighth of the platform maximum; computeCurrentVelocity
            // applies this cap on release.
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
            flingScroller = new Scroller(getContext(), null);
            // The decelerating interpolator eases snaps, while flings use the Scroller's own fling
            // curve.
            snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
            setFocusable(true);
        }
    }

    /**
     * Drains whichever scroller is running, giving the fling priority and running the snap only
     * once the fling has ended, and turns its absolute position into a per-frame delta for
     * offsetItems. Example: positions 0, 30 and 52 yield deltas of 30 and 22. invalidate requests
     * the next frame until both scrollers finish.
     */
    @Override
    public void computeScroll() {
        Scroller scroller;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87306).isSupported) {
            if (flingScroller.isFinished()) {
                // Reports state 0 on every frame without a fling, including frames during a snap.
                setScrollState(0);
                if (snapScroller.isFinished()) {
                    scroller = null;
                } else {
                    scroller = snapScroller;
                }
            } else {
                scroller = flingScroller;
            }
            if (scroller != null) {
                scroller.computeScrollOffset();
                currY = scroller.getCurrY();
                dragOffset = currY - lastY;
                offsetItems(dragOffset);
                invalidate();
                // Saved after the step so the next frame's delta starts from this position.
                lastY = currY;
            }
        }
    }

    public final void initPaints() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87298).isSupported) {
            selectedTextPaint = new TextPaint();
            selectedTextPaint.setTextSize(textSize);
            selectedTextPaint.setColor(textColor);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            selectedTextPaint.setFlags(1);
            selectedTextPaint.setTextAlign(Paint.Align.CENTER);
            normalTextPaint = new TextPaint(selectedTextPaint);
            // Unselected rows copy the selected paint's size and alignment but use 30% of its
            // alpha, e.g. 255 becomes 76.
            normalTextPaint.setColor(Color.argb((int) (Color.alpha(textColor) * 0.3f), Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
            flagTextPaint = new TextPaint();
            flagTextPaint.setTextSize(flagTextSize);
            flagTextPaint.setColor(flagTextColor);
            flagTextPaint.setFlags(1);
            // Left aligned so the flag starts at the x that onDraw places just right of the number
            // column.
            flagTextPaint.setTextAlign(Paint.Align.LEFT);
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setStrokeWidth(dividerStroke);
        }
    }

    /**
     * Lays out rows one rowHeight apart from topBound, so row 3 sits at the vertical center and
     * holds currentIndex. Example: currentIndex 0 with 10 values gives row 0 index -3, wrapped
     * once to 7.
     */
    public void createItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87301).isSupported) {
            for (int i = 0; i < items.length; i++) {
                WheelItem wheelItem = new WheelItem(currentIndex - 3 + i, topBound + (rowHeight * i));
                if (wheelItem.valueIndex > values.length - 1) {
                    wheelItem.valueIndex -= values.length;
                } else if (wheelItem.valueIndex < 0) {
                    wheelItem.valueIndex += values.length;
                }
                items[i] = wheelItem;
            }
        }
    }

    /**
     * Stores the new state only when it differs from the current one.
     */
    public final void setScrollState(int state) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 87297).isSupported && scrollState != state) {
            scrollState = state;
        }
    }

    /**
     * Clamps the number into range through updateRange and rebuilds the rows around it without
     * firing the value listener. Example: range 10..15 and number 20 select 15.
     */
    public LiveNumberPicker setCurrentNumber(int number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 87307);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.currentNumber = number;
        updateRange();
        createItems();
        invalidate();
        return this;
    }

    /**
     * The position of the selection within values, not the number itself.
     */
    public int getCurrNumIndex() {
        return currentIndex;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public String getCurrentText() {
        if (this.displayValues != null) {
            // Indexes displayValues by currentIndex, the position of the selection in values.
            return this.displayValues[this.currentIndex];
        }
        return "";
    }

    /**
     * Resizes values to the label count through updateRange, then redraws the existing rows
     * without recreating them.
     */
    public LiveNumberPicker setDisplayValues(String[] displayValues) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayValues}, this, changeQuickRedirect, false, 87320);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.displayValues = displayValues;
        updateRange();
        invalidate();
        return this;
    }

    /**
     * Rebuilds all paints, so it also picks up text color or size values written directly to the
     * fields.
     */
    public LiveNumberPicker setDividerColor(int dividerColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dividerColor)}, this, changeQuickRedirect, false, 87299);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.dividerColor = dividerColor;
        initPaints();
        invalidate();
        return this;
    }

    /**
     * A value below startNumber is raised to it by updateRange, and a negative value throws.
     */
    public LiveNumberPicker setEndNumber(int endNumber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(endNumber)}, this, changeQuickRedirect, false, 87305);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.endNumber = endNumber;
        updateRange();
        createItems();
        invalidate();
        return this;
    }

    /**
     * A start above endNumber moves endNumber up to it, which leaves a one-value range.
     */
    public LiveNumberPicker setStartNumber(int startNumber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(startNumber)}, this, changeQuickRedirect, false, 87308);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.startNumber = startNumber;
        updateRange();
        createItems();
        invalidate();
        return this;
    }

    public LiveNumberPicker setTextColor(int textColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textColor)}, this, changeQuickRedirect, false, 87311);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.textColor = textColor;
        initPaints();
        invalidate();
        return this;
    }

    /**
     * Runs the full initialize, which measures the text bounds again and replaces both scrollers
     * with new, idle ones.
     */
    public LiveNumberPicker setTextSize2(float textSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(textSize)}, this, changeQuickRedirect, false, 87294);
        if (result.isSupported) {
            return (LiveNumberPicker) result.result;
        }
        this.textSize = textSize;
        initialize();
        invalidate();
        return this;
    }

    /**
     * Normalizes the range and selection, then rebuilds values and currentIndex. Example: start
     * 10, end 15 and current 20 give current 15, values 10..15 and currentIndex 5.
     */
    public void updateRange() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87312).isSupported) {
            if (this.startNumber < 0 || this.endNumber < 0) {
                throw new IllegalArgumentException("number can not be negative");
            }
            if (this.startNumber > this.endNumber) {
                this.endNumber = this.startNumber;
            }
            if (this.currentNumber < this.startNumber) {
                this.currentNumber = this.startNumber;
            }
            if (this.currentNumber > this.endNumber) {
                this.currentNumber = this.endNumber;
            }
            if (this.displayValues != null) {
                // With labels, values has one entry per label, still counting up from startNumber.
                this.values = new int[this.displayValues.length];
            } else {
                this.values = new int[((this.endNumber - this.startNumber) + 1)];
            }
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = this.startNumber + i;
            }
            this.currentIndex = this.currentNumber - this.startNumber;
        }
    }

    /**
     * Paints the background, the two dividers around the center row, the optional flag, then each
     * row in the value range at its offset; the selected paint is used only for the current index
     * while the view is enabled.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 87318).isSupported) {
            canvas.drawColor(backgroundColor);
            if (dividerLength == 0) {
                dividerLength = viewWidth;
            }
            float dividerWidth = dividerLength > viewWidth ? (float) viewWidth : dividerLength;
            // Centers the divider: width 300 and length 200 give x from 50 to 250.
            float rightStartX = (float) ((viewWidth / 2) - (dividerWidth / 2));
            float endX = (float) ((viewWidth / 2) + (dividerWidth / 2));
            canvas.drawLine(rightStartX, dividerRect.top, endX, dividerRect.top, dividerPaint);
            canvas.drawLine(rightStartX, dividerRect.bottom, endX, dividerRect.bottom, dividerPaint);
            if (flagText != null) {
                // Places the flag 4 dp right of the centered number text, e.g. text width 60 in a
                // 300 px view puts it at 180 + 4 * density.
                canvas.drawText(flagText, (float) ((int) (4.0f * density + (float) ((textBounds.width() + viewWidth) / 2))), (float) ((viewHeight / 2) + (textBounds.height() / 2) + -4), flagTextPaint);
            }
            for (int i = 0; i < items.length; i++) {
                // Rows whose index is outside the range are not drawn and leave a gap.
                if (items[i].valueIndex >= 0 && items[i].valueIndex <= endNumber - startNumber) {
                    String tempDrawText = "";
                    if (items[i].valueIndex >= 0 && items[i].valueIndex < values.length) {
                        if (displayValues != null) {
                            tempDrawText = displayValues[items[i].valueIndex];
                        } else {
                            tempDrawText = String.valueOf(values[items[i].valueIndex]);
                        }
                    }

                    LiveUtils.appendAndLogDebug(LiveUtils.createBuilder("mCurrNumIndex : "), currentIndex, "LiveNumberPicker");
                    TextPaint textPaint = items[i].valueIndex == currentIndex ? selectedTextPaint : normalTextPaint;
                    if (!isEnabled()) {
                        textPaint = normalTextPaint;
                    }
                    // Adding half the text height to the row's offset centers the glyphs on it
                    // vertically.
                    canvas.drawText(tempDrawText, (float) (viewWidth / 2), (float) (items[i].offset + (textBounds.height() / 2)), textPaint);
                    drawnTexts.add(tempDrawText);
                }
            }
            drawnTexts.clear();
            // After release and once any fling is over, each redraw calls snapToNearest; it
            // ignores calls while a snap runs, so only one snap starts after the fling stops.
            if (1 == touchAction && flingScroller.isFinished()) {
                snapToNearest();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 87309).isSupported) {
            int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
            int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY, in which case the given size is used as is.
            if (modeWidth == 1073741824) {
                this.viewWidth = sizeWidth;
            } else {
                // Wrap width is the number column plus the flag, 6 px and the padding.
                this.viewWidth = getPaddingRight() + getPaddingLeft() + textBounds.width() + flagTextBounds.width() + 6;
            }
            if (modeHeight == 1073741824) {
                this.viewHeight = sizeHeight;
            } else {
                // Height for rowCount rows, e.g. 5 rows of 30 px text with 16 px spacing give 150
                // + 64 = 214 px plus padding.
                this.viewHeight = getPaddingBottom() + getPaddingTop() + (textBounds.height() * rowCount) + (verticalSpacing * (rowCount - 1));
            }
            setMeasuredDimension(this.viewWidth, this.viewHeight);
            // Geometry is set only on the first pass, so later size changes keep the first
            // rowHeight and bounds.
            if (dividerRect == null) {
                dividerRect = new RectF();
                dividerRect.left = 0.0f;
                this.dividerRect.right = (float) this.viewWidth;
                this.dividerRect.top = (float) ((this.viewHeight - textBounds.height() - verticalSpacing) / 2);
                this.dividerRect.bottom = (float) ((this.viewHeight + textBounds.height() + verticalSpacing) / 2);
                this.rowHeight = textBounds.height() + verticalSpacing;
                // The bounds sit three rows above and below center; a 214 px view with 46 px rows
                // gives -31 and 245.
                this.topBound = (this.viewHeight / 2) - (this.rowHeight * 3);
                this.bottomBound = (this.viewHeight / 2) + (this.rowHeight * 3);
                createItems();
            }
        }
    }

    /**
     * Handles down, move and up (masked actions 0, 2 and 1); any other action only records
     * touchAction and returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 87296);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A disabled picker consumes no events and notifies touchDisabledListener instead.
        if (!isEnabled()) {
            if (this.touchDisabledListener != null) {
                this.touchDisabledListener.onTouchDisabled();
            }
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        this.touchAction = event.getActionMasked();
        switch (this.touchAction) {
            case 0:
                // Keeps parent views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.lastY = (int) event.getY();
                // A touch stops any running fling or snap so the wheel holds still under the
                // finger.
                if (!this.flingScroller.isFinished() || !this.snapScroller.isFinished()) {
                    this.flingScroller.forceFinished(true);
                    this.snapScroller.forceFinished(true);
                    setScrollState(0);
                }
                break;
            case 2:
                this.currY = (int) event.getY();
                this.dragOffset = this.currY - this.lastY;
                // Below the slop, before a drag has begun, the event returns false; lastY stays at
                // the down position, so small moves add up until they cross the slop.
                if (this.dragging || Math.abs(this.dragOffset) >= this.touchSlop) {
                    // Subtracts the slop from the first drag step so the rows do not jump, e.g.
                    // slop 16 and a 20 px move shift them by 4 px.
                    if (!this.dragging && this.dragOffset > this.touchSlop) {
                        this.dragOffset -= this.touchSlop;
                    } else if (!this.dragging && this.dragOffset < (-this.touchSlop)) {
                        this.dragOffset += this.touchSlop;
                    }
                    this.dragging = true;
                    this.lastY = this.currY;
                    offsetItems(this.dragOffset);
                    setScrollState(1);
                    invalidate();
                    break;
                } else {
                    return false;
                }
            case 1:
                this.dragging = false;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                this.velocityTracker.computeCurrentVelocity(1000, (float) this.maxFlingVelocity);
                int yVelocity = (int) this.velocityTracker.getYVelocity();
                // Slow releases snap right away, and faster ones fling.
                if (Math.abs(yVelocity) <= this.minFlingVelocity) {
                    snapToNearest();
                    invalidate();
                } else {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(yVelocity)}, this, changeQuickRedirect, false, 87314).isSupported) {
                        // Flings run within 0..10*textSize: downward ones start at 0 and upward
                        // ones at the top, so travel is capped at ten text sizes, e.g. 960 px for
                        // 96 px text.
                        if (yVelocity > 0) {
                            this.lastY = 0;
                            this.flingScroller.fling(0, 0, 0, yVelocity, 0, 0, 0, (int) (10.0f * this.textSize));
                        } else if (yVelocity < 0) {
                            this.lastY = (int) (10.0f * this.textSize);
                            this.flingScroller.fling(0, this.lastY, 0, yVelocity, 0, 0, 0, (int) (10.0f * this.textSize));
                        }
                        invalidate();
                    }
                    setScrollState(2);
                }
                // The tracker is released on each up and obtained again on the next event.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Registers the callback that runs when touches arrive while the picker is disabled.
     */
    public void setActionListener(OnTouchDisabledListener onTouchDisabledListener) {
        this.touchDisabledListener = onTouchDisabledListener;
    }

    /**
     * Keeps a copy of the flag in soundEffectsEnabled, alongside the View's own setting.
     */
    @Override
    public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(soundEffectsEnabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 87315).isSupported) {
            super.setSoundEffectsEnabled(soundEffectsEnabled);
            this.soundEffectsEnabled = soundEffectsEnabled;
        }
    }

    /**
     * Called from onTouchEvent for events received while the view is disabled.
     */
    public interface OnTouchDisabledListener {
        void onTouchDisabled();
    }

    /**
     * Fired from offsetItems with the previous and new number when scrolling changes the
     * selection.
     */
    public interface OnValueChangeListener {
        void onValueChanged(LiveNumberPicker picker, int oldValue, int newValue);
    }

    /**
     * One wheel row: offset is the y of its vertical center in view pixels, and valueIndex its
     * position in values or displayValues.
     */
    public class WheelItem {
        public int offset;
        public int valueIndex;

        public WheelItem(int valueIndex, int offset) {
            this.valueIndex = valueIndex;
            this.offset = offset;
        }
    }
}
