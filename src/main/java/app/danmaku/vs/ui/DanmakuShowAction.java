/*
 * Action listener that, on success, marks the talent display visible in the widget's data center;
 * failure is ignored.
 */
package app.danmaku.vs.ui;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.banner.ActionListener;
import app.live.danmaku.gift.TalentBarrageTextKt;

public class DanmakuShowAction implements ActionListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final VSDanmakuWidget widget;

  public DanmakuShowAction(VSDanmakuWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onSuccess() {
    // When PatchProxy reports the call as handled, the method returns before touching the data
    // center.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50128).isSupported) {
      return;
    }
    TalentBarrageTextKt.setTalentVisible(widget.dataCenter, true);
  }

  @Override
  public void onFailure() {
  }
}
