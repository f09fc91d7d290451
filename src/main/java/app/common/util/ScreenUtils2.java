/*
 * Static helpers that read strings, dimensions, drawables and colors from the application held in
 * AppHolder, convert between dp, sp and px, and report screen size, font scale and status bar
 * height. Most resource getters return null or 0 when no application is set. Some conversions use
 * Resources.getSystem() metrics and others use the application's metrics. Font scaling is capped
 * at 1.3 in getFontScale and getScaledDensity.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.core.AppHolder;

/**
 * title : 屏幕相关辅助类
 */
public class ScreenUtils2 {
  public static Context getContext() {
      // Most helpers below null-check this; getScaledDensity and getStatusBarHeight do not, so
      // they need the application to be set.
      return AppHolder.application;
  }

  //<editor-fold desc="========== 字符处理 ==========">

  public static String getString(int res) {
    Context context = getContext();
    if (context != null) {
      return context.getString(res);
    }
    return null;
  }

  public static String getFormattedString(int res, Object... args) {
    Context context = getContext();
    if (context != null) {
      // args are placed into the resource's format string following String.format rules.
      return context.getString(res, args);
    }
    return null;
  }

  public static String getQuantityString2(int res, int quantity) {
    Context context = getContext();
    if (context != null) {
      // The quantity only picks the plural form; without format arguments it is not written into
      // the text.
      return context.getResources().getQuantityString(res, quantity);
    }
    return null;
  }

  //</editor-fold>

  public static void setBackground(View view, Drawable drawable) {
    if (view == null) {
      return;
    }
    view.setBackground(drawable);
  }

  public static Resources getResources2() {
    Context context = getContext();
    if (context != null) {
      return context.getResources();
    }
    return null;
  }

  public static int getDimensionPixelSize2(int res) {
    Context context = getContext();
    if (context != null && context.getResources() != null) {
      // getDimensionPixelSize rounds and keeps a non-zero size at least 1 px, while
      // getDimensionInt below truncates, so 1.5 px gives 2 here and 1 there.
      return context.getResources().getDimensionPixelSize(res);
    }
    return 0;
  }

  public static int getDimensionInt(int res) {
    Context context = getContext();
    if (context != null && context.getResources() != null) {
      return (int)context.getResources().getDimension(res);
    }
    return 0;
  }

  public static Drawable getDrawable2(int res) {
    Context context = getContext();
    if (context != null && context.getResources() != null) {
      //noinspection deprecation
      return context.getResources().getDrawable(res);
    }
    return null;
  }

  public static int getColor3(int res) {
    Context context = getContext();
    if (context != null && context.getResources() != null) {
      return context.getResources().getColor(res);
    }
    return 0;
  }

  public static float dpToPx(float dps) {
    // Uses system display metrics and keeps the fraction: 10 dp at density 2.75 gives 27.5.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, Resources
        .getSystem().getDisplayMetrics());
  }

  public static int dpToPxInt(float dps) {
    // Adding 0.5 before the cast rounds positive values, so 10 dp at density 2.75 gives 28.
    return (int) (dps * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static int dpToPxAppContext(float dps) {
    // Falls back to the system metrics when no application is set.
    DisplayMetrics displayMetrics = getContext() == null ?
        Resources.getSystem().getDisplayMetrics()
        : getContext().getApplicationContext().getResources().getDisplayMetrics();
    return (int)(dps * displayMetrics.density + 0.5f);
  }

  @Deprecated
  public static float spToPxRaw(float sps) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sps, Resources
        .getSystem().getDisplayMetrics());
  }

  public static float pxToDp(int px) {
    // Inverse of dpToPx, with no rounding: 55 px at density 2.75 gives 20.0.
    return px / Resources.getSystem().getDisplayMetrics().density;
  }

  public static float spToPxScaled(float sps) {
    // Unlike spToPxRaw, this uses the stepped, capped scale: 14 sp at density 3 with fontScale 1.2
    // gives 14 × 3 × 1.15 = 48.3.
    return sps * getScaledDensity();
  }

  public static float getDensity() {
    return Resources.getSystem().getDisplayMetrics().density;
  }

  /** The system font is set above normal size (ProfileDialog dims its texts then). */
  public static boolean isBigFontSize() {
    return getFontScale() > 1.0f;
  }

  public static float getFontScale() {
    Context context = getContext();
    if (context != null) {
      float fontScale = context.getResources().getConfiguration().fontScale;
      // Caps the scale at 1.3, so a system value of 1.5 reads as 1.3; isBigFontSize compares this
      // capped value.
      return fontScale > 1.3 ? 1.3f : fontScale;
    }

    return 1.0f;
  }

  public static int getSystemScreenWidth() {
    return Resources.getSystem().getDisplayMetrics().widthPixels;
  }

  public static int getSystemScreenHeight() {
    return Resources.getSystem().getDisplayMetrics().heightPixels;
  }

  public static int getActivityScreenHeight(Activity activity) {
    return getDisplayMetrics2(activity).heightPixels;
  }

  public static DisplayMetrics getDisplayMetrics2(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager;

    if (context instanceof Activity) {
      windowManager = ((Activity) context).getWindowManager();
    } else {
      windowManager = (WindowManager) context
          .getSystemService(Context.WINDOW_SERVICE);
    }
    if (null == windowManager) {
      // Without a WindowManager the metrics stay zeroed, so widths and heights read 0.
      return displayMetrics;
    }

    Display display = windowManager.getDefaultDisplay();
    // getRealMetrics reports the full display size, including the areas taken by system bars.
    display.getRealMetrics(displayMetrics);


    return displayMetrics;
  }

  @Deprecated
  public static boolean isPortrait() {
    Resources rr = ScreenUtils2.getResources2();
    if (rr == null) {
      return true;
    }

    return ScreenUtils2.getResources2().getConfiguration().orientation ==
        Configuration.ORIENTATION_PORTRAIT;
  }

  public static float getScaledDensity() {
    Configuration config = getContext()
        .getResources().getConfiguration();
    DisplayMetrics dm = getContext().getResources()
        .getDisplayMetrics();

    float fontScale = config.fontScale;
    float density = dm.density;
    if (fontScale <= 1.0f) {
      return density;
    }
    // Values from 1.0 up to but not including 1.3 use 1.15 × density, and 1.3 or more uses 1.3 ×
    // density; at density 2 with fontScale 1.1 this gives 2.3.
    return fontScale < 1.3 ? density * 1.15f : density * 1.3f;
  }


  public static final int getStatusBarHeight() {
    int result = 0;
    // Looks the dimension up by name in the framework package; if no such resource exists, the id
    // is 0 and the height stays 0.
    int resourceId = getContext().getResources().getIdentifier("status_bar_height",//status_bar_height
        "dimen", "android");
    if (resourceId > 0) {
      result = getContext().getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }


  /**
   * @description parse color with default color.
   */
  @Deprecated
  public static int parseColorOr(String colorStr, int defaultColor) {
    if (TextUtils.isEmpty(colorStr)) {
      return defaultColor;
    }
    try {
      // Adds the missing "#" so that "FF0000" parses as "#FF0000"; any text Color.parseColor
      // rejects yields defaultColor.
      if (!colorStr.startsWith("#")) {
        colorStr = "#" + colorStr;
      }
      return Color.parseColor(colorStr);
    } catch (IllegalArgumentException e) {
      return defaultColor;
    }
  }

}
