/*
 * Extends HostView into a bottom-sheet dialog that reruns a fitsSystemWindows check after each
 * setContentView overload and pairs show and dismiss with LoadingTracker and DialogRegistry
 * acquire and release. Back presses go through an optional callback. setSlideProcessor adapts a
 * LiveBottomSheetDialog.SlideCallback into the Gate that HostView takes, using
 * SlideProcessorDelegate. Each override first consults PatchProxy with its own id and skips its
 * body when the redirect is supported.
 */
package app.live.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.pannel.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.accessibility.widget.DialogRegistry
import app.accessibility.widget.LoadingTracker
import app.live.feature.LiveFeatureFlags
import app.parcel.Gate
import app.parcel.HostView
import app.parcel.RunnableCallback

/**
 * 直播面板底部弹窗基类。
 *
 * - 设置内容视图后按配置处理 fitsSystemWindows；
 * - show/dismiss 时通知 LoadingTracker 与 DialogRegistry。
 */
open class SheetDialog(context: Context, isRight: Boolean) : HostView(
    context,
    isRight,
    true,
    // 调用父类构造前先调用一次 isLiveNavEnabled()，返回值不使用
    run { LiveFeatureFlags.isLiveNavEnabled(); false }
) {

    // Two redirect checks guard this method: the first can skip it entirely, and the second can
    // supply the disable flag directly.
    fun disableFitsSystemWindows() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87390).isSupported)
            return
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87391)
        val disable: Boolean = if (result.isSupported) result.result as Boolean else {
            // 满足配置时只调用 isLiveNavEnabled()，结果恒为 false
            if (LiveConfigSettingKeys.LIVE_LAND_PANNEL_REMOVE_FITS_SYSTEM_WINDOW?.value == true && isLandscape) {
                LiveFeatureFlags.isLiveNavEnabled()
            }
            false
        }
        // Only a redirect result of true reaches this branch. It turns off fitsSystemWindows on
        // the sheet container and the coordinator; a view that is not found is skipped.
        if (disable) {
            val sheetView: View? = findViewById<View>(R.id.garvinia_bottom_sheet_container)
            val coordinatorView: View? = findViewById<View>(R.id.garvinia_coordinator)
            sheetView?.setFitsSystemWindows(false)
            coordinatorView?.setFitsSystemWindows(false)
        }
    }

    // Each call wraps the processor in a new SlideProcessorDelegate and installs it with
    // setSlideGate, replacing the gate used for accepts and isReady.
    fun setSlideProcessor(processor: LiveBottomSheetDialog.SlideCallback) {
        setSlideGate(SlideProcessorDelegate(processor))
    }

    // When non-null, onBackPressed takes the callback branch instead of HostView's default
    // handling.
    var backCallback: RunnableCallback? = null

    override fun onBackPressed() {
        // Reads the property once into a local, so the null check and its use see the same value.
        val callback = backCallback
        if (callback != null) callback.run { dismiss() } else super<HostView>.onBackPressed()
    }

    // Releases run after HostView's dismiss and only when the redirect does not short-circuit,
    // matching the acquires in show.
    override fun dismiss() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87394).isSupported)
            return
        super<HostView>.dismiss()
        LoadingTracker.getInstance().release()
        DialogRegistry.getInstance().release()
    }

    // All three setContentView overloads call disableFitsSystemWindows after the superclass call,
    // so the check runs however the content is set.
    override fun setContentView(view: View) {
        if(PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 87395).isSupported)
            return
        super<HostView>.setContentView(view)
        disableFitsSystemWindows()
    }

    open override fun show() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87396).isSupported)
            return
        super<HostView>.show()
        LoadingTracker.getInstance().acquire()
        DialogRegistry.getInstance().acquire()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        if(PatchProxy.proxy(arrayOf<Any?>(view, params), this, changeQuickRedirect, false, 87392).isSupported)
            return
        super<HostView>.setContentView(view, params)
        disableFitsSystemWindows()
    }

    override fun setContentView(layoutResId: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(layoutResId), this, changeQuickRedirect, false, 87393).isSupported)
            return
        super<HostView>.setContentView(layoutResId)
        disableFitsSystemWindows()
    }

    // Adapts a SlideCallback to Gate: accepts forwards to onStateChanged and isReady forwards to
    // shouldFullyExpand, unless that method's redirect supplies the value.
    class SlideProcessorDelegate(private val slideProcessor: LiveBottomSheetDialog.SlideCallback) : Gate {
        override fun accepts(newState: Int): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(newState), this, changeQuickRedirect, false, 87385)
            // With no redirect, accepts(3) returns exactly what slideProcessor.onStateChanged(3)
            // returns.
            return if (result.isSupported) result.result as Boolean else slideProcessor.onStateChanged(newState)
        }

        override fun isReady(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87386)
            return if (result.isSupported) result.result as Boolean else slideProcessor.shouldFullyExpand()
        }


        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
    }

    // A single redirect slot shared by every SheetDialog instance and read by each
    // PatchProxy.proxy call in the class.
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
