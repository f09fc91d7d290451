/*
 * Shows the end-of-live page for one room and chooses between two layouts. Callers hand in the
 * room, exit handler, enter source, bundle, data center and host visibility through loadRoom,
 * setDataCenter and setHostVisible. These must arrive before onCreate and onViewCreated, because
 * those read them once: onCreate needs a room to subscribe to RoomResult events and to request
 * live-end info. When LIVE_NEW_LIVE_END is on, onCreateView builds a LiveEndView and onViewCreated
 * only adjusts it. Otherwise it inflates the pad layout, loads the title and recommend widgets,
 * and sizes the backgrounds, using findViewCached, whose cache onDestroyView clears.
 */
package app.live.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.common.util.rx.AutoDisposeHelper
import app.common.util.ScreenUtils2
import app.common.util.StatusBarUtils
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.RoomResult
import live.sdk.core.room.util.RoomArgsHelper
import app.live.room.callback.PublishRecorder
import app.live.room3.exit.ExitHandler
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import app.tracking.LiveDialogHost
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.LiveEndRecommendPadWidget
import com.bytedance.android.livesdk.chatroom.end.LiveEndRecommendWidget
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.bytedance.android.livesdk.chatroom.end.api.LiveEndApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.preload.interaction.ChallengeManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.TimeZone

@Suppress("unused")
class LiveEndFragment : PairUserAdapter(), ExitHandler, PublishRecorder.PublishListener, app.live.scene.LiveEndFragment {
    /**
     * Read by every PatchProxy.proxy call in this class; when the hook reports a call as
     * supported, that method skips its body or returns the hook's result.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by loadRoom and handed to the recommend widget as previousRoomArgs in onViewCreated.
     */
    internal var liveEndBundle: Bundle? = null
    /**
     * Exit handler from loadRoom; handleBackPressed defers to it.
     */
    private var roomHost: ExitHandler? = null
    private var widgetContainer: ChallengeManager? = null
    /**
     * Given to the widget container, written by setUserVisibleHint, and passed to RoomArgsHelper
     * in loadRoom with whatever value it holds at that moment.
     */
    internal var dataCenter: DataCenter? = null
    private var titleWidget: LiveEndTitleWidget? = null
    private var recommendWidget: LiveEndRecommendWidget? = null
    /**
     * Copied into the title widget once in onViewCreated; later setHostVisible calls do not reach
     * an existing widget.
     */
    internal var titleShown = false
    /**
     * Assigned only on the old-layout path of onViewCreated, and read only there after assignment.
     */
    private lateinit var liveEndPlayBackground: View
    private var titleContainer: ViewGroup? = null
    /**
     * Created lazily by findViewCached; holds views of the current hierarchy only, so
     * onDestroyView clears it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    internal var newLiveEndView: LiveEndView? = null

    /**
     * Screen metrics are refreshed first so the weight and minimum height use the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, changeQuickRedirect, false, 37518).isSupported) {
            return
        }
        super.onConfigurationChanged(newConfig)
        app.base.ui.ScreenUtils2.refresh()
        updateContainerLayout()
        // Title area fills the screen minus 330 dp, e.g. 2400 px high at density 3 gives 2400 -
        // 990 = 1410 px.
        titleContainer?.minimumHeight = ScreenUtil.getSystemScreenHeight() - ScreenUtils2.dpToPxInt(330.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 37505).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Without a room, no event subscription or live-end request is made.
        if (room == null) {
            return
        }
        // The == true test leaves the window flags unchanged when the setting value is null.
        if (LiveSettingKeys.LIVE_END_PAGE_DISABLE_SCREEN_ON.value == true) {
            activity?.window?.clearFlags(128)
        }
        CompositeDisposable()
        // Bound to this fragment's lifecycle through autoDispose, so the subscription ends with
        // it.
        EventBus.getInstance().observeMain(RoomResult::class.java)
            .`as`(autoDispose<RoomResult>())
            .subscribe(RoomResultConsumer(this))
        requestLiveEndInfo()
        // Hot-patch hook of a step without a body of its own
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37506)
    }

    /**
     * Wraps AutoDisposeHelper.bind(this) in a generic type so each Rx chain can take it via as().
     */
    private fun <T> autoDispose(): AutoDisposeHelper.LifecycleConverter<T> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37516)
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as AutoDisposeHelper.LifecycleConverter<T>
        }
        return AutoDisposeHelper.bind(this)
    }

    /**
     * Needs both room and owner. Success goes to LiveEndInfoConsumer and failure to
     * RenderErrorConsumer; if createApi returns null, the safe calls skip the request with no
     * callback.
     */
    private fun requestLiveEndInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37508).isSupported) {
            return
        }
        if (room == null || room.owner == null) {
            return
        }
        // Falls back to an empty string when the tracker filter, its params or the key is missing.
        val enterFromMerge = EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()?.get("enter_from_merge") ?: ""
        // The zone offset is sent in seconds: UTC+8 has rawOffset 28,800,000 ms, giving 28800.
        LiveUtils.createApi(LiveEndApi::class.java)
            ?.getLiveEndInfo(room.id, room.owner.secUid, (TimeZone.getDefault().rawOffset / 1000).toLong(), enterFromMerge)
            ?.compose(RxTransformers.applySchedulers())
            ?.`as`(AutoDisposeHelper.bind(this))
            ?.subscribe(LiveEndInfoConsumer(this), RenderErrorConsumer(this))
    }

    /** Closes the page when the room reports result code 40. */
    private class RoomResultConsumer(private val fragment: LiveEndFragment) : Consumer<RoomResult> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(result: RoomResult) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 37503).isSupported) {
                return
            }
            if (result.code == 40) {
                // Does nothing when the fragment is no longer attached to an activity.
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Returns null when there is no context. The config flag must be non-null here, because of the
     * !! on enableNewLiveEndPage.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(inflater, viewGroup, bundle), this, changeQuickRedirect, false, 37513)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        var v: View? = null
        val context = context
        if (context != null) {
            if (enableNewLiveEndPage()!!) {
                val liveEndView = LiveEndView(context)
                v = liveEndView
                // Kept so onViewCreated can adjust the new page's background.
                newLiveEndView = liveEndView
            } else {
                app.base.ui.ScreenUtils2.refresh()
                v = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_fragment_client_live_end_pad, viewGroup, false)
            }
        }
        return v
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37524).isSupported) {
            return
        }
        super.onDestroyView()
        // The cache clearing has its own hook id, so it can be skipped separately from the super
        // call.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37504).isSupported) {
            if (viewCache != null) {
                viewCache!!.clear()
            }
        }
    }

    /**
     * Any dialog from LiveDialogHost is dismissed first. On the new-page path no widgets or title
     * container are set up, so createRootView returns null and updateContainerLayout does nothing.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, changeQuickRedirect, false, 37511).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        ServiceLocator.getService(LiveDialogHost::class.java).dismissDialog()
        if (enableNewLiveEndPage()!!) {
            if (shouldAdjustPlayBackground() && newLiveEndView != null) {
                newLiveEndView!!.adjustPlayBackground()
            }
            return
        }
        widgetContainer = ChallengeManager.create(this, this.view)
        if (widgetContainer != null) {
            // Receives only the data center set before this point.
            widgetContainer!!.setDataCenter(dataCenter)
        }
        titleContainer = view.findViewById<ViewGroup>(R.id.live_end_title_container)
        app.base.ui.ScreenUtils2.refresh()
        titleContainer?.minimumHeight = ScreenUtil.getSystemScreenHeight() - ScreenUtils2.dpToPxInt(330.0f)
        titleWidget = widgetContainer?.loadWidgetAsync(R.id.live_end_title_container, LiveEndTitleWidget::class.java)
        if (titleWidget != null) {
            // The enter source and titleShown are copied as they stand now, so loadRoom and
            // setHostVisible must come first.
            titleWidget!!.enterLiveSource = enterSource
        }
        if (titleWidget != null) {
            titleWidget!!.isOfficialChannel = titleShown
        }
        recommendWidget = widgetContainer?.loadWidgetAsync(R.id.live_end_recommend_container, LiveEndRecommendPadWidget::class.java)
        if (recommendWidget != null) {
            recommendWidget!!.previousRoomArgs = liveEndBundle
        }
        liveEndPlayBackground = view.findViewById(R.id.live_end_play_background)
        // Both backgrounds become as tall as the screen is wide, e.g. 1080 px, but only when their
        // layout params are RelativeLayout ones.
        val screenWidth = UIUtils.getScreenWidth(context)
        if ((findViewCached(R.id.live_end_play_background) as HSImageView).layoutParams is RelativeLayout.LayoutParams) {
            ((findViewCached(R.id.live_end_play_background) as HSImageView).layoutParams as RelativeLayout.LayoutParams).height = screenWidth
            (findViewCached(R.id.live_end_play_background) as HSImageView).requestLayout()
        }
        if (findViewCached(R.id.user_avatar_bg)!!.layoutParams is RelativeLayout.LayoutParams) {
            findViewCached(R.id.user_avatar_bg)!!.layoutParams.height = screenWidth
            findViewCached(R.id.user_avatar_bg)!!.requestLayout()
        }
        // shouldAdjustPlayBackground is false unless the hook supplies true; then the negative top
        // margin pulls the background up by the status bar height.
        if (shouldAdjustPlayBackground()) {
            UIUtils.updateLayoutMargin(liveEndPlayBackground, -3, -StatusBarUtils.getStatusBarHeight(context), -3, -3)
        }
        updateContainerLayout()
    }

    /**
     * Replaces the title container's params with match-parent width and height and weight 55 on
     * pads or 45 elsewhere. Does nothing while titleContainer is null.
     */
    fun updateContainerLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37521).isSupported) {
            return
        }
        val weight = if (DeviceUtils.isPad()) 55.0f else 45.0f
        val linearLayoutParams = LinearLayout.LayoutParams(-1, -1, weight)
        titleContainer?.layoutParams = linearLayoutParams
    }

    override fun setDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    override fun setHostVisible(z: Boolean) {
        titleShown = z
    }

    /**
     * The title widget's close view, or null before the widget exists or on the new-page path.
     */
    override fun createRootView(): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37510)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        return if (titleWidget == null) null else titleWidget!!.closeView
    }

    /**
     * Must run before onCreate, which returns early without a room. RoomArgsHelper receives the
     * fragment's own arguments, not the bundle parameter.
     */
    override fun loadRoom(room: Room?, exitHandler: ExitHandler?, str: String?, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, exitHandler, str, bundle), this, changeQuickRedirect, false, 37509).isSupported) {
            return
        }
        this.room = room
        roomHost = exitHandler
        enterSource = str
        liveEndBundle = bundle
        RoomArgsHelper.putEnterArgs(dataCenter, arguments)
    }

    /**
     * Visibility is published to the data center under a fixed key only when one is set.
     */
    override fun setUserVisibleHint(z: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(z), this, changeQuickRedirect, false, 37522).isSupported) {
            return
        }
        super.setUserVisibleHint(z)
        if (dataCenter != null) {
            dataCenter!!.put("cmd_live_end_fragment_visible", z)
        }
    }

    /**
     * Returns false without a host, otherwise the host's answer.
     */
    override fun handleBackPressed(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37517)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return roomHost != null && roomHost!!.handleBackPressed()
    }

    override fun isInteractive(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37507)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return isVisible
    }

    override fun getRoom(): Room? {
        return room
    }

    /**
     * Only PUBLISH_FINISH shows a toast; statusCode and other statuses are ignored.
     */
    override fun onPublishStatusChanged(status: PublishRecorder.PublishStatus, statusCode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(status, statusCode), this, changeQuickRedirect, false, 37514).isSupported) {
            return
        }
        if (status == PublishRecorder.PublishStatus.PUBLISH_FINISH) {
            ToastUtils.showResToast(R.string.garvinia_live_record_publish_success)
        }
    }

    /**
     * Returns null before the view exists. A null from findViewById is stored but treated as a
     * miss, so a missing id is searched again on each call.
     */
    fun findViewCached(resId: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 37520)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            if (getView() == null) {
                return null
            }
            view = getView()!!.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun getPageName(): String {
        return "a100.a206"
    }

    /**
     * Returns the raw nullable setting unless the hook overrides it.
     */
    fun enableNewLiveEndPage(): Boolean? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37523)
        if (proxy.isSupported) {
            return proxy.result as Boolean?
        }
        return LiveConfigSettingKeys.LIVE_NEW_LIVE_END.value
    }

    fun shouldAdjustPlayBackground(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37519)
        return if (proxy.isSupported) proxy.result as Boolean else false
    }

}
