/*
 * Shows a full-window live-room profile and settings dialog whose content is a pager of manage and
 * setting pages, and closes it on outside taps, configuration changes, a bus event or a session
 * end. Opening it wires subscriptions and a lifecycle observer on attach, builds the pager in
 * onCreate, and releases them all on detach. Closing it hides the soft keyboard and, for a visible
 * media room, logs the current live settings. Every method first asks PatchProxy whether to
 * redirect and returns early when that result reports isSupported. A companion helper opens a fans
 * group chat in a Lynx dialog on top of this one.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.setButtonAccessibility
import app.accessibility.widget.CommonDialogFragment
import app.accessibility.widget.DialogRegistry
import app.event.ConfigurationChangedEvent
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.live.admin.AdminListViewModel
import app.live.events.EmptyEventD
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import app.hybrid.debugconsole.BaseConsoleFragment
import app.lifecycle.BaseDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import io.reactivex.disposables.CompositeDisposable
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.ui.LiveProfileManageViewPager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.scopedViewModel
import app.event3.share
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.room.tracking.LiveEventTracker
import live.util2.LiveUtils

class LiveProfileDialog @JvmOverloads constructor(
    context: Context,
    private val room: Room?,
    private val user: User?,
    private var anchorMode: Boolean,
    private val isLeftStyle: Boolean,
    private var showSettings: Boolean = true,
    private val event: UserProfileEvent? = null,
    private val extraBundle: Bundle = Bundle.EMPTY,
    private val autoSwitchTab: Boolean = false
) : Dialog(
    context,
    if (isLeftStyle) R.style.garvinia_LiveProfileDialog else R.style.garvinia_LiveProfileDialog_Right
), LiveEventTracker {
    /**
     * Kept after onCreate so dismiss can pass its window token when hiding the keyboard.
     */
    private var contentView: View? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var attached = false
    /**
     * dismiss reads this to decide whether the soft keyboard must be hidden first.
     */
    internal var softInputVisible = false
    /**
     * Holds the single fans chat Lynx dialog; openFansGroupChat dismisses a showing one before
     * replacing it.
     */
    var lynxDialog: CommonDialogFragment? = null
    /**
     * Bus subscription that dismisses on EmptyEventD; disposed on detach.
     */
    private var subscription: Disposable? = null
    @JvmField
    var disposables = CompositeDisposable()
    /**
     * Configuration-change subscriptions; detach disposes each live entry and empties the list.
     */
    private val disposableList = mutableListOf<Disposable>()

    /**
     * Passed to the pager adapter in onCreate.
     */
    private val listener = ManagePagerActionHandler(this)
    /**
     * Registered on the decor view only for the left style.
     */
    private val layoutChangeListener = LayoutChangeListener(this)

    private val screenHeight = context.resources.displayMetrics.heightPixels

    /**
     * Forwards to Dialog.cancel unless redirected.
     */
    override fun cancel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42749).isSupported) {
            return
        }
        super.cancel()
    }

    /**
     * Hides the keyboard before super.dismiss, while the content view still has a window token,
     * then logs a close event only for a visible media room.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42750).isSupported) {
            return
        }
        if (softInputVisible) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                contentView?.windowToken,
                0
            )
        }
        super.dismiss()
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42746).isSupported) {
            return
        }
        // No view model, or a room that is not a visible media room, means nothing is logged.
        val roomVm = LiveRoomViewModel.getOrCreate()
        if (roomVm == null || !roomVm.isMediaRoomVisible) {
            return
        }
        val eventTracker = EventTracker.getInstance()
        val params = LiveUtils.singletonMap("live_type", "media") as HashMap<String, String>
        // Status 5 or higher maps to "1", so 5 gives "1" and 4 gives "0".
        params["live_status"] = if (roomVm.getMediaReviewStatus().value.toInt() >= 5) "1" else "0"
        // Each remaining status key reads a boolean plugin setting and maps true to "1" and false
        // to "0".
        params["replay_status"] =
            if (LiveUtils.getPluginValue(
                    LiveSettingKeys2.LIVE_GEN_PLAY_OPEN,
                    "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN",
                    "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value"
                ) as Boolean
            ) "1" else "0"
        // A null auth status counts as "0" because only an explicit true passes.
        params["check_status"] =
            if (roomVm.currentRoom.value.roomAuthStatus?.isEnableUserCard == true) "1" else "0"
        params["gift_status"] =
            if (LiveUtils.getPluginValue(
                    LiveSettingKeys2.LIVE_SETTING_GIFT_OPEN_USE_DEFAULT,
                    "LivePluginProperties.LIV\u2026ING_GIFT_OPEN_USE_DEFAULT",
                    "LivePluginProperties.LIV\u2026FT_OPEN_USE_DEFAULT.value"
                ) as Boolean
            ) "1" else "0"
        params["comment_status"] =
            if (LiveUtils.getPluginValue(
                    LiveSettingKeys2.LIVE_SETTING_COMMENT_OPEN,
                    "LiveSettingKeys2.LIVE_SETTING_COMMENT_OPEN",
                    "LivePluginProperties.LIV\u2026ETTING_COMMENT_OPEN.value"
                ) as Boolean
            ) "1" else "0"
        params["share_status"] =
            if (LiveUtils.getPluginValue(
                    LiveSettingKeys2.LIVE_SETTING_AUDIENCE_SHARE_OPEN,
                    "LivePluginProperties.LIV\u2026TTING_AUDIENCE_SHARE_OPEN",
                    "LivePluginProperties.LIV\u2026AUDIENCE_SHARE_OPEN.value"
                ) as Boolean
            ) "1" else "0"
        // Sends seven keys: live_type plus six status flags.
        eventTracker.sendLog("livesdk_anchor_inlive_setting_close", params)
    }

    /**
     * Dialog callback that starts everything onDetachedFromWindow later stops.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42744).isSupported) {
            return
        }
        super.onAttachedToWindow()
        attached = true
        subscription = EventBus.getInstance()
            .observeMain(EmptyEventD::class.java)
            .subscribe(object : Consumer<EmptyEventD> {
                // Any EmptyEventD on the bus closes this dialog.
                override fun accept(emptyEventD: EmptyEventD) {
                    if (PatchProxy.proxy(arrayOf<Any?>(emptyEventD), this, changeQuickRedirect, false, 42735).isSupported) {
                        return
                    }
                    this@LiveProfileDialog.dismiss()
                }
            })
        val liveRoomVm = LiveRoomViewModel.getOrCreate()
        val anchor2 = liveRoomVm?.isAnchor2
        // Shares an AdminListViewModel when there is no room view model, no isAnchor2, or
        // isAnchor2 is true; this is the exact opposite of the showRec test in onCreate.
        if (liveRoomVm == null || anchor2 == null || (anchor2.value as Boolean)) {
            val adminHolder = scopedViewModel { AdminListViewModel() }
            share(adminHolder.first, AdminListViewModel::class)
            disposables.add(adminHolder.second)
        }
        // Paired with removeObserver in onDetachedFromWindow so the lifecycle service does not
        // keep a detached dialog.
        ServiceLocator.getService(ILiveLifecycle::class.java).addObserver(this)
        LiveFeatureFlags.isLiveNavEnabled()
        // Events are observed on the main thread so onEvent can touch the window.
        val localObservable =
            EventBus.getInstance().observeMain(ConfigurationChangedEvent::class.java).observeOn(
                AndroidSchedulers.mainThread()
            )
        disposableList.add(
            localObservable.subscribe(
                FunctionConsumer { onEvent(it as ConfigurationChangedEvent) }
            )
        )
    }

    /**
     * Builds the window and the pager; setContentView must come before findViewById calls below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 42745).isSupported) {
            return
        }
        val window = window
        // Bottom gravity plus a MATCH_PARENT layout makes the window fill the screen.
        window?.setGravity(Gravity.BOTTOM)
        LiveFeatureFlags.isLiveNavEnabled()
        val inflate =
            layoutInflater.inflate(R.layout.garvinia_dialog_live_profile_setting_holder_hd, null)
        contentView = inflate
        setContentView(inflate)

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Only the left style resizes for the keyboard and watches decor layout changes.
            if (isLeftStyle) {
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                window.decorView.addOnLayoutChangeListener(layoutChangeListener)
            }
        }

        // The outer area acts as a close button; a tap dismisses the dialog.
        findViewById<View>(R.id.setting_view_outter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 42740).isSupported) {
                    return
                }
                this@LiveProfileDialog.dismiss()
            }
        })

        // The adapter receives every constructor value, so pages see the same room, user and modes
        // as this dialog.
        val adapter = LiveProfileManageViewPager.ManagePagerAdapter(
            isLeftStyle,
            context,
            layoutInflater,
            listener,
            room,
            user,
            anchorMode,
            showSettings,
            event,
            extraBundle
        )

        findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager).setAdapter(adapter)

        val roomVm = LiveRoomViewModel.getOrCreate()
        val anchor2 = roomVm?.isAnchor2

        // True only when a room view model exists, isAnchor2 exists, and its value is false.
        val showRec =
            (roomVm != null && anchor2 != null && !(anchor2.value as Boolean))

        // The manage page wins when showRec, anchorMode and refine permission all hold; otherwise
        // autoSwitchTab opens the settings page, and with neither the pager keeps its default
        // page.
        if (showRec && anchorMode && RefinePermissionState.isRefinePermissionEnabled()) {
            findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager).switchToManagePage()
        } else if (autoSwitchTab) {
            findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager).switchToSettingPage()
        }

        // Gives the outer close area a spoken close label and marks it as a button.
        setButtonAccessibility(
            findViewById(R.id.setting_view_outter),
            ScreenUtils2.getString(R.string.garvinia_label_close),
            true
        )
    }

    /**
     * Undoes onAttachedToWindow: clears attached, disposes all subscriptions, and unregisters the
     * lifecycle observer, so no later event dismisses a detached dialog.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42751).isSupported) {
            return
        }
        attached = false
        // Skips entries already disposed, then empties the list so a later attach starts fresh.
        disposableList.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposableList.clear()
        super.onDetachedFromWindow()
        subscription?.dispose()
        disposables.clear()
        ServiceLocator.getService(ILiveLifecycle::class.java).removeObserver(this)
    }

    /**
     * Any configuration change, such as rotation, closes the dialog.
     */
    fun onEvent(event: ConfigurationChangedEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 42747).isSupported) {
            return
        }
        dismiss()
    }

    /**
     * Forwards to Dialog.show unless redirected.
     */
    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42753).isSupported) {
            return
        }
        super.show()
    }

    /**
     * Ignores roomId and map; only EndSession matters.
     */
    override fun trackEvent(
        event: LiveEventTracker.LiveEvent,
        roomId: String,
        map: Map<String, Any?>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, roomId, map), this, changeQuickRedirect, false, 42748).isSupported) {
            return
        }
        // Dismisses only when showing and the event is EndSession; any other event or a hidden
        // dialog does nothing.
        if (this.isShowing && event == LiveEventTracker.LiveEvent.EndSession) {
            this.dismiss()
        }
    }

    interface Callback2 {
        fun onClose()
        fun onPageSelected(i: Int)
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class; it stays null unless assigned
         * elsewhere.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Reads the configured URL, takes its url and fallback_url query values, appends room and
         * user identifiers, and shows the result in a Lynx dialog over this one.
         */
        @JvmStatic
        fun openFansGroupChat(liveProfileDialog: LiveProfileDialog) {
            if (!PatchProxy.proxy(arrayOf<Any?>(liveProfileDialog), null, changeQuickRedirect, true, 42752).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), liveProfileDialog, changeQuickRedirect, false, 42743).isSupported) {
                    // The configured value is a wrapper URI; the target page comes from its url
                    // parameter.
                    val parse = Uri.parse(LiveConfigSettingKeys.LIVE_FANS_GROUP_CHAT_LIST.value)
                    val realUrl =
                        Uri.parse(parse.getQueryParameter("url")).buildUpon()
                            .appendQueryParameter("room_id", liveProfileDialog.room?.id.toString())
                            .appendQueryParameter(
                                "anchor_id",
                                liveProfileDialog.user?.id.toString()
                            )
                            .appendQueryParameter(
                                "user_id",
                                liveProfileDialog.user?.id.toString()
                            )
                            .appendQueryParameter(
                                "sec_user_id",
                                liveProfileDialog.user?.secUid.toString()
                            )
                            .appendQueryParameter(
                                "sec_anchor_id",
                                liveProfileDialog.room?.owner?.secUid.toString()
                            ).toString()
                    val fallbackUrl = parse.getQueryParameter("fallback_url")
                    val displayMetrics = liveProfileDialog.context.resources.displayMetrics
                    // Sizes are in dp: 1080 px wide at density 3.0 gives 360, and 2340 px high
                    // gives 2340 / 3.0 × 0.7 = 546.
                    val pixelWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                    val pixelHeight = (displayMetrics.heightPixels / displayMetrics.density * 0.7).toInt()
                    // Only one Lynx dialog is kept; a showing one is dismissed and cleared before
                    // building a new one.
                    if (liveProfileDialog.lynxDialog?.isShowingDialog() == true) {
                        liveProfileDialog.lynxDialog!!.dismiss()
                        liveProfileDialog.lynxDialog = null
                    }
                    // The left style gets a bottom sheet; the right style gets a horizontal panel
                    // aligned to the end edge.
                    liveProfileDialog.lynxDialog = ServiceLocator.getService(
                        IBrowserService::class.java
                    ).buildLynxDialog(realUrl, fallbackUrl, null).setWidth(pixelWidth).setHeight(pixelHeight)
                        .setShowMask(false)
                        .setHorizontal(!liveProfileDialog.isLeftStyle)
                        .setGravity(if (liveProfileDialog.isLeftStyle) Gravity.BOTTOM else Gravity.END)
                        .build()
                    DialogRegistry.getInstance().acquire()
                    // Resolves the hosting activity from this dialog's context, which must be a
                    // FragmentActivity for the cast to succeed.
                    BaseDialogFragment.showDialogSafely(
                        ActivityUtils.getActivity(liveProfileDialog.context) as FragmentActivity,
                        liveProfileDialog.lynxDialog
                    )
                    // Only verifies the type of the built dialog
                    liveProfileDialog.lynxDialog as BaseConsoleFragment
                    // Set after the Lynx dialog is shown, replacing any earlier dismiss listener
                    // on this dialog.
                    liveProfileDialog.setOnDismissListener(DialogDismissListener(liveProfileDialog))
                }
            }
        }
    }
}
