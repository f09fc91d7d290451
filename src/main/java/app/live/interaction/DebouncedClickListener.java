package app.live.interaction;

import android.view.View;

/**
 * A click listener that handles only the first click within a period set by
 * {@link DebouncedClickListener#DebouncedClickListener(long)} (500 ms by default).
 *
 * <p>The lock is shared by all instances, so a click on any of them blocks the others until the period ends.
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

  /**
   * Static, so one lock covers every instance and every view. It is not thread-safe, so use it on
   * the main thread only.
   */
  public static boolean clickEnabled = true;
  public static final Runnable resetRunnable = () -> clickEnabled = true;

  public long delayMs = 500L;

  public DebouncedClickListener(long delayMs) {
    this.delayMs = delayMs;
  }

  public DebouncedClickListener() {
  }

  public abstract void onDebouncedClick(View v);

  @Override public void onClick(View v) {
    if (clickEnabled) {
      clickEnabled = false;
      // The reset is posted on the clicked view. If that view is detached before the delay ends,
      // the post may not run and the lock can stay closed.
      v.postDelayed(resetRunnable, delayMs);
      onDebouncedClick(v);
    }
  }
}
