/*
 * Lets a subclass's click action run at most once per delay window; the enabled flag is static, so
 * one click blocks every instance until the task posted on the clicked view re-enables it.
 */
package app.barrage.style;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// a click listener that throttles interactions to prevent a bunch of the same clicks happening.
public abstract class ThrottledClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static boolean clickEnabled = true;
  public static final Runnable resetEnabledTask = () -> clickEnabled = true;
  public long delayMillis = 1500;

  public abstract void onThrottledClick(View v);

  @Override
  public final void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67773).isSupported) {
      return;
    }
    if (clickEnabled) {
      clickEnabled = false;
      // With the default 1500 ms, a second click 1 s later is dropped, and a click after 1.5 s
      // runs.
      v.postDelayed(resetEnabledTask, delayMillis);
      onThrottledClick(v);
    }
  }
}
