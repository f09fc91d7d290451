/*
 * Builds an abstract SheetDialog that inflates a subclass layout during onCreate, fills and
 * bottom-aligns the window, and installs a slide callback that returns isLandscape for
 * shouldFullyExpand. show and dismiss add acquire and release calls to LoadingTracker and
 * DialogRegistry after the SheetDialog calls. Each override first checks its PatchProxy redirect
 * and skips its body when that redirect is supported. attached mirrors window attachment.
 */
package app.live.ui2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.accessibility.widget.DialogRegistry
import app.accessibility.widget.LoadingTracker

/**
 * 带布局的可折叠底部弹窗底座。
 *
 * - 在 {@link #onCreate(Bundle)} 中自动加载布局与基础窗口设置；
 * - 统一管理弹窗生命周期（show/dismiss 的 Loading/Registry）；
 * - 提供滑动状态处理。
 *
 * @param context 用于创建弹窗的上下文。
 */
abstract class LayoutSheetDialog(context: Context, isRight: Boolean) : SheetDialog(context, isRight) {
    /** Whether the dialog is attached to the window. */
    @JvmField var attached = false

    /**
     * 获取布局资源 ID。
     *
     * @return 该弹窗对应的布局资源 ID。
     */
    abstract fun getLayoutId(): Int

    override fun dismiss() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87029).isSupported)
            return
        super<SheetDialog>.dismiss()
        LoadingTracker.getInstance().release()
        DialogRegistry.getInstance().release()
    }

    override fun onAttachedToWindow() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87026).isSupported)
            return
        super.onAttachedToWindow()
        // Set only after the superclass call; onDetachedFromWindow clears it the same way.
        attached = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 87027).isSupported)
            return

        // There is no beforeCreate hook here; the layout is set right after the superclass
        // onCreate, and SheetDialog's setContentView(Int) then runs its fitsSystemWindows check.
        super<SheetDialog>.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
        // setSlideProcessor wraps this anonymous callback in a SlideProcessorDelegate, which
        // becomes the sheet's gate.
        setSlideProcessor(object : LiveBottomSheetDialog.SlideCallback {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun shouldFullyExpand(): Boolean {
                // Two redirect checks run in turn, first on this callback's private slot and then
                // on the dialog's shared slot. If neither is supported, the answer is isLandscape:
                // true in landscape, false in portrait.
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87025)
                if (result.isSupported)
                    return result.result as Boolean
                val result1: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this@LayoutSheetDialog, LayoutSheetDialog.changeQuickRedirect, false, 87028)
                return if (result1.isSupported) result1.result as Boolean else isLandscape
            }

            override fun onStateChanged(state: Int): Boolean {
                // State changes are decided by SheetStatePolicy, the same way
                // BaseBottomDialog.DefaultSlideProcessor decides them.
                return SheetStatePolicy.allowStateChange(this, state)
            }
        })
    }

    override fun onDetachedFromWindow() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this@LayoutSheetDialog, changeQuickRedirect, false, 87030).isSupported)
            return
        super.onDetachedFromWindow()
        attached = false
    }

    override fun show() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87031).isSupported)
            return
        super.show()
        LoadingTracker.getInstance().acquire()
        DialogRegistry.getInstance().acquire()
    }

    /**
     * A single redirect slot shared by every LayoutSheetDialog instance.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
