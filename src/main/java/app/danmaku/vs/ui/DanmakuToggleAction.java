/*
 * State listener tied to one barrage item: entering the state hides the talent display through the
 * widget's data center, and exiting restores the barrage controller only while that item is still
 * the focused one.
 */
package app.danmaku.vs.ui;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.banner.StateListener;
import app.live.danmaku.gift.TalentBarrageTextKt;
import barrage.render.BarrageItem;
import app.barrage.controller.BarrageController2;

public class DanmakuToggleAction implements StateListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final VSDanmakuWidget widget;
  public final BarrageItem barrage;

  public DanmakuToggleAction(VSDanmakuWidget widget, BarrageItem barrage) {
    this.widget = widget;
    this.barrage = barrage;
  }

  @Override
  public void onEnter() {
    // Each handler returns early when PatchProxy reports the call as handled.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50130).isSupported) {
      return;
    }
    TalentBarrageTextKt.setTalentVisible(widget.dataCenter, false);
  }

  @Override
  public void onExit() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50129).isSupported) {
      return;
    }
    BarrageController2 c = this.widget.barrageController;
    // A widget without a barrage controller makes exit a no-op.
    if (c != null) {
      // release only if this barrage is the one currently focused
      BarrageItem focused = c.getFocusedBarrage();
      // Compared with equals rather than identity, so an equal but distinct item also triggers the
      // restore; a null focus does nothing.
      if (focused != null && focused.equals(this.barrage)) {
        c.restoreBarrage();
      }
    }
  }
}
