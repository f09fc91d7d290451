/*
 * Builds an abstract bottom-sheet dialog that inflates a subclass layout, fills the window, pins
 * it to the bottom and installs a shared slide callback. Each lifecycle override first calls
 * PatchProxy.proxy with its own id and returns early when the result reports isSupported;
 * otherwise the normal body runs. show acquires and dismiss releases the LoadingTracker and
 * DialogRegistry singletons, each after the superclass call. attached mirrors window attachment.
 */
package app.live.ui2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.android.livesdk.pannel.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.DialogRegistry
import app.accessibility.widget.LoadingTracker

/**
 * 可折叠底部弹窗基类。
 *
 * 该类提供了一套通用弹窗实现：
 * - 统一处理弹窗创建、窗口尺寸与展示位置；
 * - 管理加载/弹窗注册相关的资源生命周期；
 * - 默认提供滑动状态处理的兜底策略。
 */
abstract class BaseBottomDialog : LiveBottomSheetDialog {
    /**
     * Set to true in onAttachedToWindow and false in onDetachedFromWindow, so it follows whether
     * the dialog's window is attached.
     */
    @JvmField var attached = false

    /**
     * isHd takes priority over isRight: isHd=true with isRight=true gives the hd theme, and both
     * false gives the bottom theme.
     */
    constructor(context: Context, isRight: Boolean, isHd: Boolean) : super(
        context,
        if (isHd) R.style.garvinia_standard_dialog_hd_theme else if (isRight) R.style.garvinia_standard_dialog_right_theme else R.style.garvinia_standard_dialog_bottom_theme
    )

    constructor(context: Context) : super(
        context,
        com.bytedance.android.live.ui.R.style.garvinia_common_bottom_dialog_normal
    )

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    abstract fun getLayoutId(): Int

    /**
     * 创建弹窗之前的处理。
     */
    open fun beforeCreate() {
    }

    override fun dismiss() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87022).isSupported)
            return
        // Calls LiveBottomSheetDialog's dismiss explicitly before releasing; if the redirect
        // short-circuits, neither release happens.
        super<LiveBottomSheetDialog>.dismiss()
        LoadingTracker.getInstance().release()
        DialogRegistry.getInstance().release()
    }

    override fun onAttachedToWindow() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this@BaseBottomDialog, changeQuickRedirect, false, 87020).isSupported)
            return
        super.onAttachedToWindow()
        attached = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this@BaseBottomDialog, changeQuickRedirect, false, 87021).isSupported)
            return
        // beforeCreate runs before super.onCreate, so a subclass can prepare state before the
        // superclass creates the dialog.
        beforeCreate()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Makes the window MATCH_PARENT in both directions with BOTTOM gravity; if window is null,
        // both calls are skipped.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
        // Every instance shares the single stateless DefaultSlideProcessor object.
        setSlideListener(DefaultSlideProcessor)
    }

    override fun onDetachedFromWindow() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this@BaseBottomDialog, changeQuickRedirect, false, 87023).isSupported)
            return
        super.onDetachedFromWindow()
        attached = false
    }

    override fun show() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 87024).isSupported)
            return
        super.show()
        // Acquires only after super.show() returns, in the same order that dismiss uses to
        // release.
        LoadingTracker.getInstance().acquire()
        DialogRegistry.getInstance().acquire()
    }

    /**
     * A single redirect slot shared by every instance and read by each PatchProxy.proxy call in
     * this class.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }


    /**
     * 默认滑动处理器。
     */
    object DefaultSlideProcessor : LiveBottomSheetDialog.SlideCallback {
        override fun onStateChanged(state: Int): Boolean {
            // Leaves the decision to SheetStatePolicy, passing this object and the requested
            // state.
            return SheetStatePolicy.allowStateChange(this, state)
        }

        override fun shouldFullyExpand(): Boolean {
            // Always returns false for every instance that uses this default.
            return false
        }
    }
}
