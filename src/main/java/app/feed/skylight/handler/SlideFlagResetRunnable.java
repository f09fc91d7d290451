/*
 * Runnable that, when run, clears the isSwitching flag of the SlideSwitchLayout it was given.
 */
package app.feed.skylight.handler;

import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

public class SlideFlagResetRunnable implements Runnable {

  public final SlideSwitchLayout switchLayout;

  public SlideFlagResetRunnable(final SlideSwitchLayout switchLayout) {
    this.switchLayout = switchLayout;
  }

  @Override
  public void run() {
    switchLayout.isSwitching = false;
  }
}
