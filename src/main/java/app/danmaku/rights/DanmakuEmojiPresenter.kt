package app.danmaku.rights

import android.view.View
import android.widget.ImageView
import app.live.danmaku.report.CommentReporter
import app.live.keyboard.InputPanelListener
import app.ui.util.ClickListeners
import app.view.util.ConfirmClickListener
import app.vs.danmaku.panel.PanelType
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import live.emoji.EmojiItem
import vs.emoji.panel.EmojiPanelProvider
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuEventCallback
import valvodor.model.ValvoDorInfo

class DanmakuEmojiPresenter : DanmuInputWidgetBase(), DanmuEventCallback, VSInputPanelLayout.OnPanelSwitchListener, InputPanelListener {

    lateinit var ivDanmakuEmoji: ImageView
    override fun onLoad(inputWidget: InputWidget) {
        super.onLoad(inputWidget)
        ivDanmakuEmoji = getContainerView().findViewById(R.id.btn_danmaku_emoji)
        ivDanmakuEmoji.setOnClickListener(ClickListeners.debounceClick {
            // The 500 ms delay lets the keyboard finish animating so panelOffsetY reflects its
            // final height.
            widget.inputPanelLayout.postDelayed({
                val offsetY = panelOffsetY
                // The emoji panel is added only when the measured offset exceeds the last keyboard
                // height; otherwise the click does nothing, not even a switch.
                if (offsetY > lastKeyboardHeight) {
                    // The height is stored first so the provider below reads the value just
                    // measured; a missing entry falls back to 0.
                    dataCenter.put("VSDanmuInputKeyboardHeight", offsetY)
                    widget. inputPanelLayout.addPanel(
                        this,
                        EmojiPanelProvider(
                            widget.context,
                            dataCenter?.get<Boolean>("VSScreenVertical") == true,
                            dataCenter?.get<Int>("VSDanmuInputKeyboardHeight") ?: 0
                        )
                    )
                    // Toggles: from the emoji panel back to the keyboard, from any other panel to
                    // emoji.
                    widget.inputPanelLayout.switchPanel(
                        this,
                        if ((widget.inputPanelLayout.currentPanelType == PanelType.EMOJI)) PanelType.KEYBOARD else PanelType.EMOJI
                    )
                }
            }, 500L)


        })
        widget.inputPanelLayout.addOnPanelSwitchListener(this)
        keyboardLayout?.keyBoardObservable?.addListener(this)
    }

    override fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean, keyboardHeight: Int) {
        if (isKeyboardVisible) {
            widget.inputPanelLayout.postDelayed({
                val offsetY = panelOffsetY
                // Same measurement as the click path, but only registers the panel without
                // switching, so the keyboard stays visible.
                if (offsetY > lastKeyboardHeight) {
                    dataCenter.put("VSDanmuInputKeyboardHeight", offsetY)
                    widget.   inputPanelLayout.addPanel(
                        this,
                        EmojiPanelProvider(
                            widget.context,
                            dataCenter?.get<Boolean>("VSScreenVertical") == true,
                            dataCenter?.get<Int>("VSDanmuInputKeyboardHeight") ?: 0
                        )
                    )
                }
            }, 500L)
        }
    }

    override fun onDanmakuDismissed() {
        dataCenter?.put("emojiDelete", true)
    }

    override fun setDanmakuStyle(emojiItem: EmojiItem?) {
        dataCenter?.put("emojiSelect", emojiItem)
    }

    override fun getObservedKeys(): List<String>? {
        return null
    }

    override fun getRoomOwnerId(): Long {
        return dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")?.ownerUserId ?: 0L
    }

    /**
     * Shows the emoji button only when the flag is exactly true; null or false hides it.
     */
    override fun release() {
        if (dataCenter?.get<Boolean>("VSCanSendEmojiDanmu") == true) {
            ConfirmClickListener.show(ivDanmakuEmoji)
        } else {
            ConfirmClickListener.hide(ivDanmakuEmoji)
        }
    }

    override fun onPanelSwitched(
        previousPanelType: PanelType,
        currentPanelType: PanelType,
        previousView: View?,
        currentView: View?
    ) {
        val red: Pair<Int, Int>? =
            dataCenter?.get<Pair<Int, Int>>("VSDanmuInputDialogEmojiInput")
        // Without the icon pair nothing changes, and the panel-show report is skipped too; first
        // is the idle icon, second the emoji-open icon.
        red?.let {
            if ((currentPanelType == PanelType.EMOJI)) {
                CommentReporter.reportInputCommentEmojiPanelShow(dataCenter)
                ivDanmakuEmoji.setImageResource(red.second)
            } else {
                ivDanmakuEmoji.setImageResource(red.first)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Both listeners registered in onLoad are removed here so the panel layout and keyboard
        // observable stop calling back into a detached presenter.
        widget.inputPanelLayout.removeOnPanelSwitchListener(this)
        keyboardLayout?.keyBoardObservable?.removeListener(this)
    }


}
