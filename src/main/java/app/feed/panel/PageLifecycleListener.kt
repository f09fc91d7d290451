/*
 * Lists the page callbacks a feed component receives: initial setup, view creation, start, resume,
 * pause and stop, and pager scroll-state, offset and selection events.
 */
package app.feed.panel

import android.os.Bundle
import android.view.View

interface PageLifecycleListener {

  fun onInit()

  fun onViewCreated(view: View, savedInstanceState: Bundle?)

  fun onStart()

  fun onResume()

  fun onPause()

  fun onStop()

  /**
   * @param state 滑动的状态。
   */
  fun onPageScrollStateChanged(state: Int)

  /**
   * @param positionOffset 视图偏移所占比例。
   * @param positionOffsetPixels 视图偏移的距离。
   */
  fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

  fun onPageSelected(position: Int)

}
