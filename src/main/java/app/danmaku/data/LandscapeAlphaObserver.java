/*
 * Sets the landscape barrage widget's alpha each time the observed Boolean block-mode value
 * changes, choosing from four fixed levels by block mode and whether the new landscape style is
 * on.
 */
package app.danmaku.data;

import com.bytedance.android.livesdk.interactivity.barrage.widget.LandscapeDanmakuBarrageWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.landscape.LandscapeStyle;
import k.o.y_2;

public class LandscapeAlphaObserver implements y_2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final LandscapeDanmakuBarrageWidget widget;
  public LandscapeAlphaObserver(LandscapeDanmakuBarrageWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onChanged(Object o) {
    // The value must be a non-null Boolean; null fails when it is unboxed in the test below.
    Boolean blockMode = (Boolean) o;
    if (!PatchProxy.proxy(new Object[]{blockMode}, this, changeQuickRedirect, false, 67965).isSupported) {
      float alpha;
      if (blockMode) {
        // Block mode dims further: 0.3 against 0.7 with the new style, 0.6 against 1.0 without it.
        alpha = LandscapeStyle.isNewStyleEnabled() ? 0.3f : 0.6f;
      } else {
        alpha = LandscapeStyle.isNewStyleEnabled() ? 0.7f : 1.0f;
      }
      if (!PatchProxy.proxy(new Object[]{widget, new Float(alpha)}, null,
          LandscapeDanmakuBarrageWidget.changeQuickRedirect, true, 67999).isSupported) {
        widget.setBarrageAlpha(alpha);
      }
    }
  }
}
