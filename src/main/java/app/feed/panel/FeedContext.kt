package app.feed.panel

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.feed.lifecycle.VisibilityState

/**
 * @see[BaseFeedComponent]
 */
interface FeedContext : VisibilityState {


  val fragment: Fragment

  val isFeedVisible: Boolean

  fun setUserVisible(visible: Boolean)

  val feedParam: FeedParam

  val pagerController: PagerController

  val awemeDataSource: AwemeDataSource

  /**
   * Returns null when no view with this id exists in the page.
   */
  fun <T : View> findViewById(@IdRes id: Int): T?

  val panelStatus: PanelStatus

  val seekBarController: SeekBarController

  /**
   * Index of the page this context belongs to within the feed.
   */
  val currentPosition: Int

  /**
   * The page's Activity, exposed to feed components without going through the fragment.
   */
  val activity: Activity

  /**
   * Whether the feed's pages run backwards (the next item sits at the previous position).
   */
  val isReversed: Boolean

  /**
   * Whether the page's views are set up for the current item.
   */
  val isReady: Boolean

}
