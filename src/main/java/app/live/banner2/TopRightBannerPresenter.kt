/*
 * Drives the top-right room banner through an MVI flow. start reads the room and anchor flag from
 * the data center and attaches a BannerPresenter to the view. It then subscribes to bus events,
 * user changes and four data-center keys, turning each into a posted view state or a dispatched
 * intent. resolveView sends each intent type to one of three lazily built handlers, which release
 * unbinds. Banner visibility combines the predictor flag, the activity banner count and the room's
 * enableBanner status, and a load task registered with the room's scheduler reports its outcome as
 * content visibility.
 */
package app.live.banner2

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import app.core.ServiceManager
import com.bytedance.android.live.user.IUserService
import app.chat.event.RefreshActivityBannerNumberEvent
import app.common.util.LocalTestUtils
import app.live.banner.topright.JsEventCase
import app.live.banner.topright.InRoomBannerEventCase
import app.live.banner.topright.TopRightBannerHandler
import g.a.a.a.dynamic.debug.DebugState
import app.live.events.IndexState
import app.live.message.presenter.BannerPresenter
import app.live.room.LiveRoomViewModel
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewIntent.BannerMessageEventViewIntent
import app.live.util.listener.BannerViewIntent.FetchBannerDataViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerLifeCycleViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerListViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerStatusViewIntent
import app.live.util.listener.BannerViewIntent.JsBannerUserEventViewIntent
import app.live.util.listener.BannerViewIntent.LoadUrlViewIntent
import app.live.util.listener.BannerViewState
import app.live.util.listener.BannerViewState.BannerNameBarEventViewState
import app.live.util.listener.BannerViewState.ContainerVisibilityViewState
import app.live.util.listener.BannerViewState.ContentVisibilityViewState
import app.live.util.listener.BannerViewState.InitViewState
import app.live.util.listener.BannerViewState.JsEventViewState
import app.live.util.listener.BannerViewState.KeyboardStatusViewState
import app.live.util.listener.BannerViewState.RefreshActivityBannerNumberEventState
import app.mvi.MviStateData
import app.mvi.MviView
import app.room.widget.listener.WidgetCallback
import app.task.BaseTask
import app.user.model2.GradeHolder
import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.functions.Consumer
import live.activity.banner.ui.AbstractBannerBridge
import org.json.JSONObject

class TopRightBannerPresenter(var view: BannerPresenter.BannerView) : AbstractBannerBridge() {
    private var room: Room? = null
    private var isAnchor = false
    private var bannerModel: BannerPresenter? = null
    private val reloadParamKey = "is_enable_banner_reload"
    private var loadTask: BaseTask? = null

    /**
     * Each handler is built only on first access through its getter, so an unused handler costs
     * nothing until release touches it.
     */
    private val initialStateLazy = lazy { InRoomBannerEventCase() }
    private val liveStateLazy = lazy { TopRightBannerHandler() }
    private val endStateLazy = lazy { JsEventCase() }
    /**
     * The shared state holder starts from InitViewState("start") and is what getStateData hands to
     * the MVI base.
     */
    private val startStateLazy = lazy { MviStateData<BannerViewState>(InitViewState("start"))}

    private val keyboardObserver =
        Observer<KVData> {
            // A null KVData matches no branch and is only logged, so only the four keys registered
            // in start produce states.
            when (it?.key) {
                "data_pre_show_keyboard",
                "data_keyboard_status" ->
                    postState(
                        KeyboardStatusViewState(
                            it.data as Boolean? ?: false
                        )
                    )
                "cmd_send_H5_roomStatusChange" ->
                    postState(
                        JsEventViewState(
                            "H5_roomStatusChange",
                            it.data as JSONObject?
                        )
                    )
                "data_predictor_banner_can_show" ->
                    if (canShowPredictor()) {
                        // The predictor is allowed here, so the container is shown only if the
                        // banner count and room status also pass; for example, count 0 hides it.
                        if (shouldShowBanner()) {
                            postState(
                                ContainerVisibilityViewState(
                                    true
                                )
                            )
                        } else {
                            postState(
                                ContainerVisibilityViewState(
                                    false
                                )
                            )
                        }
                    } else {
                        // When the predictor is disallowed, the container is hidden and
                        // data_predictor_entrance_can_show is set to true.
                        postState(
                                ContainerVisibilityViewState(
                                        false
                                )
                        )
                        dataCenter?.put("data_predictor_entrance_can_show", true)
                    }
            }
            Log.e("tag_banner_TOP", "mKVChange" + it?.key)
        }

    /**
     * Removes the shared observer from every key it was registered on and unbinds all three
     * handlers; the getters create any handler not yet built so it can be unbound.
     */
    override fun release() {
        super.release()
        dataCenter?.removeObserver(keyboardObserver)
        getInitialState().unbind()
        getLiveState().unbind()
        getEndState().unbind()
        // After this, setLoadTaskEnabled does nothing until start creates a new task.
        loadTask = null
    }

    override fun start() {
        // room may stay null, and isAnchor falls back to false when the key or the data center is
        // missing.
        room = dataCenter?.get("data_room", null)
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        bannerModel = BannerPresenter(room, isAnchor)
        bannerModel?.attachView(view)

        observeEvent(RoomBannerBarEvent::class.java) {
            postState(BannerNameBarEventViewState(it))
        }

        observeEvent(RefreshActivityBannerNumberEvent::class.java) {
            postState(RefreshActivityBannerNumberEventState(it.bannerNumber))
        }

        // Only the latest user change is kept under backpressure; changes that pass
        // LoginEventFilter become JsBannerUserEventViewIntent, which resolveView routes to the
        // end-state handler.
        addDisposable(
            ServiceManager.getService(IUserService::class.java).user().observeCurrentUserChanges().onBackpressureLatest()
                .filter(LoginEventFilter)
                .subscribe(Consumer<GradeHolder> { dispatchIntent(JsBannerUserEventViewIntent(it))
                })
        )
        // With no data center, none of the four keys is observed and the keyboard and visibility
        // states are never posted.
        dataCenter?.observe("data_pre_show_keyboard", keyboardObserver)
            ?.observe("data_keyboard_status", keyboardObserver)
            ?.observe("cmd_send_H5_roomStatusChange", keyboardObserver)
            ?.observe("data_predictor_banner_can_show", keyboardObserver)

        initWidgtTask()
    }

    override fun resolveView(intent: BannerViewIntent): MviView<BannerViewIntent, BannerViewState> {
        // As an expression, this when must cover every BannerViewIntent subtype, so a new subtype
        // will not compile until it is routed here.
        return when (intent) {
            is FetchBannerDataViewIntent ->
                getInitialState()
            is LoadUrlViewIntent ->
                getLiveState()
            is JsBannerLifeCycleViewIntent, is BannerMessageEventViewIntent, is JsBannerListViewIntent, is JsBannerUserEventViewIntent, is JsBannerStatusViewIntent -> {
                getEndState()
            }
        }
    }

    /**
     * Left empty, so any intent the base does not hand to a resolved view is dropped.
     */
    override fun onUnhandledIntent(intent: BannerViewIntent) {
    }

    override fun getStateData(): MviStateData<BannerViewState> {
        return startStateLazy.value
    }

    @JvmName(name = "getInitialState")
    fun getInitialState(): InRoomBannerEventCase {
        return initialStateLazy.value
    }

    fun getEndState(): JsEventCase {
        return endStateLazy.value
    }

    @JvmName(name = "getLiveState")
    fun getLiveState(): TopRightBannerHandler {
        return liveStateLazy.value
    }


    fun shouldShowBanner(): Boolean {
        // In local test mode, the inputs are copied into DebugState for inspection; this does not
        // change the result.
        if (LocalTestUtils.isLocalTest2()) {
            val room: Room? = (context?.getData() as? LiveRoomViewModel)?.currentRoom?.value
            DebugState.banner = room?.mRoomAuthStatus?.enableBanner ?: 0
            DebugState.predictorBannerCanShow = canShowPredictor()
            DebugState.dataActivityBannerNumber = dataCenter?.get("data_activity_banner_number", 0) ?: 0
        }
        // The banner shows only when all three conditions hold; for example, predictor true, count
        // 3 and enableBanner 1 gives true, but enableBanner 2 or count 0 gives false, and a
        // missing room gives true because null differs from 2.
        return canShowPredictor() && (dataCenter?.get("data_activity_banner_number", 0) ?: 0) > 0
                && (context?.getData() as? LiveRoomViewModel)?.currentRoom?.value?.mRoomAuthStatus?.enableBanner != 2

    }

    fun canShowPredictor(): Boolean {
        // Defaults to true when the key is absent or there is no data center.
        return dataCenter?.get("data_predictor_banner_can_show", true) ?: true
    }

    /**
     * A URL ending in ?is_enable_banner_reload=1 gives true; the value "true", a missing parameter
     * (null) or a parse failure ("") gives false, as does an empty or null URL.
     */
    fun isReloadUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val uri = Uri.parse(url)
        val value = try {
            uri.getQueryParameter(reloadParamKey)
        } catch (e: Exception) {
            ""
        }
        return TextUtils.equals(value, "1")
    }

    fun putBannerShow(show: Boolean) {
        // The flag is wrapped in IndexState with the index 1 before it is stored.
        dataCenter?.put("data_activity_top_right_banner_show", IndexState(1, show))
    }

    fun setLoadTaskEnabled(loadFinish: Boolean) {
        // Nothing happens if start has not run or release has cleared the task.
        loadTask?.setDone(loadFinish)
    }

    private fun initWidgtTask() {
        // start creates a new task each time it runs, replacing any earlier one.
        loadTask = BannerLoadTask("activity_top_right_banner_load")

        (context?.getData() as? LiveRoomViewModel)?.widgetLoadTaskScheduler?.observe {
            // Each scheduler emission registers a callback for the current task, and its outcome
            // becomes a ContentVisibilityViewState.
            loadTask?.let { task ->
                it.onSuccess(task,object : WidgetCallback {
                    override fun onSuccess() {
                        // Success posts the visibility code 4.
                        postState(
                            ContentVisibilityViewState(
                                4
                            )
                        )
                    }

                    override fun onFailure() {
                        // Failure posts the visibility code 0, the opposite of the success path.
                        postState(
                            ContentVisibilityViewState(
                                0
                            )
                        )
                    }
                })
            }
        }
    }
}
