/*
 * Holds the input panel views as children and tracks which panel type is current: NONE, KEYBOARD
 * or another type. Callers first declare the allowed types with setSupportPanels, then register
 * each host and its view with addPanel. switchPanel changes the current panel at once for NONE and
 * for non-keyboard panels. Any switch that shows or hides the soft keyboard is finished later by
 * onStateChanged, with restorePanelType carrying the panel to show once the keyboard goes away.
 * Every completed switch goes through dispatchPanelSwitch, which calls onHide and onShow on the
 * hosts and then notifies the registered listeners.
 */
package com.bytedance.android.livesdk.interactivity.comment.input.framework

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import panel.bridge.BasePanelBridge
import panel.bridge.PanelHost
import panel.bridge.PanelType
import app.ui.util.KeyboardUtil
import app.live.keyboard.InputPanelListener
import app.live.keyboard.KeyboardLog
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 键盘和面板的容器
 */
class InputPanelLayout : FrameLayout, InputPanelListener {
    /**
     * A view argument is null when no view was added for that panel type.
     */
    fun interface PanelSwitchListener {
        fun onPanelSwitched(previous: PanelType, current: PanelType, previousView: View?, currentView: View?)
    }

    companion object {
        /**
         * When this is set, each PatchProxy.proxy call below may take over its method: if the
         * result reports isSupported, its result is returned (or the method just returns) and the
         * rest of the body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 键盘高度
    private var keyboardHeight: Int = 0
    // 获取当前键盘高度
    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }
    // 当前面板
    private var currentPanel: PanelType =
        PanelType.NONE
    // 键盘收起后要恢复显示的面板
    private var restorePanelType: PanelType =
        PanelType.NONE

    /**
     * Both maps are keyed by panel type and hold an entry only for hosts whose createView returned
     * a view; addPanel fills them together and setSupportPanels clears them together.
     */
    private val panelViews = HashMap<PanelType, View>()
    private val panelHosts = HashMap<PanelType, PanelHost>()

    /**
     * Copy-on-write, so a listener may register while dispatchPanelSwitch iterates; that loop sees
     * the list as it was when it began.
     */
    private val switchListeners = CopyOnWriteArrayList<PanelSwitchListener>()

    /**
     * NONE is always present, here and after setSupportPanels, so switching to NONE is never
     * rejected as unsupported.
     */
    private val supportedPanels: MutableSet<PanelType> = hashSetOf(PanelType.NONE)

    /**
     * Chooses the keyboard height bound in onStateChanged: two thirds of the screen height when
     * true, the full height when false.
     */
    private var isPortrait = false

    fun setIsPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
    }

    /**
     * Used only as the prefix of log lines, so the output of different layouts can be told apart.
     */
    var panelLayoutName = "PanelLayout"
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 68506).isSupported) {
                return
            }
            field = value
        }
    /**
     * Switching to NONE asks the soft keyboard to hide only when this is true.
     */
    private val supportKeyboard: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68512)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return supportedPanels.contains(
                PanelType.KEYBOARD
            )
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        switchPanel(
            PanelType.NONE,
            null
        )
    }

    val currentPanelType
        get() = currentPanel

    /**
     * Null when no view was added for the current type.
     */
    fun getCurrentPanelView(): View? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68516)
        if (result.isSupported) {
            return result.result as View?
        }
        return panelViews[currentPanelType]
    }

    /**
     * Called with the soft keyboard's visibility and height; this is where switches to or away
     * from the keyboard take effect.
     */
    override fun onStateChanged(visible: Boolean, height: Int) {
        if (PatchProxy.proxy(arrayOf(if (visible) (1).toByte() else (0).toByte(), height), this, changeQuickRedirect, false, 68517)
                .isSupported
        ) {
            return
        }

        if (visible) {
            val validResult = PatchProxy.proxy(arrayOf(height), this, changeQuickRedirect, false, 68511)
            val valid =
                if (validResult.isSupported) {
                    validResult.result as Boolean
                } else {
                    // Worked number: with a screen height of 2000, the portrait bound is 2000 / 3
                    // * 2 = 666 * 2 = 1332 after integer division, so a height of 900 is kept and
                    // a height of 1500 is not.
                    val sh = ScreenUtils2.getSystemScreenHeight()
                    (if (isPortrait) height < sh / 3 * 2 else height < sh).apply {
                        KeyboardLog.logInfo("$panelLayoutName check keyboard valid: $this, is portrait: $isPortrait, keyboard height: $height, screen height: $sh")
                    }
                }
            // An out-of-range height still makes the keyboard current; only the stored height
            // keeps its old value.
            if (valid) keyboardHeight = height
            val prev = currentPanel
            // A restore target of KEYBOARD means the keyboard that switchPanel asked for has now
            // appeared, so nothing is left to restore; any other pending target is kept until the
            // keyboard hides.
            if (restorePanelType == PanelType.KEYBOARD)
                restorePanelType =
                    PanelType.NONE
            currentPanel =
                PanelType.KEYBOARD
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68509).isSupported) {
                // Every panel view is hidden and so is the layout, leaving the space to the
                // keyboard; a repeated visible event while the keyboard is already current
                // dispatches KEYBOARD to KEYBOARD.
                for ((_, view) in panelViews) {
                    view.setVisibilityGone()
                }
            }
            this.setVisibilityGone()
            dispatchPanelSwitch(
                prev,
                currentPanelType
            )
        } else if (currentPanelType == PanelType.KEYBOARD) {
            // Only a hide while the keyboard is current does anything; after switchPanel(NONE) the
            // current type is already NONE, so the hide event that follows is ignored here.
            val view = panelViews[restorePanelType]
            if (view != null) view.setVisibilityVisible()
            // The panel picked while the keyboard was up, or NONE, becomes current, and the layout
            // is made visible even when that type is NONE.
            currentPanel = restorePanelType
            restorePanelType = PanelType.NONE
            this.setVisibilityVisible()
            dispatchPanelSwitch(
                PanelType.KEYBOARD,
                currentPanelType
            )
        }
    }

    /** Adds a listener of panel switches (the input dialog's onPanelSwitched). */
    fun registerPanelSwitchListener(listener: PanelSwitchListener) {
        switchListeners.add(listener)
    }

    /**
     * Adds a host's view as a hidden child. Unsupported types, types that already have a view, and
     * hosts whose createView returns null are ignored, so a repeated call for one type keeps the
     * first view.
     */
    fun addPanel(panelBridge: BasePanelBridge, panelProvider: PanelHost) {
        if (PatchProxy.proxy(arrayOf(panelBridge, panelProvider), this, changeQuickRedirect, false, 68504).isSupported) {
            return
        }
        val type = panelProvider.getType()
        if (!supportedPanels.contains(type)) {
            return
        }
        if (panelViews[type] != null) {
            return
        }
        val view = panelProvider.createView(panelBridge)
        if (view != null) {
            panelHosts[type] = panelProvider
            panelViews[type] = view
            addView(view)
            view.visibility = View.GONE
        }
    }

    /**
     * The previous host's onHide runs before the current host's onShow, and then the listeners get
     * both types and their views; a type without a host simply skips its hook.
     */
    private fun dispatchPanelSwitch(previous: PanelType, current: PanelType) {
        if (PatchProxy.proxy(arrayOf(previous, current), this, changeQuickRedirect, false, 68510).isSupported) {
            return
        }
        KeyboardLog.logInfo("$panelLayoutName dispatch panel switch, previous: ${previous.typeName}, current: ${current.typeName}")
        panelHosts[previous]?.onHide()
        panelHosts[current]?.onShow()
        for (listener in switchListeners) {
            listener.onPanelSwitched(
                previous,
                current,
                panelViews[previous],
                panelViews[current]
            )
        }
    }

    /**
     * Returns false for an unsupported type, for the type already current, or for a host that
     * refuses. restorePanelType is set before the branch. Switches that go through the keyboard
     * finish later in onStateChanged.
     */
    fun switchPanel(panelType: PanelType, text: EditText?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(panelType, text), this, changeQuickRedirect, false, 68513
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (!supportedPanels.contains(panelType)) {
                return false
            }
            if (currentPanelType == panelType) {
                return false
            }
            val prev = currentPanelType
            val prevRestore = restorePanelType
            // Set now so that the keyboard branch leaves the target for onStateChanged to finish;
            // the other-panel branch puts back the old value when the host is missing or refuses.
            restorePanelType = panelType
            KeyboardLog.logInfo("$panelLayoutName switch to panel: ${panelType.typeName}, current panel: ${currentPanelType.typeName}")
            return when (panelType) {
                // Closes everything; restorePanelType is now NONE, so a keyboard hide that follows
                // has no panel to bring back.
                PanelType.NONE -> {
                    currentPanel = PanelType.NONE
                    if (supportKeyboard) {
                        KeyboardUtil.hideSoftKeyboard(getContext(), text)
                    }
                    panelViews[prev]?.setVisibilityGone()
                    this.setVisibilityGone()
                    dispatchPanelSwitch(
                        prev,
                        currentPanelType
                    )
                    true
                }

                PanelType.KEYBOARD -> {
                    // Only requests the keyboard, and true is returned before it appears;
                    // currentPanel changes when onStateChanged reports the keyboard visible.
                    KeyboardUtil.showSoftKeyboard(getContext(), text)
                    true
                }

                else -> {
                    val host = panelHosts[panelType]
                    if (host == null || !host.canSwitch()) {
                        restorePanelType = prevRestore
                        return false
                    }
                    // From the keyboard, only the hide is requested and restorePanelType keeps the
                    // target, which onStateChanged shows once the keyboard is reported hidden.
                    // Example: going from KEYBOARD to SCREEN_CHAT leaves currentPanel as KEYBOARD
                    // until then.
                    if (currentPanelType == PanelType.KEYBOARD) {
                        KeyboardUtil.hideSoftKeyboard(getContext(), text)
                    } else {
                        panelViews[currentPanelType]?.let {
                            it.setVisibilityGone()
                        }
                        // restorePanelType equals panelType here, so this shows the target view
                        // before the pending target is cleared.
                        panelViews[restorePanelType]?.let {
                            it.setVisibilityVisible()
                        }
                        restorePanelType = PanelType.NONE
                        currentPanel = panelType
                        this.setVisibilityVisible()
                        dispatchPanelSwitch(
                            prev,
                            currentPanelType
                        )
                    }
                    true
                }
            }
        }
    }

    /**
     * Removes every child view and forgets all hosts, so each panel must be added again with
     * addPanel after this call; NONE is put back along with the given types.
     */
    fun setSupportPanels(panels: Set<PanelType>) {
        if (PatchProxy.proxy(arrayOf(panels), this, changeQuickRedirect, false, 68508).isSupported) {
            return
        }
        removeAllViews()
        panelViews.clear()
        panelHosts.clear()
        supportedPanels.clear()
        supportedPanels.add(PanelType.NONE)
        supportedPanels.addAll(panels)
    }
}
