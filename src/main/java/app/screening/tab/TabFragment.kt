/*
 * Base for screening tabs, each sharing one ScreeningViewModel with its activity and registered
 * with NetworkMonitorManager from onCreate until onDestroy. It serializes to JSON as its tab_name
 * argument. Its hooks for the panel, direction, title, selection and state reset do nothing by
 * default, and clearState runs each time the view is destroyed.
 */
package app.screening.tab

import androidx.fragment.app.activityViewModels

import org.json.JSONObject

import android.os.Bundle
import app.common.activity.BaseFragment
import app.network.monitor.NetworkListener
import app.network.monitor.NetworkMonitorManager
import app.search.hotspot.JsonConvertible
import app.theater.feed.filter.BottomFilterDialogFragment

abstract class TabFragment : BaseFragment(), JsonConvertible, NetworkListener {

  // Shared with the host activity.
  private val viewModel: ScreeningViewModel by activityViewModels()

  open fun getScreeningPanel(): BottomFilterDialogFragment? = null

  /**
   * Gives an empty string when there are no arguments or no tab_name key.
   */
  val tabName: String
    get() = arguments?.getString("tab_name") ?: ""

  override fun getPageName(): String? = "homepage_screening"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The tabs hear network changes, to retry a load that failed offline.
    NetworkMonitorManager.addListener(this)
  }

  override fun onDestroy() {
    NetworkMonitorManager.removeListener(this)
    super.onDestroy()
  }

  override fun onNetworkStateChanged(state: NetworkMonitorManager.NetworkState) {
  }

  override fun toJson() = JSONObject().apply {
    put("tab_name", tabName)
  }

  open fun onDirectionChanged(direction: String) {
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Called after super, so subclasses drop view-bound state each time the view goes, even though
    // the fragment may live on.
    clearState()
  }

  open fun clearState(){}

  open fun isTitleShown(title: String): Boolean = false

  open fun onTabSelected() {}

  val scnViewModel: ScreeningViewModel
    get() = viewModel
}
