/*
 * Draws a row of page tabs for a ViewPager, with a sliding indicator and a highlighted title under
 * a moving clip. setViewPager must come first: it registers the inner page listener and builds one
 * inflated tab per adapter page, each tagged with a TabHolder that points to its title. As the
 * pager scrolls, the listener stores currentPosition and positionOffset, then calls scrollToTab.
 * scrollToTab fills clipRect and scrolls the row to keep that rect in view. draw then reads the
 * same fields to paint title drawables inside clipRect and the indicator below them. Each method
 * is skipped, or returns the proxied result, when the PatchProxy call reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.roommanage.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.roommanage.ui.TabClickListener;
import app.live.roommanage.ui.TabLayoutLayoutListener;
import live.sdk.internal.widget.text.drawable.TabTextDrawable;

public class LiveRoomTabLayout extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Horizontal scroll last applied by scrollToTab, compared to skip redundant scrollTo calls; the
   * idle-state scrollTo calls in the page listener do not update it.
   */
  public int lastScrollX = 0;
  public LinearLayout tabContainer;
  public LayoutInflater inflater;
  /**
   * X of the current gesture, set on down or first move and reset to 0 on up; zero doubles as "not
   * set".
   */
  public int touchDownX;
  public ViewPager viewPager;
  public OnTabClickListener tabClickListener;
  
  /**
   * Pager page whose left edge is showing, with positionOffset in [0, 1) as the fraction scrolled
   * towards the next page; scrollToTab and draw both interpolate with this pair.
   */
  public int currentPosition = 0;
  public float positionOffset = 0;
  public int tabCount;
  /**
   * Given in dp here and converted to pixels in the constructor, e.g. 10 dp becomes 30 px at
   * density 3.
   */
  public int edgePadding = 10;
  public Paint indicatorPaint;
  /**
   * Shared output of scrollToTab, in this view's coordinates including padding, used by draw as
   * the clip for title drawables.
   */
  public Rect clipRect = new Rect();
  public Rect iconBounds = new Rect();
  public RectF indicatorRect = new RectF();
  public LayoutParams firstTabParams;
  public LayoutParams otherTabParams;
  // Drawables for the previous, current and next tab titles
  public TabTextDrawable[] tabIcons = new TabTextDrawable[3];
  /**
   * While true, scrollToTab only acts for the pager's current item; the page listener clears it
   * when scrolling goes idle.
   */
  public boolean ignoreScroll;
  public int indicatorPadding = 0;
  public final TabPageChangeListener pageChangeListener = new TabPageChangeListener();
  
  public LiveRoomTabLayout(Context context, AttributeSet set) {
    super(context, set, 0);
    this.inflater = LayoutInflater.from(context);
    this.setWillNotDraw(false);
    this.tabContainer = new LinearLayout(context);
    this.tabContainer.setOrientation(HORIZONTAL);
    this.tabContainer.setLayoutParams(new LayoutParams(-1, -1));
    this.addView(this.tabContainer);
    DisplayMetrics dm = this.getResources().getDisplayMetrics();
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so both paddings become device pixels;
    // indicatorPadding stays 0.
    this.edgePadding = (int)TypedValue.applyDimension(1, (float)this.edgePadding, dm);
    this.indicatorPadding = (int)TypedValue.applyDimension(1, (float)this.indicatorPadding, dm);
    this.indicatorPaint = new Paint();
    this.indicatorPaint.setAntiAlias(true);
    this.indicatorPaint.setStyle(Paint.Style.FILL);
    // Width 0 with weight 0.5 lets the container's weightSum decide each tab's share, set in
    // populate.
    this.firstTabParams = new LayoutParams(0, -1);
    this.otherTabParams = new LayoutParams(0, -1);
    this.firstTabParams.weight = 0.5F;
    this.otherTabParams.weight = 0.5F;
    
    for(int i = 0; i < this.tabIcons.length; ++i) {
      this.tabIcons[i] = new TabTextDrawable(this.getContext());
    }
    
    // tabCount is still 0 here, so updateTabStyles touches no tabs; only the indicator colour and
    // a redraw take effect.
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41349).isSupported) {
      this.indicatorPaint.setColor(this.getResources().getColor(R.color.garvinia_white_70));
      this.updateTabStyles();
      this.invalidate();
    }
  }
  
  /**
   * Returns null for a null view or one whose tag is not a TabHolder, so callers can pass
   * getChildAt results that may be out of range.
   */
  public final TextView getTitleView(View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41337);
    if(result.isSupported) {
      return (TextView)result.result;
    }
    TextView textView = null;
    if(view != null) {
      LiveRoomTabLayout.TabHolder tag = null;
      if(view.getTag() instanceof LiveRoomTabLayout.TabHolder) {
        tag = (LiveRoomTabLayout.TabHolder)view.getTag();
      }
      
      if(tag != null) {
        textView = tag.titleView;
      }
    }
    
    return textView;
  }
  
  /**
   * Does nothing until populate has set a nonzero tabCount.
   */
  public void scrollToTab(int tabPosition) {
    if(PatchProxy.proxy(new Object[]{Integer.valueOf(tabPosition)}, this, changeQuickRedirect, false, 41332).isSupported) {
      return;
    }
    if(this.tabCount != 0) {
      // viewPager is only read when ignoreScroll is true; otherwise the short-circuit skips it.
      if(!this.ignoreScroll || tabPosition == this.viewPager.getCurrentItem()) {
        Rect clipRect = this.clipRect;
        
        // Bounds of the selected title, blended towards the next title while paging;
        // left unchanged when the next tab has no title view
        measure:
        if(!PatchProxy.proxy(new Object[]{clipRect}, this, changeQuickRedirect, false, 41339).isSupported) {
          View selectedTab = this.tabContainer.getChildAt(this.currentPosition);
          TextView selectedTextView = this.getTitleView(selectedTab);
          if(selectedTextView != null) {
            float left = (float)(selectedTab.getLeft() + selectedTextView.getLeft());
            float right = (float)(selectedTab.getLeft() + selectedTextView.getLeft() + selectedTextView.getWidth());
            if(this.positionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
              View rightTab = this.tabContainer.getChildAt(this.currentPosition + 1);
              TextView rightTextView = this.getTitleView(rightTab);
              if(rightTextView == null) {
                break measure;
              }
              
              // Linear blend by positionOffset, e.g. current title 100..200, next 300..380 and
              // offset 0.25 give left 100*0.75+300*0.25=150 and right 200*0.75+380*0.25=245.
              left = (float)(rightTab.getLeft() + rightTextView.getLeft()) * this.positionOffset + left * (1.0F - this.positionOffset);
              right = (float)(rightTab.getLeft() + rightTextView.getLeft() + rightTextView.getWidth()) * this.positionOffset + right * (1.0F - this.positionOffset);
            }
            
            clipRect.set((int)left + this.getPaddingLeft(), selectedTab.getTop() + this.getPaddingTop() + selectedTextView.getTop(), this.getPaddingLeft() + (int)right, selectedTab.getTop() + this.getPaddingTop() + selectedTextView.getTop() + selectedTextView.getHeight());
          }
        }
        
        // Scroll only if the rect crosses an edge inset by edgePadding, otherwise keep the last
        // scroll.
        int newScrollX = this.lastScrollX;
        if(this.clipRect.left < this.getScrollX() + this.edgePadding) {
          newScrollX = this.clipRect.left;
        } else if(this.clipRect.right > this.getScrollX() + this.getWidth() - this.tabContainer.getPaddingRight() - this.edgePadding) {
          // Aligns the rect's right edge with the visible right edge, e.g. width 1000, no
          // container padding, edgePadding 30, scrollX 0 and right 1010 (past 970) give scroll 10.
          newScrollX = this.clipRect.right - (this.getWidth() - this.tabContainer.getPaddingRight());
        }
        
        if(newScrollX != this.lastScrollX) {
          this.scrollTo(newScrollX, 0);
          this.lastScrollX = newScrollX;
        }
        
      }
    }
  }
  
  /**
   * Resets every title's colour; the cast assumes each child was built by addTab and so carries a
   * TabHolder.
   */
  public final void updateTabStyles() {
    int i = 0;
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41338).isSupported) {
      while(i < this.tabCount) {
        View tabView = this.tabContainer.getChildAt(i);
        
        if(!PatchProxy.proxy(new Object[]{tabView}, this, changeQuickRedirect, false, 41341).isSupported) {
          if(tabView != null) {
            LiveRoomTabLayout.TabHolder holder = (LiveRoomTabLayout.TabHolder)tabView.getTag();
            if(holder != null) {
              holder.titleView.setTextColor(this.getResources().getColor(R.color.garvinia_white_70));
            }
          }
        }
        
        ++i;
      }
    }
    
  }
  
  @Override
  public void draw(Canvas canvas) {
    if(! PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 41336).isSupported) {
      // Children draw first, so the title drawables below are painted over the real titles.
      super.draw(canvas);
      
      int i;
      View item;
      TextView titleView;
      for(i = 0; i < this.tabContainer.getChildCount(); ++i) {
        // Only the previous, current and next tabs get a drawable, since only those can meet
        // clipRect.
        if(i >= this.currentPosition - 1 && i <= this.currentPosition + 1) {
          item = this.tabContainer.getChildAt(i);
          titleView = this.getTitleView(item);
          if(titleView != null) {
            // Maps i to 0..2, e.g. currentPosition 2 draws children 1, 2 and 3 into tabIcons[0],
            // [1] and [2]; at position 0 only indices 1 and 2 are used.
            TabTextDrawable tab = this.tabIcons[i - this.currentPosition + 1];
            int save = canvas.save();
            // Limits the drawable to the selected title's interpolated bounds, so only the part
            // under clipRect shows it.
            canvas.clipRect(this.clipRect);
    
            if(!PatchProxy.proxy(new Object[]{tab, titleView}, this, changeQuickRedirect, false, 41343).isSupported) {
              float size = titleView.getTextSize();
              // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getTextSize, which reports pixels.
              tab.setTextSize(0, size);
              tab.setTypeface(titleView.getTypeface());
              tab.setText(titleView.getText());
              tab.setTextColor(this.getResources().getColor(R.color.garvinia_white_70));
            }
    
            // Centres the drawable inside the title view, e.g. tab left 300, title left 40, title
            // width 120 and drawable width 80 give left 300+40+20 plus paddingLeft.
            this.iconBounds.set(item.getLeft() + titleView.getLeft() + (titleView.getWidth() - tab.getIntrinsicWidth()) / 2 + this.getPaddingLeft(), item.getTop() + titleView.getTop() + (titleView.getHeight() - tab.getIntrinsicHeight()) / 2 + this.getPaddingTop(), item.getLeft() + titleView.getLeft() + (titleView.getWidth() - tab.getIntrinsicWidth()) / 2 + this.getPaddingLeft() + tab.getIntrinsicWidth(), item.getTop() + titleView.getTop() + (titleView.getHeight() - tab.getIntrinsicHeight()) / 2 + this.getPaddingTop() + tab.getIntrinsicHeight());
            tab.setBounds(this.iconBounds);
            tab.draw(canvas);
            canvas.restoreToCount(save);
          }
        }
      }
      
      i = canvas.save();
      canvas.translate((float)this.getScrollX(), 0.0F);
      canvas.restoreToCount(i);
      float left, right, nextLeft, nextRight;
      // Guards against drawing before any tab exists or when currentPosition is past the last
      // child.
      if(this.tabContainer != null && this.tabContainer.getChildCount() > 0 && this.tabContainer.getChildAt(this.currentPosition) != null) {
        item = this.tabContainer.getChildAt(this.currentPosition);
        left = (float)item.getLeft();
        right = (float)item.getRight();
        if(this.positionOffset > 0.0F && this.currentPosition < this.tabCount - 1) {
          View nextItem = this.tabContainer.getChildAt(this.currentPosition + 1);
          nextLeft = (float) nextItem.getLeft();
          nextRight = (float) nextItem.getRight();
          // Same blend as in scrollToTab, but over whole tab bounds instead of title bounds.
          right = nextRight * this.positionOffset + right * (1.0F - this.positionOffset);
          left = nextLeft * this.positionOffset + left * (1.0F - this.positionOffset);
        }
        
        // Indicator is as wide as the title drawable and centred under the tab
        float count = (right - left - (float)this.tabIcons[1].getIntrinsicWidth()) / 2;
        // With tab span 0..500 and a drawable width of 100, count is 200 and the rect spans
        // 200..300; its vertical extent runs from the bottom edge to 2 dp above it, drawn with 1
        // dp corner radii.
        this.indicatorRect.set(left + count, this.getHeight(), right - count, this.getHeight() - UIUtils.dip2Px(this.getContext(), 2f));
        canvas.drawRoundRect(this.indicatorRect, (float)UIUtils.dip2Px(this.getContext(), 1f), (float)UIUtils.dip2Px(this.getContext(), 1f), this.indicatorPaint);
      }
      
    }
  }
  
  /**
   * Content width of child 0, the tab container, minus the visible width, floored at 0; e.g. 1200
   * wide content in a 1000 px view with no padding gives 200.
   */
  public int getScrollRange() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41347);
    if(result.isSupported) {
      return (Integer)result.result;
    }
    return this.getChildCount() > 0?Math.max(0, this.getChildAt(0).getWidth() - (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - this.tabContainer.getPaddingRight())):0;
  }
  
  @Override
  public void onLayout(boolean difference, int left, int top, int right, int bottom) {
    if(! PatchProxy.proxy(new Object[]{difference?(byte)1:(byte)0, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 41342).isSupported) {
      // Times the layout pass and logs the elapsed milliseconds only when debug logging is on.
      long start = System.currentTimeMillis();
      super.onLayout(difference, left, top, right, bottom);
      if(Logger.debug()) {
        Logger.d("CommonTabLayout", "onLayout: " + (System.currentTimeMillis() - start));
      }
      
    }
  }
  
  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    if(! PatchProxy.proxy(new Object[]{Integer.valueOf(widthSpec), Integer.valueOf(heightSpec)}, this, changeQuickRedirect, false, 41335).isSupported) {
      long start = System.currentTimeMillis();
      super.onMeasure(widthSpec, heightSpec);
      if(Logger.debug()) {
        Logger.d("CommonTabLayout", "onMeasure: " + (System.currentTimeMillis() - start));
      }
      
    }
  }
  
  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if(! PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 41344).isSupported) {
      // Cast assumes the state came from onSaveInstanceState below; a different Parcelable would
      // throw ClassCastException.
      LiveRoomTabLayout.TabSavedState savedState = (LiveRoomTabLayout.TabSavedState)state;
      super.onRestoreInstanceState(savedState.getSuperState());
      // Only the tab position is restored; positionOffset and scroll are rebuilt by later page
      // scrolls.
      this.currentPosition = savedState.scrollPosition;
      this.requestLayout();
    }
  }
  
  @Override
  public Parcelable onSaveInstanceState() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41345);
    if(result.isSupported) {
      return (Parcelable)result.result;
    }
    Parcelable parcelable = super.onSaveInstanceState();
    LiveRoomTabLayout.TabSavedState savedState = new LiveRoomTabLayout.TabSavedState(parcelable);
    // Stored as scrollPosition but holds the page index, not a pixel scroll.
    savedState.scrollPosition = this.currentPosition;
    return savedState;
  }
  
  @Override
  public void onSizeChanged(int w, int h, int ow, int oh) {
    if(! PatchProxy.proxy(new Object[]{w, h, ow, oh}, this, changeQuickRedirect, false, 41346).isSupported) {
      super.onSizeChanged(w, h, ow, oh);
    }
    
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41334);
    if(result.isSupported) {
      return (Boolean)result.result;
    } else {
      // Records where the gesture began; the event is still handed to the superclass unchanged.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
        this.touchDownX = (int)event.getX();
      }
      
      // Action 2 is ACTION_MOVE; a move arriving with no recorded down sets the start point.
      if(2 == event.getAction()) {
        if(this.touchDownX == 0) {
          this.touchDownX = (int)event.getX();
        }
      } else if(1 == event.getAction()) {
        event.getX();
        this.touchDownX = 0;
      }
      
      return super.onTouchEvent(event);
    }
  }
  
  public void setOnTabClickListener(OnTabClickListener listener) {
    this.tabClickListener = listener;
  }
  
  /**
   * A null pager is ignored and leaves any earlier pager in place.
   */
  public void setViewPager(ViewPager pager) {
    if(! PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 41348).isSupported) {
      if(pager != null) {
        this.viewPager = pager;
        if(pager.getAdapter() != null) {
          // This single-listener setter replaces any page change listener already on the pager.
          pager.setOnPageChangeListener(this.pageChangeListener);
          this.populate();
        } else {
          // Tabs come from the adapter's count and titles, so a pager without an adapter is
          // rejected before any state changes.
          throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
      }
    }
  }
  
  private void populate() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41340).isSupported) {
      // Clears old tabs first so repeated calls rebuild the row instead of appending to it.
      this.tabContainer.removeAllViews();
      if(this.viewPager != null && this.viewPager.getAdapter() != null) {
        this.tabCount = this.viewPager.getAdapter().getCount();
        // Each tab has weight 0.5, so two tabs fill the row and three tabs share it
        if(this.tabCount == 2) {
          this.tabContainer.setWeightSum(1.0F);
        } else if(this.tabCount == 3) {
          // Other counts keep the container's default weight handling.
          this.tabContainer.setWeightSum(1.5F);
        }
        
        PagerAdapter adapter = this.viewPager.getAdapter();
        
        for(int i = 0; i < this.tabCount; ++i) {
          CharSequence title = adapter.getPageTitle(i);
          this.addTab(i, title);
        }
        
        this.updateTabStyles();
        // Registered on every populate call; what the listener does is defined in
        // TabLayoutLayoutListener.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutLayoutListener(this));
      }
    }
  }
  
  private void addTab(int position, CharSequence title) {
    if(!PatchProxy.proxy(new Object[]{Integer.valueOf(position), title}, this, changeQuickRedirect, false, 41333).isSupported) {
      // Inflated against this view for its layout params but not attached, since the tab is added
      // to tabContainer below.
      View tab = this.inflater.inflate(R.layout.garvinia_live_room_tab_layout, this, false);
      LiveRoomTabLayout.TabHolder tabHolder = new LiveRoomTabLayout.TabHolder();
      tabHolder.titleView = (TextView)tab.findViewById(R.id.title_text);
      tab.setTag(tabHolder);
      TextView textView = tabHolder.titleView;
      textView.setText(title);
      // Gravity 17 is Gravity.CENTER.
      textView.setGravity(17);
      textView.setSingleLine();
      tab.setFocusable(true);
      // Each tab's listener is bound to its index at creation, so indices stay correct only while
      // tabs are rebuilt through populate.
      tab.setOnClickListener(new TabClickListener(this, position));
      if(position == 0) {
        // Both params objects carry weight 0.5, so the first tab is currently sized like the rest.
        this.tabContainer.addView(tab, position, firstTabParams);
      } else {
        this.tabContainer.addView(tab, position, otherTabParams);
      }
      
    }
  }
  
  /**
   * Saves the super state followed by one int; writeToParcel and the Parcel constructor must keep
   * that same order.
   */
  public static class TabSavedState extends BaseSavedState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Creator<TabSavedState> CREATOR = new Creator() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public LiveRoomTabLayout.TabSavedState createFromParcel(Parcel in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 41330);
        // Falls back to the private Parcel constructor unless the proxy supplies the instance.
        return result.isSupported?(LiveRoomTabLayout.TabSavedState)result.result:new LiveRoomTabLayout.TabSavedState(in);
      }
  
      @Override
      public LiveRoomTabLayout.TabSavedState[] newArray(int size) {
        return new LiveRoomTabLayout.TabSavedState[size];
      }
    };

    public int scrollPosition;

    public TabSavedState(Parcelable superState) {
      super(superState);
    }
  
    @Override
    public void writeToParcel(Parcel out, int flags) {
      if(! PatchProxy.proxy(new Object[]{out, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 41331).isSupported) {
        super.writeToParcel(out, flags);
        out.writeInt(this.scrollPosition);
      }

    }

    private TabSavedState(Parcel in) {
      super(in);
      this.scrollPosition = in.readInt();
    }
  }

  /**
   * Feeds pager motion into the layout's fields and keeps the tab row scrolled to match.
   */
  public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TabPageChangeListener() {}
    
    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
      if(! PatchProxy.proxy(new Object[]{Integer.valueOf(position), Float.valueOf(offset), Integer.valueOf(pixels)}, this, changeQuickRedirect, false, 41329).isSupported) {
        LiveRoomTabLayout.this.currentPosition = position;
        LiveRoomTabLayout.this.positionOffset = offset;
        // Skips scrolling and redraw when the pager reports a page with no tab yet, e.g. before
        // populate has run.
        if(LiveRoomTabLayout.this.tabContainer != null && LiveRoomTabLayout.this.tabContainer.getChildCount() > position) {
          LiveRoomTabLayout.this.scrollToTab(position);
          LiveRoomTabLayout.this.invalidate();
        }
        
      }
    }
  
    @Override
    public void onPageSelected(int position) {}
    
    @Override
    public void onPageScrollStateChanged(int state) {
      if(! PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 41328).isSupported) {
        // State 0 is SCROLL_STATE_IDLE: once paging settles, the first page snaps the row to 0 and
        // the last to getScrollRange, while middle pages reuse the edge test in scrollToTab.
        if(state == 0) {
          LiveRoomTabLayout.this.ignoreScroll = false;
          if(LiveRoomTabLayout.this.viewPager.getCurrentItem() == 0) {
            LiveRoomTabLayout.this.scrollTo(0, 0);
          } else if(LiveRoomTabLayout.this.viewPager.getCurrentItem() == LiveRoomTabLayout.this.tabCount - 1) {
            LiveRoomTabLayout.this.scrollTo(LiveRoomTabLayout.this.getScrollRange(), 0);
          } else {
            LiveRoomTabLayout.this.scrollToTab(LiveRoomTabLayout.this.viewPager.getCurrentItem());
          }
        }
        
      }
    }
  }
  /**
   * Tag stored on each tab view by addTab, giving getTitleView and updateTabStyles direct access
   * to the title without a view search.
   */
  public static class TabHolder {
    public TextView titleView;

    public TabHolder() {
    }
  }

  /**
   * Callback type held by tabClickListener; tabs themselves are wired to TabClickListener objects
   * in addTab.
   */
  public static interface OnTabClickListener {
    void onTabReselected(int position);

    void onTabSelected(int position);
  }
}
