/*
 * Relays the recorder manager's error, start and stop callbacks to the owning ScreenRecorderImpl
 * through its static notify helpers, which forward them to that controller's listener if one is
 * set. It is the listener passed to the manager when recording goes through the record service.
 * Each callback returns early without forwarding when the Robust PatchProxy reports the call as
 * supported.
 */
package live.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

public class ServiceRecorderListenerAdapter implements IRecorderManager.IRecorderListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Receives every forwarded event; the helpers call into it directly, so it must not be null.
   */
  public final ScreenRecorderImpl controller;

  public ServiceRecorderListenerAdapter(ScreenRecorderImpl screenRecordController) {
    this.controller = screenRecordController;
  }

  @Override
  public void onRecorderError(int i, Exception e) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), e}, this, changeQuickRedirect, false, 84104).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderError(controller, i, e);
  }

  @Override
  public void onRecorderStarted() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84105).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderStarted(controller);
  }

  @Override
  public void onRecorderStoped(String s) {
    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 84106).isSupported) {
      return;
    }
    ScreenRecorderImpl.notifyRecorderStopped(controller, s);
  }
}
