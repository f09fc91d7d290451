/*
 * Hosts the order, ordered and search song widgets in one dialog and switches among their
 * containers as the view model's panel state changes. Once the view exists, the widgets are loaded
 * through a WidgetManager that shares the view model's data center, and the panel observer then
 * shows one container and starts that page's loading. Views found by id are cached until the view
 * is destroyed, when the cache is emptied. The view model must be assigned before onViewCreated,
 * which reads it.
 */
package app.ktv.audience.song

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget.AudienceOrderSongWidget
import com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget.AudienceOrderedSongWidget
import com.bytedance.android.livesdk.ktvimpl.interactivte.audience.widget.AudienceSearchWidget
import com.bytedance.ies.sdk.widgets.WidgetManager

class AudienceSongDialogFragment : LyricsDialogFragment() {
    companion object {}

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_audience_song_dialog_fragment
    }

    override fun getFragmentTag(): String {
        return "AudienceSongDialogFragment"
    }

    /**
     * Lateinit, so reading it in onViewCreated before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: InteractiveSongViewModel

    private var orderSongWidget: AudienceOrderSongWidget? = null
    private var orderedSongWidget: AudienceOrderedSongWidget? = null
    private var searchWidget: AudienceSearchWidget? = null
    /**
     * Created on first lookup and emptied in onDestroyView, so entries never outlive one view
     * hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun getOrFindView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // getOrPut treats a stored null as absent, so a failed lookup is retried on the next call
        // rather than cached.
        return viewCache?.getOrPut(id) {
            view?.findViewById(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sending a gift closes the dialog through this callback.
        viewModel.sendGiftCallback = { dismissAndClear() }
        // Outside a FragmentActivity no widgets load and no observer is set, so the containers
        // stay empty.
        if (context is FragmentActivity) {
            initWidgets()
            // Observing with the view lifecycle as owner removes the observer with the view; a
            // second onViewCreated registers a fresh one.
            viewModel.panelStateLiveData.observe(viewLifecycleOwner) { handleForeGroundPanelChanged(it) }
            viewModel.loadOrderSongListIfNeeded()
        }
    }

    private fun initWidgets() {
        val widgetManager = WidgetManager.of(this, view)
        widgetManager.setDataCenter(viewModel.dataCenter)
        orderSongWidget = AudienceOrderSongWidget(viewModel)
        orderedSongWidget = AudienceOrderedSongWidget(viewModel)
        searchWidget = AudienceSearchWidget(viewModel)
        // Each widget goes into the container whose visibility handleForeGroundPanelChanged
        // toggles.
        widgetManager.load(R.id.order_song_container, orderSongWidget)
        widgetManager.load(R.id.ordered_song_container, orderedSongWidget)
        widgetManager.load(R.id.ktv_search_container, searchWidget)
    }

    private fun handleForeGroundPanelChanged(index: Int?) {
        if (index == null) {
            // no panel selected, fall back to the order song page
            viewModel.panelStateLiveData.value = 2
            return
        }
        // Values other than 1, 2 and 3 leave every container as it was.
        when (index) {
            // order song page
            2 -> {
                // Back button visibility follows whether any songs are already ordered.
                orderSongWidget?.showBackBtn(viewModel.hasOrderedSongs)
                (getOrFindView(R.id.order_song_container) as FrameLayout).visibility = View.VISIBLE
                (getOrFindView(R.id.ordered_song_container) as FrameLayout).visibility = View.GONE
                (getOrFindView(R.id.ktv_search_container) as FrameLayout).visibility = View.GONE
                viewModel.loadRecommendSongs(true)
            }

            // search page
            1 -> {
                (getOrFindView(R.id.order_song_container) as FrameLayout).visibility = View.GONE
                (getOrFindView(R.id.ordered_song_container) as FrameLayout).visibility = View.GONE
                (getOrFindView(R.id.ktv_search_container) as FrameLayout).visibility = View.VISIBLE
                searchWidget?.openIme()
            }

            // ordered song page
            3 -> {
                (getOrFindView(R.id.order_song_container) as FrameLayout).visibility = View.GONE
                (getOrFindView(R.id.ordered_song_container) as FrameLayout).visibility = View.VISIBLE
                (getOrFindView(R.id.ktv_search_container) as FrameLayout).visibility = View.GONE
                // Skips a second request while an order-list load is still running.
                if (!viewModel.isOrderLoading) {
                    viewModel.loadOrderSongs(true)
                }
                // Reported each time the ordered page is shown, including repeat visits.
                KtvLogger.reportOrderSongPanelShow(viewModel.roomReportId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so a recreated view never gets references into the destroyed
        // hierarchy.
        checkPatch()
    }

    override fun checkPatch() {
        viewCache?.clear()
    }
}
