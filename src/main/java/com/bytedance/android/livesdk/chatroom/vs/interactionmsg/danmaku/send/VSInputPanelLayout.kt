/*
 * Hosts input panels, one view per PanelType, and coordinates them with the soft keyboard.
 * switchPanel handles requested changes, and onStateChanged reacts when the keyboard actually
 * shows or hides. Both keep currentPanelType and restorePanelType in step and notify listeners
 * through dispatchPanelSwitch. Moving from the keyboard to a panel only hides the keyboard; the
 * panel appears once the hide callback arrives.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import app.vs.danmaku.panel.PanelProvider
import app.vs.danmaku.panel.PanelType
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuBaseCallback
import app.ui.util.KeyboardUtil
import app.live.keyboard.InputPanelListener
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class VSInputPanelLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0), InputPanelListener {

    var keyboardHeight = 0
        private set

    var currentPanelType: PanelType = PanelType.NONE
        private set

    /**
     * Panel to open once the keyboard reports hidden. switchPanel sets it, and onStateChanged
     * consumes it and resets it to NONE.
     */
    private var restorePanelType: PanelType = PanelType.NONE

    private val panelViews = HashMap<PanelType, View>()

    /**
     * Copy-on-write lets a listener add or remove listeners during dispatch without a
     * ConcurrentModificationException.
     */
    private val panelSwitchListeners = CopyOnWriteArrayList<OnPanelSwitchListener>()

    init {
        //默认要显示的面板为：NONE
        switchPanel(PanelType.NONE, null)
    }

    override fun onStateChanged(isShow: Boolean, height: Int) {
        if (isShow) {
            //记录键盘高度
            keyboardHeight = height
            val prevPanelType = currentPanelType
            //关闭所有面板
            restorePanelType = PanelType.NONE
            currentPanelType = PanelType.KEYBOARD
            closeAll()
            dispatchPanelSwitch(prevPanelType, currentPanelType)
        } else {
            //软键盘关闭时展开关闭前展开的面板
            if (currentPanelType == PanelType.KEYBOARD) {
                // Example: switchPanel(EMOJI) while the keyboard is up sets restorePanelType to
                // EMOJI and hides the keyboard, then this shows EMOJI. If restorePanelType is
                // NONE, no panel view is found and the current type becomes NONE.
                panelViews[restorePanelType]?.setVisibilityVisible()
                currentPanelType = restorePanelType
                restorePanelType = PanelType.NONE
                this.setVisibilityVisible()
                dispatchPanelSwitch(PanelType.KEYBOARD, currentPanelType)
            }
        }
    }

    fun addPanel(panelContext: DanmuBaseCallback, panelProvider: PanelProvider) {
        val type = panelProvider.getPanelType()
        //面板已经存在，不添加，此处认为一种面板类型只有一个PannelView
        if (panelViews[type] != null) {
            return
        }

        //创建新面板
        val panelView = panelProvider.createPanelView(panelContext)
        if (panelView != null) {
            panelViews[type] = panelView
            this.addView(panelView)
            panelView.visibility = View.GONE
        }
    }

    /**
     * NONE and KEYBOARD normally have no entry in panelViews, so the views passed for them are
     * null.
     */
    fun dispatchPanelSwitch(fromType: PanelType, toType: PanelType) {
        panelSwitchListeners.forEach {
            it.onPanelSwitched(
                fromType,
                toType,
                panelViews[fromType],
                panelViews[toType]
            )
        }
    }

    fun addOnPanelSwitchListener(onPanelSwitchListener: OnPanelSwitchListener) {
        panelSwitchListeners.add(onPanelSwitchListener)
    }

    private fun closeAll() {
        panelViews.entries.forEach { it.value.setVisibilityGone() }
    }

    fun switchPanel(panelType: PanelType, input: EditText?) {
        if (currentPanelType == panelType) {
            return
        }

        val prevPanelType = currentPanelType
        // The target is recorded before branching. The KEYBOARD branch leaves currentPanelType
        // unchanged until onStateChanged(true) sets it.
        restorePanelType = panelType
        when (panelType) {
            PanelType.NONE -> {
                currentPanelType = PanelType.NONE
                KeyboardUtil.hideSoftKeyboard(context, input)
                this.setVisibilityGone()
            }
            PanelType.KEYBOARD -> {
                KeyboardUtil.showSoftKeyboard(context, input)
                this.setVisibilityGone()
            }
            else -> {
                // Returns without dispatching. The panel is shown later by onStateChanged(false)
                // from restorePanelType.
                if (currentPanelType == PanelType.KEYBOARD) {
                    KeyboardUtil.hideSoftKeyboard(context, input)
                    return
                } else if (currentPanelType == PanelType.NONE) {
                    panelViews[panelType]?.setVisibilityVisible()
                    restorePanelType = PanelType.NONE
                    currentPanelType = panelType
                    this.setVisibilityVisible()
                    dispatchPanelSwitch(prevPanelType, currentPanelType)
                } else { // 切换面板
                    panelViews[currentPanelType]?.setVisibilityGone()

                    // restorePanelType still equals panelType here, so the requested panel is
                    // shown. The layout is already visible from the earlier panel.
                    panelViews[restorePanelType]?.setVisibilityVisible()
                    restorePanelType = PanelType.NONE

                    currentPanelType = panelType
                    dispatchPanelSwitch(prevPanelType, currentPanelType)
                }
            }
        }
    }

    fun removeOnPanelSwitchListener(onPanelSwitchListener: OnPanelSwitchListener) {
        panelSwitchListeners.remove(onPanelSwitchListener)
    }

    interface OnPanelSwitchListener {
        fun onPanelSwitched(prevType: PanelType, nextType: PanelType, prevView: View?, nextView: View?)
    }
}
