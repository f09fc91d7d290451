package emoji.util;

import android.content.res.Resources;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DimenUtils2 {

  public static float cachedSmallMargin;

  public static float cachedLargeMargin;

  public static ChangeQuickRedirect changeQuickRedirect;


  /**
   * Rounds to the nearest pixel: 23dp at density 2.75 gives 63.25 + 0.5, which becomes 63.
   */
  public static int dpToPx(float dp) {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 12269);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }

    float scale = Resources.getSystem().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5F);
  }

  /**
   * The height an emoji is drawn at: an edit text passes the emoji size itself, a text view passes
   * its font size and the emoji takes the height of that font's line.
   */
  public static float getEmojiSize(float textSize, boolean forTextView) {
    if (!forTextView) {
      return textSize;
    }
    Paint paint = new Paint();
    paint.setTextSize(textSize);
    Paint.FontMetrics metrics = paint.getFontMetrics();
    return metrics.descent - metrics.ascent;
  }

  // When enabled, swaps the small gap contained in the margin for the large one.
  public static float applyMarginOffset(float margin, boolean mEnablePannel2) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(margin), new Byte((byte) (mEnablePannel2 ? 1 : 0))}, null, changeQuickRedirect, true, 12274);
    if (proxyResult.isSupported) {
      return (float) proxyResult.result;

    }
    if (mEnablePannel2) {
      float largeGap = largeVerticalGap();
      margin = margin - smallVerticalGap() + largeGap;
    }
    return margin;
  }

  private static float smallVerticalGap() {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12271);
    if (proxyResult.isSupported) {
      return (float) proxyResult.result;
    }
    // Zero means not yet computed, so a result of 0 would be recomputed on every call.
    if (cachedSmallMargin == 0f) {

      cachedSmallMargin = dpToPx(16.0f);
    }
    return (float) cachedSmallMargin;
  }

  private static float largeVerticalGap() {

    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12270);
    if (proxyResult.isSupported) {

      return (float) proxyResult.result;
    }
    if (cachedLargeMargin == 0f) {
      cachedLargeMargin = dpToPx(23.0f);
    }
    return (float) cachedLargeMargin;
  }

}
