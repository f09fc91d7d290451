/*
 * Recomputes the barrage contour scale from the layout's current size and the config's
 * orientations, then resets the widget's barrage controller and danmaku queue and gives the
 * controller a fresh pixel config and a BarrageStateListener. Width and height are read when run
 * is called, so the values reflect the layout's size at that moment.
 */
package app.danmaku.data;

import android.graphics.RectF;

import com.bytedance.android.livesdk.interactivity.barrage.widget.CommentBarrageWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.barrage.controller.CommentBarrageController.BarrageMessage;
import app.observable.RectMapper;
import app.common.util.ScreenUtils2;
import app.barrage.shooter.DanmakuQueue;
import app.live.message.CarnivalMessage;

public class BarrageLayoutUpdater implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentBarrageWidget widget;
  public final CarnivalMessage config;
  public BarrageLayoutUpdater(CommentBarrageWidget widget, CarnivalMessage config) {
    this.widget = widget;
    this.config = config;
  }

  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67925).isSupported) {
      return;
    }
    // Takes the second element of the array computeScale returns; the result goes into a static
    // field shared by every widget instance and is read again below to scale the layout height.
    CommentBarrageWidget.contourScale = RectMapper.computeScale(
        new RectF(0, 0, widget.barrageLayout.getWidth(), widget.barrageLayout.getHeight()),
        config.orientations)[1];

    if (widget.barrageController != null) {
      // drop everything shown or waiting, then reconfigure the controller
      widget.barrageController.getActiveBarrages().clear();
      widget.barrageController.getPendingBarrages().clear();
      widget.barrageController.getActiveBarrages().clear();

      // The waiting queue is cleared only when a queue exists and the patch proxy does not take
      // over the call, so shown and queued barrages are both dropped before the new config
      // applies.
      DanmakuQueue queue = widget.danmakuQueue;
      if (queue != null
          && !PatchProxy.proxy(new Object[0], queue, DanmakuQueue.Companion.getChangeQuickRedirect(), false, 67780).isSupported) {
        queue.getWaitingQueue().clear();
      }
      // Sizes are converted from dp to px and only the height is multiplied by contourScale; with
      // layoutHeightDp 100, density 3 and a scale of 0.5, the height becomes 150 px before
      // truncation to int.
      BarrageMessage customMessage =
          new BarrageMessage(
              (int) UIUtils.dip2Px(widget.context, CommentBarrageWidget.textSize),
              (int) UIUtils.dip2Px(widget.context, 2.0f),
              (int) (UIUtils.dip2Px(widget.context, widget.layoutHeightDp) * CommentBarrageWidget.contourScale),
              ScreenUtils2.dpToPxInt(config.moveSpeed),
              config.orientations
          );
      widget.barrageController.setConfig(customMessage);
      // This listener drives queue dispatch as barrages leave the screen.
      widget.barrageController.setListener(new BarrageStateListener(widget));
    }
  }
}
