/*
 * Forwards the recorder manager's error, start and stop callbacks to the owning ScreenRecorderImpl
 * through its static notify helpers, which pass them on to that controller's listener if one is
 * set. ScreenRecorderImpl hands this adapter to the manager when it starts recording directly,
 * without a record service.
 */
package live.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

public class RecorderListenerAdapter implements IRecorderManager.IRecorderListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Receives every forwarded event; the notify helpers call methods on it directly, so it must not
   * be null.
   */
  public final ScreenRecorderImpl controller;

  public RecorderListenerAdapter(ScreenRecorderImpl screenRecordController) {
    this.controller = screenRecordController;
  }

  @Override
  public void onRecorderError(int i, Exception e) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), e}, this, changeQuickRedirect, false, 84101).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderError(controller, i, e);
  }

  @Override
  public void onRecorderStarted() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84102).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderStarted(controller);
  }

  @Override
  public void onRecorderStoped(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 84103).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderStopped(controller, s);
  }
}
