/*
 * Shows a dialog that scans for cast-screen devices through the Lebo controller and lists them in
 * a CastDeviceListAdapter. onCreate chooses the layout, sizes and styles the panel, and wires the
 * click, DataCenter and dismiss listeners. It then calls startScan, which registers
 * deviceListener, starts discovery and posts scanTimeoutTask. Each device report goes through
 * updateList, which filters by name when vsEnabled and, once the result is non-empty, hides the
 * loading view and submits the list. If the timeout fires first, it stops the scan and shows the
 * no-device layout, and onDismiss undoes the scan and observers registered in onCreate. Nearly
 * every method first calls PatchProxy.proxy and returns early when the result reports isSupported.
 */
package app.live.castscreen

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.player.CastDevice
import app.cast.screen.ScreenProjectionLogger
import app.common.image.ImageLoader
import app.common.image.WindowFlagHelper
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.common.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.logging.LogUtils
import app.settings.placeholder.EmptyHolder
import app.ui.util.ScreenUtil
import cast.lebo.LeboControllerHolder
import cast.lebo.LeboDevice
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.castscreen.castscreenapi.listener.IDeviceListener
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.chatroom.vs_api.VSService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.enter.RoomLiveDataHub
import live.util2.LiveUtils

/**
 * The dialog is its own click listener, its own observer for DataCenter KVData and its own dismiss
 * listener, and onCreate registers all three roles.
 */
class CastScreenDeviceListDialog : CastScreenDialog,
    View.OnClickListener,
    Observer<KVData>,
    DialogInterface.OnDismissListener {

    /**
     * Created in onCreate. It is cleared when a scan starts, when the timeout fires and when the
     * dialog is dismissed.
     */
    private var adapter: CastDeviceListAdapter? = null
    private var selectDeviceText: TextView? = null
    private var refreshImage: ImageView? = null
    /**
     * Its visibility doubles as the "scan in progress" flag: startScan returns early while it is
     * VISIBLE, and stopLoading does nothing unless it is VISIBLE.
     */
    private var loadingLayout: View? = null
    private var loadingProgress: DoubleColorBallAnimationView? = null
    private var noDeviceLayout: View? = null
    private var normalGuideText: View? = null
    private var xsgGuideText: View? = null
    private var xsgGuideTitleImage: HSImageView? = null
    private var xsgGuideImage1: HSImageView? = null
    private var xsgGuideImage2: HSImageView? = null
    private var xsgSubTitle: TextView? = null
    private var deviceList: RecyclerView? = null
    private var eventHub: RoomLiveDataHub? = null
    /**
     * Kept so that onDismiss can remove the observer from the event hub's refreshFlag, because
     * observeForever is not tied to a lifecycle.
     */
    private var refreshObserver: DismissOnChangeObserver<Boolean>? = null
    private var rootView: View? = null
    private var containerView: View? = null
    private val tag = "LiveLeboPlayController_UI"
    /**
     * 30000 ms, so a scan that yields no matching device ends after 30 seconds through
     * scanTimeoutTask.
     */
    private val timeout: Long = 30000L
    /**
     * The three guide image URLs are loaded into the guide views only when vsEnabled is true.
     */
    private val titleImageUrl = LiveUtils.concat("https://", "static-cdn.example", "/obj/live-android/garvinia_xsg_install_title.png")
    private val searchGuideImageUrl =
        LiveUtils.concat("https://", "static-cdn.example", "/obj/live-android/garvinia_xsg_search_guide.png")
    private val installGuideImageUrl =
        LiveUtils.concat("https://", "static-cdn.example", "/obj/live-android/garvinia_xsg_install_guide.png")
    /**
     * Starts true but is recomputed in onCreate before the first scan. When true, updateList keeps
     * only the name-matched devices and the guide views switch to the alternate set.
     */
    private var vsEnabled = true
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog. It posts
     * scanTimeoutTask and cancels it through removeCallbacks.
     */
    private val handler: Handler = Handler()
    /**
     * Passed to the scan and refresh log calls and to the adapter, and defaults to "other".
     */
    private var showFrom: String = "other"

    private var dataCenter: DataCenter? = null
    private var castDevice: CastDevice? = null
    /**
     * Set in the constructor from the player's vertical-video flag. In the bottom-style layout,
     * true selects the action-sheet background and false selects a plain colour.
     */
    private var actionSheetStyle: Boolean = false
    /**
     * Applied to the root view's height only in the bottom-style branch, and only when it is above
     * zero.
     */
    private var panelHeight: Int = 0

    /**
     * Posted by startScan and removed by stopLoading, so it runs only if no non-empty filtered
     * list has arrived within the timeout.
     */
    private val scanTimeoutTask = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    35500
                ).isSupported
            ) {
                return
            }
            val dialog = this@CastScreenDeviceListDialog
            // These nested proxy checks stand in front of the dialog's accessor and its timeout
            // handler, and the body below runs only when neither check reports isSupported.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(dialog),
                    null,
                    CastScreenDeviceListDialog.changeQuickRedirect,
                    true,
                    35518
                ).isSupported &&
                !PatchProxy.proxy(
                    arrayOf<Any>(),
                    dialog,
                    CastScreenDeviceListDialog.changeQuickRedirect,
                    false,
                    35509
                ).isSupported
            ) {
                // stopLoading runs first, and it cancels this runnable only while loading is
                // visible. stopScan then unregisters deviceListener, so a late report cannot
                // refill the list after it is cleared.
                dialog.stopLoading()
                dialog.stopScan()
                val localAdapter = dialog.adapter
                if (localAdapter != null && !PatchProxy.proxy(
                        arrayOf<Any>(),
                        localAdapter,
                        CastDeviceListAdapter.changeQuickRedirect,
                        false,
                        35530
                    ).isSupported
                ) {
                    localAdapter.clear()
                    // listDone is set to true here when the list is emptied, and startScan resets
                    // it to false for the next scan.
                    localAdapter.listDone = true
                }
                val nd = dialog.noDeviceLayout
                // Shows the no-device layout and brings back the refresh icon, so the user can
                // start a new scan from onClick.
                nd?.setVisibility(View.VISIBLE)
                val iv = dialog.refreshImage
                iv?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Registered in startScan and removed in stopScan. Each callback logs the list size and passes
     * the list unchanged to updateList on the dialog.
     */
    private val deviceListener = object : IDeviceListener {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onDeviceChange(list: List<CastDevice>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(list),
                    this,
                    changeQuickRedirect,
                    false,
                    35499
                ).isSupported
            ) {
                return
            }
            LogUtils.info(tag, "onDeviceChange: list(" + list.size + ')')
            val dialog = this@CastScreenDeviceListDialog
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(dialog, list),
                    null,
                    CastScreenDeviceListDialog.changeQuickRedirect,
                    true,
                    35519
                ).isSupported
            ) {
                dialog.updateList(list)
            }
        }
    }

    /**
     * The superclass gets the DataCenter value "data_is_portrait", which defaults to true when the
     * key is absent; a null dataCenter gives false instead.
     */
    constructor(
        context: Context,
        dataCenter: DataCenter?,
        castDevice: CastDevice?,
        panelHeight: Int,
        showFrom: String = "other"
    ) : super(context, dataCenter?.get("data_is_portrait", true) ?: false)  {
        this.showFrom = showFrom
        this.dataCenter = dataCenter
        this.castDevice = castDevice
        this.panelHeight = panelHeight

        val ctx = VsPlayerContext.findByCenter(dataCenter)
        // actionSheetStyle is true only when a VsPlayerContext exists and its isVerticalVideo
        // holder is non-null with value true. Every other case gives false.
        val isVerticalFlag: Boolean = if (ctx != null) {
            val flag = ctx.isVerticalVideo
            flag != null && flag.value
        } else {
            false
        }
        this.actionSheetStyle = isVerticalFlag
    }

    /**
     * This single static redirect field is shared by the proxy guards of every instance's methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun startScan() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35515
            ).isSupported
        ) {
            return
        }
        LogUtils.info(tag, "startScan")
        // A visible loading layout means a scan is already running, so a refresh tap during
        // loading neither restarts discovery nor posts a second timeout.
        if (loadingLayout != null && loadingLayout!!.getVisibility() == View.VISIBLE) {
            return
        }
        LogUtils.info(tag, "realStartScan")
        adapter?.clear()

        // Resets listDone to false so the adapter starts the new scan with an empty, unfinished
        // list.
        adapter?.let {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(),
                    it,
                    CastDeviceListAdapter.changeQuickRedirect,
                    false,
                    35533
                ).isSupported
            ) {
                it.clear()
                it.listDone = false
            }
        }

        // The listener is added before scanDevices, so reports delivered as soon as discovery
        // begins still reach updateList. Both calls are skipped when getController returns null.
        LeboControllerHolder.instance.getController()?.addDeviceChangeListener(deviceListener)
        LeboControllerHolder.instance.getController()?.scanDevices()

        // log start scan
        ScreenProjectionLogger.instance.logScanStart(dataCenter, showFrom)

        // Hides the list and the no-device view while the loading animation runs. This state stays
        // until updateList or the timeout changes it.
        deviceList?.setVisibility(View.GONE)
        noDeviceLayout?.setVisibility(View.GONE)
        loadingLayout?.setVisibility(View.VISIBLE)
        loadingProgress?.setVisibility(View.VISIBLE)
        loadingProgress?.startAnimation()

        val deviceTestIpSetting = LiveConfigSettingKeys.LIVE_CAST_SCREEN_DEVICE_TEST_IP
        val testIp = deviceTestIpSetting.getValue()
        if (LocalTestUtils.isLocalTest2() && !StringUtils.isEmpty(testIp)) {
            // Local test builds show a fake device pointing at the configured IP
            val testJson = "{\"lelinkServiceInfo\":{\"mInstance\":{\"d\":\"\u6d4b\u8bd5\u8bbe\u5907\",\"f\":\"test_ip\",\"g\":0,\"h\":\"6939362879832489112\",\"i\":false,\"l\":{\"1\":{\"ae\":\"6939362879832489112\",\"af\":\"\u6d4b\u8bd5\u8bbe\u5907\",\"ag\":\"test_ip\",\"ah\":1,\"ai\":1,\"aj\":52244,\"ak\":true,\"al\":true,\"am\":{\"vv\":\"2\",\"lelinkport\":\"52244\",\"mirror\":\"7100\",\"appInfo\":\"0\",\"omd\":\"Andlink\",\"channel\":\"LEBO-APK--60039-24703\",\"remote\":\"52244\",\"feature\":\"255\",\"airplay\":\"52244\",\"lebofeature\":\"255\",\"a\":\"2002\",\"ver\":\"2.0\",\"atv\":\"0\",\"raop\":\"52244\",\"etv\":\"1\",\"h\":\"1080\",\"packagename\":\"com.hpplay.happyplay.aw\",\"htv\":\"1\",\"version\":\"3.2\",\"port\":\"53388\",\"u\":\"6939362879832489112\",\"w\":\"1920\",\"devicemac\":\"c0:f4:e6:5c:97:ea\",\"hstv\":\"320.00\",\"hmd\":\"HappyCast3.2\"}},\"4\":{\"ae\":\"6939362879832489112\",\"af\":\"\u6d4b\u8bd5\u8bbe\u5907\",\"ag\":\"test_ip\",\"ah\":4,\"ai\":4,\"aj\":0,\"ak\":true,\"al\":false,\"am\":{\"u\":\"6939362879832489112\",\"deviceName\":\"\u6d4b\u8bd5\u8bbe\u5907\"}}}}},\"mIsSelected\":false}".replace(
                "test_ip",
                testIp,
                false
            )
            // Gson parses the JSON after every "test_ip" in it is replaced with the configured IP
            // (ignoreCase false). The device still goes through updateList, so with vsEnabled it
            // appears only if its name contains the target string.
            val leboDevice = Gson().fromJson(testJson, LeboDevice::class.java)
            if (leboDevice != null) {
                val deviceList = listOf(leboDevice)
                this.updateList(deviceList)
            }
        }

        // The timeout is posted last, so any synchronous test-device update above has already run,
        // and stopLoading can cancel the timeout once results arrive.
        handler.postDelayed(scanTimeoutTask, timeout)
    }

    /**
     * Every caller can invoke it: each updateList with results, the timeout and onDismiss. After
     * the first call hides the loading layout, later calls do nothing.
     */
    private fun stopLoading() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35505
            ).isSupported
        ) {
            return
        }
        LogUtils.info(tag, "stopLoading")
        // Hides the loading views, shows the device list and cancels the pending timeout. The
        // cancel only happens here, inside the visibility check.
        if (loadingLayout != null && loadingLayout!!.getVisibility() == View.VISIBLE) {
            loadingLayout?.setVisibility(View.INVISIBLE)
            loadingProgress?.setVisibility(View.GONE)
            loadingProgress?.stopAnimation()
            deviceList?.setVisibility(View.VISIBLE)

            handler.removeCallbacks(scanTimeoutTask)
        }
    }

    /**
     * Called only from the timeout and from onDismiss, not from updateList. Discovery therefore
     * keeps running after the first results, and later reports keep refreshing the list.
     */
    private fun stopScan() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35510
            ).isSupported
        ) {
            return
        }
        LogUtils.info(tag, "stopScan")
        LeboControllerHolder.instance.getController()?.removeDeviceChangeListener(deviceListener)
        LeboControllerHolder.instance.getController()?.stopScanDevices()
    }

    /**
     * With vsEnabled, five reported devices of which two have names containing the target string
     * yield a two-item list: loading stops, refresh shows and the adapter gets those two. With
     * zero matches nothing changes, loading continues and the timeout later shows the no-device
     * layout.
     */
    private fun updateList(list: List<CastDevice>) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(list),
                this,
                changeQuickRedirect,
                false,
                35511
            ).isSupported
        ) {
            return
        }
        LogUtils.info(tag, "updateList")
        var filteredList = list
        if (vsEnabled) {
            // Only devices whose name contains the target app name are shown
            val matchingDevices = ArrayList<CastDevice>()
            for (element in list) {
                val name = element.getName()
                val keyword = ScreenUtils2.getString(R.string.garvinia_cast_screen_xsg_target_name)
                // contains is case-sensitive here (ignoreCase false), so a name that differs from
                // the target string only in letter case is dropped.
                if (name.contains(keyword, false)) {
                    matchingDevices.add(element)
                }
            }
            filteredList = matchingDevices
        }
        // An empty result leaves the UI untouched, so a list submitted earlier stays on screen
        // even if a later report matches nothing.
        if (filteredList.isNotEmpty()) {
            stopLoading()
            refreshImage?.setVisibility(View.VISIBLE)
            adapter?.submitList(filteredList)
        }
    }

    /**
     * Registered for the "action_show_device" key in onCreate and removed in onDismiss. Any change
     * under that key closes the dialog, and other keys or a null value are ignored.
     */
    override fun onChanged(p0: KVData?) {
        if (
            PatchProxy.proxy(
                arrayOf<Any?>(p0),
                this,
                changeQuickRedirect,
                false,
                35516
            ).isSupported
        ) {
            return
        }

        when (p0?.getKey()) {
            "action_show_device" -> this.dismiss()
        }
    }

    override fun onClick(v: View?) {
        if (
            PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                35508
            ).isSupported
        ) {
            return
        }

        val id = v?.id
        val ivRefreshId = R.id.iv_refresh

        // A refresh tap spins the icon one full turn about its centre over 500 ms, logs the
        // refresh and starts a new scan. startScan returns early if a scan is already loading.
        if (id != null && id == ivRefreshId) {
            // Rotation animation
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 500L
            rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
            rotateAnimation.setAnimationListener(
                object : Animation.AnimationListener {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    // startScan hides the device list, so a list still GONE when the spin ends
                    // means scanning is in progress. The icon is then hidden until updateList or
                    // the timeout shows it again.
                    override fun onAnimationEnd(animation: Animation) {
                        if (
                            PatchProxy.proxy(
                                arrayOf<Any?>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                35503
                            ).isSupported
                        ) {
                            return
                        }
                        val deviceListView = deviceList
                        if (deviceListView?.getVisibility() == View.GONE) {
                            refreshImage?.clearAnimation()
                            refreshImage?.setVisibility(View.GONE)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        if (
                            PatchProxy.proxy(
                                arrayOf<Any?>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                35502
                            ).isSupported
                        ) {
                            return
                        }
                    }

                    override fun onAnimationStart(animation: Animation) {
                        if (
                            PatchProxy.proxy(
                                arrayOf<Any?>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                35501
                            ).isSupported
                        ) {
                            return
                        }
                    }
                }
            )
            refreshImage?.startAnimation(rotateAnimation)

            // Log refresh event
            ScreenProjectionLogger.instance.logDeviceRefresh(dataCenter, showFrom)
            startScan()
            return
        }

        // A tap on the root outside the container dismisses the dialog, except in the phone layout
        val rootViewId = R.id.cast_screen_device_list_root
        // Only a tap on the root view can dismiss, and only in the pad layout (phone layout
        // disabled). Taps on the container carry a different id, so shouldDismiss stays false for
        // them.
        val shouldDismiss = if (id != null && id == rootViewId) {
            LiveFeatureFlags.ensureInit()
            !LiveFeatureFlags.isPhoneLayoutEnabled()
        } else {
            false
        }

        if (shouldDismiss && v?.id != R.id.cast_screen_device_list_container) {
            this.dismiss()
        }
    }

    /**
     * setContentView must come before the findViewById calls, and startScan needs the adapter and
     * views in place because updateList and the timeout write to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                35506
            ).isSupported
        ) {
            return
        }

        super.onCreate(savedInstanceState)
        val layoutResId: Int
        // A redirect can supply the layout id through its result. Otherwise the pad layout is used
        // when the phone layout flag is off, and the phone layout when it is on.
        val layoutRes = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            35514
        )
        if (layoutRes.isSupported) {
            layoutResId = layoutRes.result as Int
        } else {
            LiveFeatureFlags.ensureInit()
            layoutResId = if (!LiveFeatureFlags.isPhoneLayoutEnabled()) {
                R.layout.garvinia_layout_cast_screen_device_list_pad
            } else {
                R.layout.garvinia_layout_cast_screen_device_list
            }
        }
        setContentView(layoutResId)

        val ctx = VsPlayerContext.findByCenter(dataCenter)
        val config = LiveConfigSettingKeys.VS_CAST_SCREEN_CONFIG.getValue()
        val targetUids = config.targetUids

        // vsEnabled ends up true only when the context exists, isVSLive is true, the config's
        // targetUids is non-null and it contains the room owner's uid. For example, targetUids
        // [42] with owner 42 gives true, while a missing room falls back to uid 0 and gives false
        // unless 0 is listed.
        var vsContext2 = false
        if (ctx != null) {
            val isVsLiveFlag = ctx.isVSLive
            if (isVsLiveFlag != null && isVsLiveFlag.value && targetUids != null) {
                val dc = dataCenter
                val currentRoom: Room? = if (dc != null) dc.room() else null
                val ownerUid = currentRoom?.ownerUserId ?: 0L
                vsContext2 = targetUids.contains(ownerUid)
            }
        }
        vsEnabled = vsContext2
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                35504
            ).isSupported
        ) {
            if (window != null) {
                // A dim amount of 0 leaves whatever is behind the dialog undarkened.
                window!!.setDimAmount(0f)
            }

            rootView = findViewById<View?>(R.id.cast_screen_device_list_root)
            containerView = findViewById<View?>(R.id.cast_screen_device_list_container)
            deviceList = findViewById<RecyclerView?>(R.id.list_view)
            selectDeviceText = findViewById<TextView?>(R.id.tv_select_device)
            refreshImage = findViewById<ImageView?>(R.id.iv_refresh)
            loadingLayout = findViewById<View?>(R.id.layout_loading)
            loadingProgress = findViewById<DoubleColorBallAnimationView?>(R.id.loading_progress)
            noDeviceLayout = findViewById<View?>(R.id.layout_device_no_found)
            normalGuideText = findViewById<View?>(R.id.normal_cast_screen_guide_text)
            xsgGuideText = findViewById<View?>(R.id.xsg_cast_screen_guide_text)
            xsgGuideTitleImage = findViewById<HSImageView?>(R.id.xsg_guide_title_image)
            xsgGuideImage1 = findViewById<HSImageView?>(R.id.xsg_cast_screen_guide_image_1)
            xsgGuideImage2 = findViewById<HSImageView?>(R.id.xsg_cast_screen_guide_image_2)
            xsgSubTitle = findViewById<TextView?>(R.id.xsg_sub_title)

            LiveFeatureFlags.ensureInit()
            val isPad = !LiveFeatureFlags.isPhoneLayoutEnabled()

            if (isPad) {
                containerView?.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_cast_screen_dialog_background))
                val params = containerView?.getLayoutParams()
                if (params != null) {
                    // Example: a 2000 px screen with an 80 px status bar and 42 dp equal to 84 px
                    // gives 1836 px. With 700 dp equal to 1400 px, the container height is capped
                    // at 1400.
                    val heightVal = ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtils2.dpToPxInt(42.0f)
                    val maxH = ScreenUtils2.dpToPxInt(700.0f)
                    params.height = if (heightVal > maxH) maxH else heightVal
                }
            } else if (bottomStyle) {
                val params = rootView?.getLayoutParams()
                val h = panelHeight
                // A panelHeight of zero or less keeps the height from the layout XML. The params
                // object is written back either way.
                if (h > 0 && params != null) {
                    params.height = h
                }
                rootView?.setLayoutParams(params)

                if (actionSheetStyle) {
                    rootView?.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_cast_screen_action_sheet))
                } else {
                    val colorId = if (vsEnabled) {
                        R.color.garvinia_vs_xg_cast_screen_dialog
                    } else {
                        R.color.garvinia_cast_screen_panel_bg
                    }
                    rootView?.setBackgroundColor(ScreenUtils2.getColor3(colorId))
                }
            } else {
                rootView?.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_more_many_icon_dialog_gradient))
            }

            // The guide sets are mutually exclusive: vsEnabled shows the alternate guide text,
            // images and subtitle, and otherwise only the normal guide text is visible.
            if (vsEnabled) {
                normalGuideText?.let { it.setVisibilityGone() }
                xsgGuideText?.let { it.setVisibilityVisible() }
                ImageLoader.showUrl(xsgGuideTitleImage, titleImageUrl)
                ImageLoader.showUrl(xsgGuideImage1, searchGuideImageUrl)
                ImageLoader.showUrl(xsgGuideImage2, installGuideImageUrl)
                xsgSubTitle?.let { it.setVisibilityVisible() }
            } else {
                normalGuideText?.let { it.setVisibilityVisible() }
                xsgGuideText?.let { it.setVisibilityGone() }
                xsgSubTitle?.let { it.setVisibilityGone() }
            }

            adapter = CastDeviceListAdapter(dataCenter, castDevice, showFrom)
            deviceList?.setAdapter(adapter)

            // An orientation of 1 is LinearLayoutManager.VERTICAL, not reversed, so devices stack
            // top to bottom.
            val layoutManager = LinearLayoutManager(context, 1, false)
            deviceList?.setLayoutManager(layoutManager)

            // The root view and the container both route to onClick. The container registering its
            // own listener is what stops its taps from reaching the root's dismiss branch.
            refreshImage?.setOnClickListener(this)
            rootView?.setOnClickListener(this)
            containerView?.setOnClickListener(this)

            dataCenter?.observe("action_show_device", this)

            // The refresh icon stays hidden during the first scan. It reappears when updateList
            // submits devices or when the timeout fires.
            refreshImage?.setVisibility(View.GONE)
            startScan()

            // The dismiss listener is what runs the cleanup in onDismiss: it stops the scan,
            // cancels the timeout and removes the observers added here.
            setOnDismissListener(this)

            val vsPlayerService =
                ServiceLocator.getService<IVSPlayerService?>(IVSPlayerService::class.java)
            if (vsPlayerService != null) {
                // When both the player service and dataCenter exist, the player's view-control
                // widgets are hidden while the dialog is created.
                val widgetService = dataCenter?.let { vsPlayerService.provideVSPlayerViewControlService(it) }
                widgetService?.setWidgetsVisible(false)
            }

            val ctx = VsPlayerContext.findByCenter(dataCenter)
            if (ctx != null && ctx.isVsActive()) {
                val ctx2 = VsPlayerContext.findByCenter(dataCenter)
                val isVsVideoFlag = ctx2?.isVSVideo
                // For VS video, the dialog is handed to VSService wrapped in a
                // DialogDismissAction. Otherwise a DismissOnChangeObserver holding the dialog
                // watches the event hub's refreshFlag.
                if (isVsVideoFlag != null && isVsVideoFlag.value) {
                    ServiceLocator.getService(VSService::class.java)
                        .appendVSCastScreenExtraAction(dataCenter, DialogDismissAction(this))
                } else {
                    eventHub = dataCenter?.get("zygote_event_hub", null)
                    val refreshFlag = eventHub?.refreshFlag
                    // observeForever is not bound to a lifecycle, so onDismiss removes this
                    // observer again.
                    val observer = DismissOnChangeObserver<Boolean>(this)
                    refreshObserver = observer
                    refreshFlag?.observeForever(observer)
                }
            }
            // A tap outside the dialog window cancels it, and cancelling leads to the same
            // onDismiss cleanup.
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * The cleanup order matters: stopLoading cancels a still-pending timeout so it cannot run on a
     * dismissed dialog, and stopScan then unregisters the device listener. When not in bottom
     * style, an EmptyHolder event is also posted on the EventBus.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface), this, changeQuickRedirect, false, 35517).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35513).isSupported) {
            val localAdapter = adapter
            if (localAdapter != null) {
                localAdapter.clear()
            }
            stopLoading()
            stopScan()
            var dc = dataCenter
            if (dc != null) {
                dc.removeObserver(this)
            }
            refreshObserver?.let { eventHub?.refreshFlag?.removeObserver(it) }
            refreshObserver = null
        }
        if (!bottomStyle) {
            EventBus.getInstance().post(EmptyHolder())
        }
    }

    /**
     * Outside bottom style, the window takes its width from a dimension resource. The height of -1
     * is MATCH_PARENT.
     */
    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35507).isSupported) {
            return
        }
        super.onStart()
        var dw = window
        if (dw != null && !bottomStyle) {
            var w = ScreenUtils2.getDimensionInt(R.dimen.garvinia_game_cast_landscape_device_list_dialog_width)
            var h = -1
            dw.setLayout(w, h)
        }
    }

    /**
     * Each time the window gains focus while the configuration is landscape, the navigation bar is
     * hidden again through WindowFlagHelper.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 35512).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val ctx = getContext()
            val resources = ctx?.getResources()
            val config = resources?.getConfiguration()
            if (config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowFlagHelper.hideNavigationBar(getWindow())
            }
        }
    }
}
