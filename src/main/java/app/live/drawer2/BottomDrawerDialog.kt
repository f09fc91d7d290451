/*
 * Shows a live-room feed as a bottom-sheet dialog holding roughly 70% of the screen height, and
 * times how long it stays open. Creation runs from onCreateDialog (peek heights and the entry
 * animation) to onCreateView (layout and tap handlers) to onViewCreated. onViewCreated creates the
 * feed fragment, sizes the window, notifies the entry helpers and starts the timer. On dismissal,
 * onDismiss notifies the helpers again and reports the elapsed time with the close reason kept in
 * closeType. Every method first asks PatchProxy and returns early, using the proxy's result where
 * there is one, when the call is reported as supported.
 */
package app.live.drawer2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.accessibility.widget.CommonDialogFragment
import app.ui.util.DisplayUtils
import app.live.drawer.DrawerEntranceHelper
import app.live.ui2.LiveBottomSheetDialog
import app.drawer.list.model.DrawerEntryListener

class BottomDrawerDialog : CommonDialogFragment() {
    /**
     * Entry helpers told when the drawer opens (onDrawerOpened) and closes (onDrawerClosed), both
     * times with contentView; null entries are skipped by the safe calls.
     */
    var viewHelpers: MutableList<DrawerEntryListener?> = ArrayList()

    /**
     * Created lazily in onViewCreated through the host feed service when nothing was assigned
     * beforehand.
     */
    var feedFragment: Fragment? = null
    var feedArguments: Bundle? = null

    var contentView: View? = null
    var topContainer: View? = null
    var closeButton: View? = null

    /**
     * elapsedRealtime at show time; 0 means no show is being timed.
     */
    var startTime: Long = 0
    var roomId = 0L
    var anchorId = 0L
    /**
     * When true, the show and duration stats are reported, and the feed's detach callback no
     * longer dismisses the dialog.
     */
    var trackDuration = false
    /**
     * Written by the feed's setFullscreen callback.
     */
    var feedExpanded = false

    var enterFrom: String = ""
    var enterMethod: String = ""
    /**
     * Close reason sent with the duration stat: "click_blank" from onCancel, "click_button" from
     * the close button, otherwise left at this default.
     */
    var closeType: String = "draw"

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                57145
            ).isSupported
        ) {
            return
        }
        // 由 BottomDrawerBridge 决定弹窗能否下滑、隐藏
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                57157
            ).isSupported
        ) {
            // Installed before super.onStart() so the bridge is in place when the dialog starts.
            setPullUpProcessor(BottomDrawerBridge(this))
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                57152
            ).isSupported
        ) {
            return
        }
        // Outside taps cancel the dialog, which routes through onCancel and records "click_blank".
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (!PatchProxy.proxy(
                arrayOf<Any?>(dialog),
                this,
                changeQuickRedirect,
                false,
                57155
            ).isSupported
        ) {
            val isNonAsymmetricPanel = (dialog is LiveBottomSheetDialog)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dialog),
                this,
                changeQuickRedirect,
                false,
                57154
            ).isSupported
        ) {
            return
        }
        super.onDismiss(dialog)
        // Each helper sees the final closeType: DrawerEntranceHelper.DrawerItem entries get it as
        // their title, and all helpers are then given the same contentView they got when the
        // drawer opened.
        for (drawerListener in viewHelpers) {
            if (drawerListener is DrawerEntranceHelper.DrawerItem) {
                drawerListener.title = closeType
            }
            if (contentView != null) {
                drawerListener?.onDrawerClosed(contentView!!)
            }
        }


        // startTime is reset after reporting, so a second dismissal of the same instance reports
        // nothing; for example, opened at 10,000 ms and dismissed at 13,500 ms reports 3,500.
        if (trackDuration && startTime > 0) {
            val duration = SystemClock.elapsedRealtime() - startTime
            DrawerStatsReporter.reportDuration(
                duration,
                closeType,
                buildLogExtra()
            )
            startTime = 0L
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(dialog),
            this,
            changeQuickRedirect,
            false,
            57144
        )
        if (patchRedirectResult.isSupported) {
            return
        }
        // Set before super.onCancel because cancelling is followed by onDismiss, which reads
        // closeType for the report.
        closeType = "click_blank"
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57147
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View?
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_bottom_drawer_layout, container, false)
        topContainer = contentView?.findViewById(R.id.bottom_drawer_top_container)
        closeButton = contentView?.findViewById(R.id.bottom_drawer_close)
        closeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        57137
                    ).isSupported
                ) {
                    return
                }
                closeType = "click_button"
                dismiss()
            }
        })
        // A tap on the top area dismisses without touching closeType, so the report carries
        // whatever value it already had.
        topContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        57138
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        // The top area starts fully transparent but still receives taps.
        topContainer?.alpha = 0f
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(view, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57146
        )
        if (patchRedirectResult.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        if (feedFragment == null) {
            // Without the host feed service the method returns here, so the window sizing, helper
            // notifications and show stat below are all skipped.
            val hostFeed = ServiceLocator.getService(IHostFeed::class.java) ?: return
            feedFragment = hostFeed.createDrawerFeedFragment(object : DrawerCallbackAdapter() {
                override fun detach() {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this,
                            changeQuickRedirect,
                            false,
                            57139
                        ).isSupported
                    ) {
                        return
                    }
                    // In tracked mode the feed detaching does not close the drawer.
                    if (!trackDuration) {
                        dismiss()
                    }
                }

                override fun setFullscreen(z: Boolean) {
                    val fullscreenPatchResult = PatchProxy.proxy(
                        arrayOf<Any?>((if (z) 1 else 0).toByte()),
                        this,
                        changeQuickRedirect,
                        false,
                        57140
                    )
                    if (fullscreenPatchResult.isSupported) {
                        return
                    }
                    feedExpanded = z
                }

                override fun attach() {
                }
            }, true)
        }

        // Replaces any arguments the feed fragment had; when feedArguments is null, args is null
        // too and the half-screen flag is never written.
        feedFragment?.arguments = feedArguments

        val args = feedFragment?.arguments
        args?.putBoolean("live_drawer_bottom_half", true)

        // Runs after onCreateDialog, so the dialog and its window already exist.
        applyDialogLp()

        //加载直播间列表
        val t = childFragmentManager.beginTransaction()
        feedFragment?.let {
            // The isAdded check keeps the same fragment from being added twice when the view is
            // created again.
            if (!it.isAdded) {
                t.add(R.id.panel_feed_container, it)
                t.commit()
            }
        }

        //入口辅助信息
        for (helper in viewHelpers) {
            contentView?.let {
                helper?.onDrawerOpened(it)
            }
        }

        // Starts the clock that onDismiss reads; without it no duration is reported.
        if (trackDuration) {
            val logExtra = buildLogExtra()
            DrawerStatsReporter.reportShow(logExtra)
            startTime = SystemClock.elapsedRealtime()
        }
    }

    private fun applyDialogLp() {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            57158
        )
        if (patchRedirectResult.isSupported) {
            return
        }
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Sizes the window to full screen width and to 70% of the system screen height plus 48 px;
        // for example, a 2400 px screen gives 1680 + 48 = 1728 px.
        val screenWidth = DisplayUtils.getScreenWidth(context)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // When outside taps may cancel, the window is first pinned to the bottom at full screen
        // height; the attributes set below then override that height.
        if (cancelableOutside) {
            val screenHeight = DisplayUtils.getScreenHeight(context)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        }
        //设置宽高
        val attributes = window.attributes
        attributes.width = screenWidth
        // The addition of 48 comes after scaling, so only the screen height is multiplied by 0.7.
        attributes.height = (ScreenUtils2.getSystemScreenHeight() * 0.7 + 48).toInt()
        window.attributes = attributes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57153
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Dialog
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        // Works in dp, unlike applyDialogLp, which works in px. On an 800 dp screen the full
        // height is 560 + 48 = 608 and saveState is 240 − 48 = 192; the two add up to the whole
        // screen height.
        val fullHeight = (ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenHeight()) * 0.7 + 48).toInt()

        val saveState =
            (ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenHeight()) * 0.3 - 48).toInt()
        // Requires the parent class to build a LiveBottomSheetDialog; any other Dialog type makes
        // this cast throw.
        val lDialog = dialog as LiveBottomSheetDialog
        lDialog.updatePeekHeight(false, fullHeight, saveState)

        // 入场动画
        val attributes = lDialog.window?.attributes
        attributes?.windowAnimations = R.style.garvinia_webview_dialog_bottom_popup_anim_vertical
        lDialog.window?.attributes = attributes
        return dialog
    }

    /**
     * Builds the tracking extras. Empty strings and non-positive ids are left out, and enterFrom
     * is written under two keys. For example, enterFrom "feed" with roomId 0 gives only
     * enter_from_merge and enter_from.
     */
    fun buildLogExtra(): MutableMap<String, String> {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            57151
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as MutableMap<String, String>
        }
        val params: MutableMap<String, String> = HashMap()
        val enterFrom = if (enterFrom.isEmpty()) null else enterFrom
        val enterMethod = if (enterMethod.isEmpty()) null else enterMethod

        if (enterFrom != null) {
            params["enter_from_merge"] = enterFrom
            params["enter_from"] = enterFrom
        }
        if (enterMethod != null) {
            params["enter_method"] = enterMethod
        }
        if (roomId > 0L) {
            params["room_id"] = roomId.toString()
        }
        if (anchorId > 0L) {
            params["anchor_id"] = anchorId.toString()
        }
        return params
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun shouldCloseDrawer(dialog: BottomDrawerDialog): Boolean {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf<Any?>(dialog),
                null,
                changeQuickRedirect,
                true,
                57150
            )
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
            return false
        }
    }
}
