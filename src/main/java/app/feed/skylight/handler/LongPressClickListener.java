/*
 * Click listener that holds a LongPressLayout and, on each click, only writes a debug log line
 * naming the clicked view.
 */
package app.feed.skylight.handler;

import android.view.View;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;

public class LongPressClickListener implements View.OnClickListener {

  public final LongPressLayout longPressLayout;

  public LongPressClickListener(final LongPressLayout longPressLayout) {
    this.longPressLayout = longPressLayout;
  }

  @Override public void onClick(View v) {
    Logger.d("LongPressLayout", "onClick() called with: v = [" + v + "]");
  }
}
