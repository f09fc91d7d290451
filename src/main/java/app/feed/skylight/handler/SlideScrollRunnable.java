/*
 * Runnable that moves a SlideSwitchLayout to a target index. It starts a smooth scroll to that
 * index's x offset, then records the switch time and index on the layout. Finally it notifies the
 * switch listener, if any, while the scroll may still be running.
 */
package app.feed.skylight.handler;

import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

import app.feed.host.SlideSwitchListener;

public class SlideScrollRunnable implements Runnable {

  public final SlideSwitchLayout switchLayout;
  public final int targetIndex;

  public SlideScrollRunnable(final SlideSwitchLayout switchLayout, final int targetIndex) {
    this.switchLayout = switchLayout;
    this.targetIndex = targetIndex;
  }

  @Override public void run() {
    switchLayout.smoothScrollTo(SlideSwitchLayout.getScrollXForIndex(targetIndex), 0);

    switchLayout.lastSwitchTime = System.currentTimeMillis();
    switchLayout.currentIndex = targetIndex;
    SlideSwitchListener listener = switchLayout.switchListener;
    if (listener != null) {
      listener.onSwitched(targetIndex);
    }
  }
}
