/*
 * Edit text that can replace its typeface at construction with one a shared TypefaceProvider
 * returns for the android:textStyle written in XML. The switch and the provider are static, so
 * they must be set before inflation and affect only instances created afterwards.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.TypefaceProvider;

import androidx.appcompat.widget.AppCompatEditText;

public class LiveEditText extends AppCompatEditText {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shared by every instance, and separate from LiveTextView's switch of the same name.
   */
  public static boolean enableHostTypeface;
  public static TypefaceProvider fontManager;

  public LiveEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyHostTypeface(attrs);
  }

  public static void setEnableHostTypeface(boolean enableHostTypeface) {
    LiveEditText.enableHostTypeface = enableHostTypeface;
  }

  public static void setFontManager(TypefaceProvider fontManager) {
    LiveEditText.fontManager = fontManager;
  }

  public void applyHostTypeface(AttributeSet attrs) {
    if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 10454).isSupported) {
      return;
    }
    if (!enableHostTypeface) {
      return;
    }
    if (attrs == null) {
      return;
    }

    // Only the attribute written on the XML tag is read, so a textStyle coming from a style
    // resource is missed and NORMAL is used.
    int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
    if (fontManager != null) {
      Typeface target = fontManager.getHostTypeface(style);
      // A null typeface from the provider keeps the default one.
      if (target != null) {
        setTypeface(target);
      }
    }
  }
}
