/*
 * Fragment that shows one mix as a video feed, using a MixBarPanel and a MixFetchPresenter.
 * onCreate copies the mix id, owner uid, counts and entry labels from its arguments into fields
 * and onto the panel, and onViewCreated then wires the panel and presenter to the fragment and
 * starts the first load. Every load (initial, refresh, load-more, retry or voice command) goes
 * through loadFeed, which picks a presenter fetchData overload from teen mode and the request type
 * 1, 2 or 4. Each method first asks PatchProxy whether a patch handles the call and, if so,
 * returns early with that result.
 */
package app.feed.mixbar

import app.feed.host.FeedFragmentCallback
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.guide.LoginHelper
import app.client.core.car.base.component.card.FeedCardBinder
import app.feed.lifecycle.AwemeListHost
import app.feed.types.SceneIds
import app.event4.VoiceControlActions
import app.event4.VoiceEvent
import app.mix.tracking.MixEligibility
import app.teen.mode.TeenMode
import app.teen.mode.TeenTabs
import app.voice.guide.VoiceGuideTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.mix.presenter.MixFetchPresenter
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MixFeedFragment : BaseFeedListFragment<MixFetchPresenter, MixBarPanel>(), FeedFragmentCallback, AwemeListHost {
    companion object {

        @JvmStatic fun panelOf(fragment: MixFeedFragment) = fragment.panel as MixBarPanel

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Owner uid of the mix; outside teen mode, loadFeed compares it with the signed-in user's id
     * to send isAuthor.
     */
    var mixUid = ""
    var mixId = ""
    /**
     * mixUpdated and mixCurrent come from the launch arguments, feed
     * MixEligibility.computePageOffset for the first page, and are mirrored onto the panel as
     * mixNumber and mixTotalCount.
     */
    var mixUpdated: Long = 0
    var mixCurrent: Long = 0
    /**
     * Read from the FEED_TYPE extra, which defaults to 11, and passed to the MixBarPanel
     * constructor in createPanel.
     */
    @JvmField var panelFeedType = 11
    @JvmField var enterPage: String = ""
    var isSurfaceView = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 136419).isSupported) {
            return
        }
        // super runs first; then the panel gets its own onViewCreated and takes the fragment as
        // its load-more listener, player flow, comment presenter and detail delegate.
        super.onViewCreated(view, savedInstanceState)
        panelOf(this).onViewCreated(view, savedInstanceState)
        panelOf(this).setLoadMoreListener(this)
        (panel as MixBarPanel).playerFlow = this

        (panel as MixBarPanel).commentPresenter = this

        (panel as MixBarPanel).detailDelegate = this

        initRefreshLayout()

        (presenter as MixFetchPresenter).bindView(panel)
        (presenter as MixFetchPresenter).attachPanel(panel)
        (presenter as MixFetchPresenter).attachView(TeenTabs.mixRequest)
        (presenter as MixFetchPresenter).panel = panel
        // Type 1 is the initial page, so loadFeed adds the page offset computed from mixUpdated
        // and mixCurrent; the refresh spinner stays hidden while pull-to-refresh remains enabled.
        loadFeed(1)
        setRefreshViewShown(false)
        setRefreshEnabled(true)
    }

    private fun initRefreshLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136421).isSupported) {
            return
        }
        mRefreshLayout.setOnRefreshListener(MixRefreshListener(this))
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136425).isSupported) {
            return
        }
        // Unregisters the panel from the event bus, and unbinds the presenter only if one was
        // created, so teardown tolerates a null presenter.
        super.onDestroyView()
        panelOf(this).unregisterFromBus()
        if (presenter != null) {
            (presenter as MixFetchPresenter).unbindView()
        }
        afterDestroyView()
    }

    private fun afterDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136416).isSupported) {
            return
        }
    }

    /**
     * Marks the presenter as loading more before requesting type 4, and returns whatever loadFeed
     * reports.
     */
    override fun loadMore(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136415)
        if (result.isSupported) {
            return result.result as Boolean
        }
        (presenter as MixFetchPresenter).loadingMore = true
        return loadFeed(4)
    }

    override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136409).isSupported) {
            return
        }
        // Loads type 2 only while the presenter's isAttached is false, and skips entirely when a
        // pull refresh is running, so the two requests don't overlap.
        if (!(presenter as MixFetchPresenter).isAttached) {
            if (mRefreshLayout.isRefreshing) return
            (presenter as MixFetchPresenter).loadingMore = true
            loadFeed(2)
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136422).isSupported) {
            return
        }
        super.onResume()
        // This LoginHelper registration is paired with the unregister in onDestroy; the panel's
        // user-visible flag follows resume and pause.
        LoginHelper.register(this)
        panelOf(this).setUserVisible2(true)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136424).isSupported) {
            return
        }
        super.onPause()
        panelOf(this).setUserVisible2(false)
    }

    override fun refreshFeed(manual: Boolean): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(manual), this, changeQuickRedirect, false, 136412)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // When the base refresh succeeds, it reloads the first page only if the presenter reports
        // more data, and returns that load's result. With no more data it still returns true, and
        // a failed base refresh returns false.
        if (super.refreshFeed(manual)) {
            val hasMoreItems = (presenter as MixFetchPresenter).hasMoreData()
            if (hasMoreItems) {
                return loadFeed(1)
            }
            return true
        }
        return false
    }

    fun loadFeed(type: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 136405)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Teen mode sends no isAuthor flag and narrows the type 1 page offset to Int; outside teen
        // mode the Long offset is passed along with isAuthor. Types 2 and 4 never send an offset.
        if (TeenMode.isTeenMode()) {
            if (type == 1) return (presenter as MixFetchPresenter).fetchData(type, mixId, MixEligibility.computePageOffset(mixUpdated, mixCurrent).toInt())
            return (presenter as MixFetchPresenter).fetchData(type, mixId)
        } else {
            val isAuthor = mixUid == UserManager.inst().curUserId
            if (type == 1) return (presenter as MixFetchPresenter).fetchData(type, mixId, MixEligibility.computePageOffset(mixUpdated, mixCurrent), isAuthor)
            return (presenter as MixFetchPresenter).fetchData(type, mixId, isAuthor)
        }
    }

    override fun createPresenter(): MixFetchPresenter {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136420)
        if (result.isSupported) {
            return result.result as MixFetchPresenter
        }
        return MixFetchPresenter()
    }

    override fun createPanel(): MixBarPanel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136423)
        if (result.isSupported) {
            return result.result as MixBarPanel
        }
        return MixBarPanel("compilation", panelFeedType)
    }

    override fun getStatusType() = R.string.empty_mix_list

    override fun isLoadMoreEnabled() = true

    /**
     * Always 1, whatever panelFeedType was read from the arguments; panelFeedType only configures the panel.
     */
    override val feedType: Int
        get() = 1

    fun getEnterPage(): String {
        return enterPage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 136404).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Arguments take precedence, and savedInstanceState is used only when there are no
        // arguments. With neither bundle, all fields keep their defaults and the panel is left
        // unset.
        var bundle: Bundle? = savedInstanceState
        val args = arguments
        if (args != null) {
            bundle = args
        }
        if (bundle != null) {
            panelFeedType = bundle.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 11)
            // When a bundle exists, a missing enter_page or EVENT_TYPE falls back to compilation,
            // and a missing page_type falls back to -1.
            enterPage = bundle.getString("enter_page", "compilation")
            isSurfaceView = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE")
            val name = bundle.getString("mix_intent_name", "")
            mixId = bundle.getString("mix_intent_id", "")
            mixUid = bundle.getString("mix_intent_uid", "")
            mixUpdated = bundle.getLong("mix_intent_updated", 0)
            mixCurrent = bundle.getLong("mix_intent_current", 0)
            panelOf(this).enterFrom = bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "compilation")
            panelOf(this).tabType = bundle.getInt("page_type", -1)
            panelOf(this).tabName = bundle.getString("channel_mob_name")
            // getBoolean yields false for a missing SURFACE_VIEW_TYPE key, so a bundle without it
            // turns autoplay off; the true default survives only when there is no bundle.
            panelOf(this).autoPlayEnabled = isSurfaceView
            panelOf(this).mixTitle = name
            panelOf(this).mixId = mixId
            // mixUpdated is stored as the panel's mixNumber and mixCurrent as its mixTotalCount.
            panelOf(this).mixNumber = mixUpdated
            panelOf(this).mixTotalCount = mixCurrent
        }
    }

    override fun registerComponents(): SparseArray<FeedCardBinder> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136403)
        if (result.isSupported) {
            return result.result as SparseArray<FeedCardBinder>
        }
        // Keeps the base class's binders and adds the panel as the binder for SceneIds.secondId.
        val list = super.registerComponents()
        list.append(SceneIds.secondId, panel)
        return list
    }

    fun clearPanelState() {
    }

    fun onRetryLoad() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136427).isSupported) {
            return
        }
        // Requests type 4 like loadMore does, but does not set the presenter's loadingMore flag.
        loadFeed(4)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 136410)
        if (result.isSupported) {
            return result.result as View
        }
        return inflater.inflate(R.layout.fragment_mix, container, false)
    }

    /**
     * Delivered on the main thread, and ignored unless the fragment is resumed and user-visible. A
     * next_feed command loads the next page and is reported with enterPage only when the panel is
     * visible and can load more; every other event, including a next_feed that cannot load, goes
     * to VoiceControlActions with the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 136407).isSupported) {
            return
        }
        if (!isResumed || !userVisibleHint) return
        if (panelOf(this).isVisible && "next_feed" == event.action && panelOf(this).canLoadMore()) {
            onRetryLoad()
            VoiceGuideTracker.reportVoiceAction("next_feed", enterPage)
        } else {
            VoiceControlActions.handleVideoAction(event, this.panel)
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136413).isSupported) {
            return
        }
        super.onDestroy()
        LoginHelper.unregister(this)
    }
}
