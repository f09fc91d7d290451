/*
 * One-shot pre-draw hook. On the first pre-draw it unregisters itself and calls
 * SlideSwitchLayout.onFirstPreDraw. Returning false then cancels that frame's draw.
 */
package app.feed.skylight.handler;

import android.view.ViewTreeObserver;

import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;

public class SlideSwitchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final SlideSwitchLayout switchLayout;

  public SlideSwitchPreDrawListener(final SlideSwitchLayout switchLayout) {
    this.switchLayout = switchLayout;
  }

  @Override public boolean onPreDraw() {
    switchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
    SlideSwitchLayout.onFirstPreDraw(switchLayout);
    return false;
  }
}
