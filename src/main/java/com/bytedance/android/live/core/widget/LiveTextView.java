/*
 * Text view that asks a shared TypefaceProvider for a typeface matching the XML android:textStyle
 * and applies it from both constructors when host typefaces are enabled. The static switch and
 * provider must be set before views are inflated; views created earlier keep their typeface, and
 * FitTextView builds on this class.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.TypefaceProvider;

public class LiveTextView extends AppCompatTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static and separate from LiveEditText's switch, so each class is turned on on its own.
   */
  public static boolean enableHostTypeface;
  public static TypefaceProvider fontManager;

  public LiveTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyHostTypeface(attrs);
  }

  public LiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyHostTypeface(attrs);
  }

  public static void setEnableHostTypeface(boolean enableHostTypeface) {
    LiveTextView.enableHostTypeface = enableHostTypeface;
  }

  public static void setFontManager(TypefaceProvider fontManager) {
    LiveTextView.fontManager = fontManager;
  }

  /**
   * Runs inside the constructor and changes nothing when the switch is off, attrs is null or no
   * provider is set.
   */
  public final void applyHostTypeface(AttributeSet attrs) {
    if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 10455).isSupported) {
      return;
    }
    if (!enableHostTypeface) {
      return;
    }
    if (attrs == null) {
      return;
    }

    // NORMAL is the fallback when the tag has no textStyle.
    int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
    if (fontManager != null) {
      Typeface target = fontManager.getHostTypeface(style);
      if (target != null) {
        setTypeface(target);
      }
    }
  }
}
