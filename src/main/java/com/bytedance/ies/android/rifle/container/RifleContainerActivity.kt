/*
 * An activity that hosts a container page. In onCreate it looks up a loader bundle in the static
 * pendingConfigs map, keyed by the intent's data Uri. It attaches that bundle's lifecycle delegate
 * before the base onCreate runs, and later loads the page into the root container once that
 * container is ready. It subscribes to pop-gesture events and combines that flag with the swipe
 * flag to decide what the back key does. Toast calls share one lazily created PopupToast, which
 * follows the activity's pause, resume and destroy, and the slide animations are skipped when the
 * open parameters disable transitions.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.bytedance.common.utility.ICustomToast
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.uikit.toast.PopupToast
import hybrid.common.util.params.ParamUtils
import hybrid.kit.container.core.schema.model.param.ContainerParam
import g.a.r.b.e.h.g.TypedParams as EventBus
import kit.registry.KitContext.KitContextProvider
import kit.process.HostContext as KitInstance
import kit.process.bridge.EventPayload
import hybrid.kit.container.core.ui.activity.BaseContainerActivity
import g.a.r.b.f.a.z.ViewComponent
import hybrid.kit.rifle.impl.container.base.CacheDataContext as ActivityLifecycleDelegate
import hybrid.kit.container.core.ui.activity.root.RootContainer
import rifle.bridge.event.BridgeEventType
import rifle.bridge.event.FlagPayload
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler
import bullet.rifle.init.BulletCoreManager
import rifle.container.RifleContainer
import app.rifle.web.event.ActivityLoaderBundle
import app.rifle.web.event.ContainerListener
import app.rifle.web.event.RifleCommonRootContainer
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleEventCenter
import app.rifle.util.RifleViewUtils

class RifleContainerActivity : BaseContainerActivity(), ICustomToast, ContainerListener {

    private val eventBus: KitContextProvider = BulletCoreManager.coreProvider

    /**
     * Holds the exact handler instance registered per event type, so onDestroy can pass the same
     * object to removeObserver; one entry per type.
     */
    val callbackRefList: HashMap<BridgeEventType, PayloadHandler<Payload>> by lazy {
        hashMapOf<BridgeEventType, PayloadHandler<Payload>>()
    }
    /**
     * Filled in onCreate from pendingConfigs; stays null when the intent Uri has no entry, and
     * then onRootContainerReady loads nothing.
     */
    var sessionConfig: RifleContainer? = null

    var strategy: ContainerActivityStrategy? = null
    var toast: PopupToast? = null
    var containerParam: ContainerParam? = null
    var rootView: RifleCommonRootContainer? = null
    var attached: ActivityLifecycleDelegate? = null
    /**
     * Updated by POP_GESTURE_CONTROL events; while false, the back key is consumed and does
     * nothing.
     */
    var popGestureEnabled = true
    /**
     * Set through setSwipeEnabled; while true, and pop gestures are enabled, the back key sends a
     * SlideBackEvent instead of the default handling.
     */
    private var interceptBackPress: Boolean = false

    override fun onViewComponentsBound(
        viewComponents: List<ViewComponent<out View>>,
        uri: Uri,
        instance: KitInstance,
        sessionMatters: Boolean
    ) {
        super.onViewComponentsBound(viewComponents, uri, instance, sessionMatters)
        // The status bar color is replaced with RifleTextQuaternary only when the color parameter
        // holds exactly -2; a missing parameter or any other value leaves the base class's choice
        // in place.
        if (containerParam?.statusBarColor?.value?.color == -2) {
            RifleViewUtils.setStatusBarColor(
                this, RifleViewUtils.getColor(this, R.color.RifleTextQuaternary)
            )
        }
    }

    override fun onOpenParamReady(
        instance: KitInstance,
        uri: Uri,
        param: EventBus
    ) {
        super.onOpenParamReady(instance, uri, param)
        // Params that are not a ContainerParam return early, leaving containerParam unchanged and
        // the open animation untouched.
        val tmp = param as? ContainerParam ?: return
        containerParam = tmp
        // Comparing with != true treats a null parameter or null value as enabled, so the
        // slide-in-right animation plays by default.
        if (containerParam?.disableTransitionAnim?.value != true) {
            super.overridePendingTransition(
                R.anim.rifle_slide_in_right,
                R.anim.rifle_slide_out_left
            )
        }
    }

    override fun setSwipeEnabled(b: Boolean) {
        interceptBackPress = b
    }

    override fun isScrollable(): Boolean {
        // The result depends only on whether checkScrollable throws: a normal return gives true,
        // and any Exception is printed and gives false. isDismissable follows the same pattern.
        return try {
            pageController().checkScrollable()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * check if we still could show toast. In some cases, context is invalidated so we could not show
     */
    private fun checkIfCanShowToast(): Boolean {
        // Returns false once the activity is finishing. Otherwise it creates the PopupToast on
        // first use, so every show method uses that single instance.
        if (isFinishing) return false  // activity is gone, just return

        if (toast == null) {
            toast = PopupToast(this).apply {
                hideSystemUI(false)
            }
        }
        return true
    }

    override fun dismissCustomToast() {
        toast?.hidePopupToast()
    }

    override fun finish() {
        RifleViewUtils.hideSoftInput(this)
        super.finish()
        // 打开参数未关闭 transition 动画时，使用默认的滑出动画
        if (containerParam?.disableTransitionAnim?.value != true) {
            super.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun getEventBus(): KitContextProvider = eventBus

    override fun isDismissable(): Boolean {
        return try {
            pageController().checkDismissable()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lookup runs before super.onCreate so the strategy's delegate is attached before the
        // base lifecycle starts. A missing entry leaves both fields null.
        this.intent?.data?.let {
            sessionConfig = pendingConfigs[it]?.loaderBuilder
            strategy = pendingConfigs[it]?.strategy
        }
        // 在 activity 抵达 onCreate 时添加生命周期代理
        strategy?.activityDelegate?.let {
            attached = it
            LifecycleDelegates.attach(it)
        }
        super.onCreate(savedInstanceState)
        // The handler is stored in callbackRefList through also, so it is the same object passed
        // to addObserver.
        RifleEventCenter.instance.addObserver(BridgeEventType.POP_GESTURE_CONTROL,
            object : PayloadHandler<Payload> {
                override fun handle(eventMsg: Payload) {
                    if (eventMsg is FlagPayload) {
                        this@RifleContainerActivity.popGestureEnabled = eventMsg.enabled
                    }
                }

            }.also { callbackRefList[BridgeEventType.POP_GESTURE_CONTROL] = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // clean memory cache
        this.intent?.data?.let {
            // Without this removal, the static map would keep the bundle after the activity is
            // gone.
            pendingConfigs.remove(it)
        }
        callbackRefList.forEach {
            RifleEventCenter.instance.removeObserver(it.key, it.value)
        }
        callbackRefList.clear()

        toast?.onDestroy()

        rootView?.release()

        // This detaches only the delegate attached in onCreate; it is null when the strategy had
        // none.
        attached?.also {
            LifecycleDelegates.detach(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            // Order matters here: with popGestureEnabled false and interceptBackPress true, back
            // is still swallowed without a SlideBackEvent. Only when both allow it does the event
            // fire, and non-back keys go to super.
            keyCode == KeyEvent.KEYCODE_BACK && !popGestureEnabled -> {
                true
            }
            keyCode == KeyEvent.KEYCODE_BACK && interceptBackPress -> {
                this.onEvent(SlideBackEvent())
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        toast?.onPause()
    }

    override fun onResume() {
        super.onResume()
        toast?.onResume()
    }

    override fun onRootContainerReady(rootContainer: RootContainer) {
        super.onRootContainerReady(rootContainer)
        // If the container is not a RifleCommonRootContainer, rootView is null and the load is
        // skipped, although prepareContainer still runs.
        rootView = rootContainer as? RifleCommonRootContainer
        rootView?.containerConfig = this
        sessionConfig?.let {
            val bridgeContext = it.pageState
            RifleContainerHelper.prepareContainer(bridgeContext, it)
            rootView?.load(this, it, false)
        }
    }

    override fun showCustomLongToast(stringResId: Int, text: String) {
        if (!checkIfCanShowToast()) {
            return
        }
        toast?.showLongToast(stringResId, text)
    }

    override fun showCustomToast(
        text: String
    ) {
        if (!checkIfCanShowToast()) {
            return
        }
        toast?.showToast(text)
    }

    override fun showCustomToast(
        text: String,
        stringResId: Int,
        duration: Int
    ) {
        if (!checkIfCanShowToast()) {
            return
        }
        toast?.showToast(text, stringResId, duration)
    }

    override fun showCustomToast(
        stringResId: Int,
        text: String
    ) {
        if (!checkIfCanShowToast()) {
            return
        }
        toast?.showToast(stringResId, text)
    }

    override fun showCustomToast(
        stringResId: Int,
        text: String,
        iconStringId: Int,
        duration: Int
    ) {
        if (!checkIfCanShowToast()) {
            return
        }
        toast?.showToast(stringResId, text, iconStringId, duration)
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The first call creates the map and recurses once. After that, each id is resolved with
     * findViewById only the first time, and later calls return the stored view.
     */
    override fun findCachedView(res: Int): View? {
        viewCache?.let {
            return it.getOrPut(res) { super.findViewById(res) }
        } ?: run {
            viewCache = hashMapOf()
            return findCachedView(res)
        }
    }

    companion object {

        /**
         * This map must hold an entry for a Uri before the activity starts with that Uri as intent
         * data; the entry is removed in onDestroy.
         */
        var pendingConfigs = hashMapOf<Uri, ActivityLoaderBundle>()
    }

    /**
     * This event is sent through onEvent when the back key is intercepted. Its name is
     * "notification", and its params come from ParamUtils.paramsOf("eventName", "slide_back").
     */
    class SlideBackEvent : EventPayload {
        override val name: String get() {
            return eventName
        }

        override val params: Any? get() {
            return eventParams
        }

        private val eventName: String = "notification"
        private val eventParams: Any? = ParamUtils.paramsOf("eventName", "slide_back")
    }
}
