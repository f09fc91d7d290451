/*
 * Shrinks the font of a text view so that its current text fits the view's content width. The
 * constructor copies the view's paint and starting size into a separate measuring paint. Both
 * setText and width changes call fitTextSize, which restarts from that starting size each time.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自适应大小，宽度不够自动缩小字体
 */
public class FitTextView extends LiveTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This is the pixel size at construction. Each fit begins here, so text can grow back after
   * shrinking.
   */
  public float originalTextSize;
  public float minTextSize = 6f;
  public Paint measurePaint;

  public FitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10446).isSupported) {
      return;
    }
    measurePaint = new TextPaint();
    measurePaint.set(getPaint());
    originalTextSize = getTextSize();
  }

  public final void fitTextSize(String text, int viewWidth) {
    if (PatchProxy.proxy(new Object[]{text, Integer.valueOf(viewWidth)}, this, changeQuickRedirect, false, 10447).isSupported) {
      return;
    }
    // Before layout the width is zero, so fitting waits for onSizeChanged.
    if (viewWidth <= 0) {
      return;
    }
    int targetWidth = viewWidth - getPaddingLeft() - getPaddingRight();
    float curTextSize = originalTextSize;
    measurePaint.setTextSize(curTextSize);
    // For example, starting at 20 and tried at 19, 18 and so on until the text fits, the size
    // stops at minTextSize even if the text is still too wide.
    while (measurePaint.measureText(text) > targetWidth) {
      curTextSize -= 1;
      if (curTextSize <= minTextSize) {
        curTextSize = minTextSize;
        break;
      } else {
        measurePaint.setTextSize(curTextSize);
      }
    }
    // The sizes were measured in pixels, so pixel units keep them unchanged.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, curTextSize);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, 10448).isSupported) {
      return;
    }
    // A change in height alone never triggers a refit.
    if (w != oldw) {
      fitTextSize(getText().toString(), w);
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 10444).isSupported) {
      return;
    }
    super.setText(text, type);
    fitTextSize(getText().toString(), getWidth());
  }
}
