/*
 * Close guard for VSFragment's room. It never intercepts closing, and on close it finishes the
 * host activity when one is attached, then sets the static LiveFeatureFlags.mockMode to false.
 */
package app.live.vs;

import android.app.Activity;

import app.live.room.callback.RoomActionGuard;
import app.live.feature.LiveFeatureFlags;

import com.bytedance.android.livesdk.chatroom.vs.VSFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VsCloseCallback implements RoomActionGuard {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final VSFragment fragment;

  public VsCloseCallback(VSFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClose() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47820).isSupported) {
      return;
    }
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
    LiveFeatureFlags.isLiveNavEnabled();
    // Cleared even when no activity was attached, so this reset doesn't depend on the finish call
    // above.
    LiveFeatureFlags.mockMode = false;
  }

  @Override public boolean interceptClose() {
    return false;
  }
}
