/*
 * Draws a vertical, wrapping wheel of numbers or labels and lets the user drag or fling it to pick
 * one. The constructor reads styled attributes and calls recalculateRange to build values and
 * selectedIndex. onMeasure derives the row height and limits, then rebuildCells lays out the
 * cells. Drags and scroller ticks both go through moveItems, which shifts each cell's offset,
 * moves cells that leave the band to the other end, and selects the cell nearest the vertical
 * centre. On release, a fling runs on scroller; onDraw then starts snapToCenter on snapScroller,
 * and computeScroll feeds both scrollers' positions back into moveItems.
 */
package ui.numberpicker;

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

import com.ss.android.ugc.aweme.R;

import java.util.HashSet;
import java.util.Set;

import androidx.core.view.ViewConfigurationCompat;

public class NumberPicker extends View {
  public static final int DEFAULT_TEXT_COLOR = Color.rgb(0, 150, 136);

  public static final int DEFAULT_FLAG_COLOR = Color.rgb(0, 150, 136);
  public static final int WHITE_COLOR = Color.rgb(255, 255, 255);

  private static final int SCROLL_STATE_IDLE = 0;
  private static final int SCROLL_STATE_DRAGGING = 1;
  private static final int SCROLL_STATE_SETTLING = 2;

  public int backgroundColor;
  public TextPaint selectedPaint;
  public TextPaint normalPaint;
  public TextPaint flagPaint;
  public int textColor;
  public int flagTextColor;
  public float textSize;
  public float flagTextSize;
  public String flagText;

  public int dividerColor;
  public int startNumber;
  public int endNumber;
  public int currentNumber;
  public Rect textBounds;
  public Rect flagBounds;

  public int selectedIndex;


  public float density;

  public int viewWidth, viewHeight;
  public int verticalSpacing;
  public int rowCount;
  /**
   * Starts as cancel so onDraw does not snap before the first touch; onTouchEvent stores every
   * masked action here.
   */
  public int lastAction = MotionEvent.ACTION_CANCEL;
  public int[] values;
  public String[] displayedValues;
  public String numberFormat;
  public Paint dividerPaint;
  public RectF dividerBounds;
  public float dividerStroke;
  public float dividerLength;
  public int touchSlop;
  public int minFlingVelocity;
  public int maxFlingVelocity;
  public boolean isDragging;
  public int lastTouchY;
  public int currentY;
  public int deltaY;
  public Cell[] cells;

  public boolean soundEffectsEnabled = true;
  public OnValueChangeListener listener;
  /**
   * Obtained on the first touch event and recycled and cleared on up or cancel.
   */
  public VelocityTracker velocityTracker;
  /**
   * scroller carries flings; snapScroller carries the eased settle onto a whole row.
   */
  public Scroller scroller;
  public Scroller snapScroller;
  public int itemHeight;
  public int topLimit;
  public int bottomLimit;
  public Set<String> drawnTexts = new HashSet<>();
  public boolean selectedBold;
  public int scrollState = SCROLL_STATE_IDLE;

  public NumberPicker(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    density = getResources().getDisplayMetrics().density;
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, 0, 0);

    textColor = a.getColor(R.styleable.NumberPicker_dateTextColor, DEFAULT_TEXT_COLOR);
    flagTextColor = a.getColor(R.styleable.NumberPicker_flagTextColor, DEFAULT_FLAG_COLOR);
    textSize = a.getDimension(R.styleable.NumberPicker_dateTextSize, 32 * density);
    flagTextSize = a.getDimension(R.styleable.NumberPicker_flagTextSize, 12 * density);
    dividerColor = a.getColor(R.styleable.NumberPicker_dividerColor, DEFAULT_TEXT_COLOR);
    startNumber = a.getInteger(R.styleable.NumberPicker_startNumber, 0);
    endNumber = a.getInteger(R.styleable.NumberPicker_endNumber, 0);
    currentNumber = a.getInteger(R.styleable.NumberPicker_currentNumber, 0);
    flagText = a.getString(R.styleable.NumberPicker_flagText);
    verticalSpacing = (int) a.getDimension(R.styleable.NumberPicker_verticalSpacing, 16 * density);
    backgroundColor = a.getColor(R.styleable.NumberPicker_backgroundColor, WHITE_COLOR);
    rowCount = a.getInteger(R.styleable.NumberPicker_rowNumber, 5);
    dividerStroke = a.getDimension(R.styleable.NumberPicker_dividerStroke, 2 * density);
    dividerLength = a.getDimension(R.styleable.NumberPicker_dividerLength, 0f);
    selectedBold = a.getBoolean(R.styleable.NumberPicker_selectedBold, false);
    a.recycle();
    recalculateRange();
    initPaints();
    initBounds();
    measureTextBounds();
    initTouchVariables();
    // Holds rowCount + 4 rows, filled by rebuildCells when onMeasure or a range setter runs.
    cells = new Cell[rowCount + 4];
  }


  private void initPaints() {
    selectedPaint = new TextPaint();
    selectedPaint.setTextSize(textSize);
    selectedPaint.setColor(textColor);
    selectedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    selectedPaint.setTextAlign(Paint.Align.CENTER);
    normalPaint = new TextPaint(selectedPaint);
    // Unselected rows use the same colour at 30% of its alpha, e.g. an opaque alpha of 255 becomes
    // 76.
    normalPaint.setColor(Color.argb((int) (.3f * Color.alpha(textColor)), Color.red(textColor), Color.green(textColor), Color.blue(textColor)));

    flagPaint = new TextPaint();
    flagPaint.setTextSize(flagTextSize);
    flagPaint.setColor(flagTextColor);
    flagPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    flagPaint.setTextAlign(Paint.Align.LEFT);
    dividerPaint = new Paint();
    dividerPaint.setColor(dividerColor);
    dividerPaint.setStyle(Paint.Style.STROKE);
    dividerPaint.setStrokeWidth(dividerStroke);

    // normalPaint was copied from selectedPaint before this point, so only the selected row gets
    // fake bold.
    if (selectedBold) {
      selectedPaint.setFakeBoldText(true);
      normalPaint.setFakeBoldText(false);
    }
  }

  private void initBounds() {
    textBounds = new Rect();
    flagBounds = new Rect();
  }

  // Measures a run of zeros as wide as the end number's digit count, plus the flag text.
  private void measureTextBounds() {
    // e.g. an endNumber of 59 gives "00", so textBounds fits two digits; its height sets the row
    // height in onMeasure.
    int digits = String.valueOf(endNumber).length();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < digits; i++) {
      builder.append("0");
    }
    String sample = builder.toString();
    selectedPaint.getTextBounds(sample, 0, sample.length(), textBounds);
    if (flagText != null) {
      flagPaint.getTextBounds(flagText, 0, flagText.length(), flagBounds);
    }
  }

  private void initTouchVariables() {
    final ViewConfiguration configuration = ViewConfiguration.get(getContext());
    touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    // Flings are capped at an eighth of the platform's maximum velocity.
    maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
    scroller = new Scroller(getContext(), null);
    snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
  }

  /**
   * Records the state only; no listener is told of the change.
   */
  public final void setScrollState(int state) {
    if (scrollState == state) {
      return;
    }
    scrollState = state;
  }

  /**
   * Each range setter re-clamps through recalculateRange, rebuilds the cells around the new
   * selectedIndex and redraws.
   */
  public NumberPicker setEndNumber(int number) {
    endNumber = number;
    recalculateRange();
    rebuildCells();
    invalidate();
    return this;
  }

  public int getCurrentNumber() {
    return currentNumber;
  }

  /**
   * The value is clamped into the range, so a number outside it selects the nearest end.
   */
  public NumberPicker setCurrentNumber(int number) {
    currentNumber = number;
    recalculateRange();
    rebuildCells();
    invalidate();
    return this;
  }

  /**
   * values takes the label count as its length, and onDraw shows the labels in place of the
   * numbers.
   */
  public NumberPicker setDisplayedValues(String[] values) {
    this.displayedValues = values;
    recalculateRange();
    invalidate();
    return this;
  }

  public NumberPicker setStartNumber(int number) {
    startNumber = number;
    recalculateRange();
    rebuildCells();
    invalidate();
    return this;
  }

  /**
   * Throws on a negative bound, raises endNumber to startNumber if it is smaller, and clamps
   * currentNumber into the range. values then counts up from startNumber; e.g. start 1, end 12 and
   * current 5 give 1..12 with selectedIndex 4.
   */
  public void recalculateRange() {
    if (startNumber < 0 || endNumber < 0)
      throw new IllegalArgumentException("number can not be negative");
    if (startNumber > endNumber)
      endNumber = startNumber;
    if (currentNumber < startNumber)
      currentNumber = startNumber;
    if (currentNumber > endNumber)
      currentNumber = endNumber;
    if(displayedValues != null) {
      values = new int[displayedValues.length];
    } else {
      values = new int[endNumber - startNumber + 1];
    }
    for (int i = 0; i < values.length; i++) {
      values[i] = startNumber + i;
    }
    selectedIndex = currentNumber - startNumber;
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawColor(backgroundColor);
    // A dividerLength of 0 means full width; the measured width is stored back, so later draws
    // keep it.
    if(dividerLength == 0f) {
      dividerLength = viewWidth;
    }
    // The length is clamped to the width and centred, e.g. width 300 and length 200 draw from 50
    // to 250.
    float length = dividerLength > viewWidth ? viewWidth : dividerLength;
    float startX = viewWidth / 2 - length / 2;
    float endX = viewWidth / 2 + length / 2;
    canvas.drawLine(startX, dividerBounds.top, endX, dividerBounds.top, dividerPaint);
    canvas.drawLine(startX, dividerBounds.bottom, endX, dividerBounds.bottom, dividerPaint);

    if(flagText != null) {
      // The flag sits 4 dp right of the centred number's right edge, on a baseline 4 px above the
      // centre row's baseline.
      int flagX = (viewWidth + textBounds.width()) / 2 + (int) (4 * density);
      canvas.drawText(flagText, flagX, (float) (viewHeight / 2 + textBounds.height() / 2 - 4), flagPaint);
    }


    for (int i = 0; i < cells.length; i++) {
      // Indices outside values are skipped, so wrapped cells in a short list draw
      // nothing.
      if (cells[i].index < 0 || cells[i].index > values.length - 1)
        continue;

      // Labels take precedence over numberFormat, which takes precedence over plain decimal text.
      String s = cells[i].index >= 0 && cells[i].index < values.length ?
          (displayedValues != null ? displayedValues[cells[i].index] :
              (numberFormat != null ? String.format(numberFormat, values[cells[i].index])
                  : String.valueOf(values[cells[i].index]))) : "";
      // Adding half the text height to the baseline centres the glyphs on the cell offset; only
      // the cell holding selectedIndex uses the full-alpha paint.
      canvas.drawText(s, viewWidth / 2, cells[i].offset + textBounds.height() / 2, cells[i].index == selectedIndex ? selectedPaint : normalPaint);
      drawnTexts.add(s);
    }
    drawnTexts.clear();
    // After a release, once the fling is done, each frame asks for a snap; snapToCenter ignores
    // the call while a snap runs and has nothing to do once the rows are aligned.
    if (MotionEvent.ACTION_UP == lastAction && scroller.isFinished()) {
      snapToCenter();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    if (widthMode == MeasureSpec.EXACTLY) {
      viewWidth = width;
    } else {
      // An unconstrained width fits the sample digits, the flag and 6 px.
      viewWidth = getPaddingLeft() + textBounds.width() + getPaddingRight() + flagBounds.width() + 6;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      viewHeight = height;
    } else {
      // e.g. rowCount 5, text height 30 and spacing 16 give 150 + 64 = 214, plus padding.
      viewHeight = getPaddingTop() + textBounds.height() * rowCount + (rowCount - 1) * verticalSpacing + getPaddingBottom();
    }
    setMeasuredDimension(viewWidth, viewHeight);

    // Row geometry is computed on every measure, and cells are rebuilt when it changes. The centre
    // band is one text height plus one spacing tall, and the limits sit rowCount / 2 + 1 rows above
    // and below the centre.
    boolean firstMeasure = dividerBounds == null;
    if (firstMeasure) {
      dividerBounds = new RectF();
    }
    int oldTopLimit = topLimit;
    int oldItemHeight = itemHeight;
    dividerBounds.left = 0f;
    dividerBounds.right = viewWidth;
    // For that 214 px view: top 84, bottom 130, itemHeight 46, topLimit 107 - 138 = -31 and
    // bottomLimit 245.
    dividerBounds.top = (viewHeight - textBounds.height() - verticalSpacing) / 2;
    dividerBounds.bottom = (viewHeight + textBounds.height() + verticalSpacing) / 2;
    itemHeight = textBounds.height() + verticalSpacing;
    topLimit = viewHeight / 2 - itemHeight * (rowCount / 2 + 1);
    bottomLimit = viewHeight / 2 + itemHeight * (rowCount / 2 + 1);
    if (firstMeasure || topLimit != oldTopLimit || itemHeight != oldItemHeight) {
      rebuildCells();
    }
  }

  /**
   * Fills the rowCount + 4 cells starting rowCount / 2 + 1 rows above the selection, one row apart from
   * topLimit, wrapping indices that fall outside values.
   */
  public void rebuildCells() {
    for (int i = 0; i < cells.length; i++) {
      // Cell rowCount / 2 + 1 lands that many rows below topLimit, at the view centre, and holds
      // selectedIndex. e.g. with 12 values, selectedIndex 0 and rowCount 5, the first cell's index
      // -3 wraps to 9.
      int index = selectedIndex - (rowCount / 2 + 1) + i;
      int offset = topLimit + i * itemHeight;
      Cell cell = new Cell(index, offset);
      if (cell.index > values.length - 1)
        cell.index -= values.length;
      else if (cell.index < 0)
        cell.index += values.length;
      cells[i] = cell;
    }
  }

  public void moveItems(int deltaY) {
    for (int i = 0; i < cells.length; i++) {
      cells[i].offset += deltaY;
      // A cell pushed a full row past bottomLimit jumps up rowCount + 2 rows and steps its index
      // back by as many; the while loop still wraps when the list is shorter than the jump.
      if (cells[i].offset >= bottomLimit + itemHeight) {
        cells[i].offset -= (rowCount + 2) * itemHeight;
        cells[i].index -= rowCount + 2;
        while (cells[i].index < 0)
          cells[i].index += values.length;
      }
      // The mirror case for a cell pushed a full row above topLimit.
      if (cells[i].offset <= topLimit - itemHeight) {
        cells[i].offset += (rowCount + 2) * itemHeight;
        cells[i].index += (rowCount + 2);
        while (cells[i].index > values.length - 1)
          cells[i].index -= values.length;
      }
      // The cell within a quarter row of the centre (under 11 px when itemHeight is 46) becomes
      // the selection; the listener hears only actual value changes.
      if (Math.abs(cells[i].offset - viewHeight / 2) < itemHeight / 4) {
        int oldValue = currentNumber;
        selectedIndex = Math.min(cells[i].index, values.length - 1);
        if(selectedIndex >= 0)
          currentNumber = values[selectedIndex];
        int newValue = currentNumber;
        if (oldValue != newValue && listener != null) {
          listener.onValueChanged(this, oldValue, newValue);
        }
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled picker returns false and leaves the event unhandled.
    if(!isEnabled())
      return false;
    if (velocityTracker == null)
      velocityTracker = VelocityTracker.obtain();
    velocityTracker.addMovement(event);
    int action = event.getActionMasked();
    lastAction = action;
    if (MotionEvent.ACTION_DOWN == action) {
      // Stops a scrolling parent from taking over the vertical drag.
      getParent().requestDisallowInterceptTouchEvent(true);
      lastTouchY = (int) event.getY();
      // Touching during a fling or a snap halts it where it is.
      if (!scroller.isFinished() || !snapScroller.isFinished()) {
        scroller.forceFinished(true);
        snapScroller.forceFinished(true);
        setScrollState(SCROLL_STATE_IDLE);
      }
    } else if (MotionEvent.ACTION_MOVE == action) {
      currentY = (int) event.getY();
      deltaY = currentY - lastTouchY;
      // Until movement passes the paging touch slop, the event is reported unhandled and the cells
      // stay put.
      if (!isDragging && Math.abs(deltaY) < touchSlop) {
        return false;
      }
      // The slop is taken off the first step so the wheel does not jump, e.g. a slop of 16 and a
      // 20 px move shift the cells by 4 px.
      if(!isDragging && deltaY > touchSlop) {
        deltaY -= touchSlop;
      } else if(!isDragging && deltaY < -touchSlop) {
        deltaY += touchSlop;
      }
      isDragging = true;
      // Each move then feeds only the distance since the previous event.
      lastTouchY = currentY;
      moveItems(deltaY);
      setScrollState(SCROLL_STATE_DRAGGING);
      invalidate();
    } else if (MotionEvent.ACTION_UP == action) {
      isDragging = false;
      VelocityTracker velocityTracker = this.velocityTracker;
      // Velocity is in px per second, capped at maxFlingVelocity; slower releases snap at once.
      velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
      int initialVelocity = (int) velocityTracker.getYVelocity();
      if (Math.abs(initialVelocity) > minFlingVelocity) {
        fling(initialVelocity);
        setScrollState(SCROLL_STATE_SETTLING);
      } else {
        snapToCenter();
        invalidate();
      }

      this.velocityTracker.recycle();
      this.velocityTracker = null;
    } else if (MotionEvent.ACTION_CANCEL == action) {
      // Cancel settles onto a row without flinging.
      isDragging = false;
      snapToCenter();
      invalidate();
      this.velocityTracker.recycle();
      this.velocityTracker = null;
    }
    return true;
  }

  /**
   * The scroller runs y between 0 and textSize * 10 px, upward or downward by the sign of the
   * velocity; lastTouchY is set to the start so computeScroll's deltas begin at zero. e.g. 32 dp
   * at density 3 is 96 px, so a fling travels at most 960 px.
   */
  private void fling(int velocityY) {
    if (velocityY > 0) {
      lastTouchY = 0;
      scroller.fling(0, 0, 0, velocityY, 0, 0, 0, (int) (textSize * 10));
    } else if (velocityY < 0) {
      lastTouchY = (int) (textSize * 10);
      scroller.fling(0, lastTouchY, 0, velocityY, 0, 0, 0, (int) (textSize * 10));
    }
    invalidate();
  }

  // Scrolls the first cell onto the nearest row boundary.
  public void snapToCenter() {
    if (snapScroller.isFinished()) {
      // snapScroller starts at y 0, so lastTouchY resets to match.
      lastTouchY = 0;
      // Rounds the first cell's distance from topLimit to whole rows, and every cell shares that
      // phase. e.g. topLimit -31, itemHeight 46, offset -11: round(20/46) is 0, so it scrolls -20;
      // an offset of 1 (distance 32) rounds to 1 and scrolls 14.
      int additionalScroll = Math.round((float) (cells[0].offset - topLimit) / itemHeight) * itemHeight + topLimit - cells[0].offset;
      if (additionalScroll != 0) {
        // Runs over 300 ms, eased by the 2.5 deceleration set in initTouchVariables.
        snapScroller.startScroll(0, 0, 0, additionalScroll, 300);
      }
    }
  }

  @Override
  public void computeScroll() {
    // The fling scroller has priority; once it finishes, the snap scroller is used, and with both
    // finished nothing moves. Each tick turns the scroller's y into a delta from lastTouchY for
    // moveItems and invalidates to get the next tick.
    Scroller activeScroller = scroller;
    if (activeScroller != null && activeScroller.isFinished()) {
      // Set to idle whenever the fling is done, even while a snap is running.
      setScrollState(SCROLL_STATE_IDLE);
      activeScroller = snapScroller;
      if (activeScroller != null && activeScroller.isFinished()) {
        return;
      }
    }
    if (null != activeScroller) {
      activeScroller.computeScrollOffset();
      currentY = activeScroller.getCurrY();
    }
    deltaY = currentY - lastTouchY;
    moveItems(deltaY);
    invalidate();
    lastTouchY = currentY;
  }

  public void setNumberFormat(String numberFormat) {
    // onDraw applies it with String.format to each int, e.g. "%02d" draws 5 as "05"; it takes
    // effect at the next redraw.
    this.numberFormat = numberFormat;
  }

  /**
   * moveItems calls this with the previous and the new currentNumber when the centred value
   * changes.
   */
  public interface OnValueChangeListener {
    void onValueChanged(NumberPicker picker, int oldVal, int newVal);
  }

  /**
   * index points into values; offset is the y in px on which the row's text is centred.
   */
  public class Cell {
    public int index;
    public int offset;

    public Cell(int index, int offset) {
      this.index = index;
      this.offset = offset;
    }
  }

  @Override
  public void setSoundEffectsEnabled(boolean soundEffectsEnabled) {
    super.setSoundEffectsEnabled(soundEffectsEnabled);
    // Keeps a copy of the flag in this view's own field.
    this.soundEffectsEnabled = soundEffectsEnabled;
  }

}
