/*
 * Reacts to barrage controller events for a comment barrage widget: additions and log calls do
 * nothing, while each removal may report the barrage performance module as stopped and then refill
 * the screen from the danmaku queue. It works on the widget's controller, layout and queue, the
 * same objects BarrageLayoutUpdater resets before installing it.
 */
package app.danmaku.data;

import com.bytedance.android.livesdk.interactivity.barrage.widget.CommentBarrageWidget;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.barrage.controller.BarrageController;
import app.barrage.controller.CommentBarrageController;
import barrage.render.BarrageItem;
import app.core.ServiceLocator;

public class BarrageStateListener implements BarrageController.BarrageControllerListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentBarrageWidget widget;

  public BarrageStateListener(CommentBarrageWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onBarrageAdded(BarrageItem item) {

  }

  @Override
  public void onBarrageRemoved(BarrageItem item) {
    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67923).isSupported) {
      return;
    }
    // The zero check runs before any dispatch, so a removal that empties the screen reports a stop
    // even if a queued barrage is dispatched right after.
    if (widget.barrageController.getTotalCount() == 0) {
      ServiceLocator.getService(IPerformanceManager.class).onModuleStop("barrage");
    }
    // hand the next queued barrage over while fewer than 5 are shown
    if (!PatchProxy.proxy(new Object[]{widget}, null, CommentBarrageWidget.changeQuickRedirect, true, 67945).isSupported) {
      if (!PatchProxy.proxy(new Object[0], widget, CommentBarrageWidget.changeQuickRedirect, false, 67956).isSupported
          && widget.isViewValid() && widget.barrageLayout != null) {
        CommentBarrageController controller = widget.barrageController;
        // Dispatch needs a valid view, a layout and a controller, and is called at most once per
        // removal; with 4 barrages counted and a nonempty waiting queue it runs, while at 5
        // nothing is pulled.
        if (controller != null && controller.getTotalCount() < 5 && !widget.danmakuQueue.getWaitingQueue().isEmpty()) {
          widget.danmakuQueue.dispatch();
        }
      }
    }
  }

  @Override
  public void log(String tag, String message) {

  }
}
