/*
 * Wires the emoji button of the danmaku input. On a debounced click, and whenever the keyboard
 * shows, it waits 500 ms and reads the panel offset; if that is larger than keyboardHeight, it
 * stores the offset under "VSDanmuInputKeyboardHeight" and adds an emoji panel sized from it.
 * Panel switches swap the button icon using a resource pair from the data center, and emoji picks
 * and dismissals are written back as "emojiSelect" and "emojiDelete". onLoad registers the
 * panel-switch and keyboard listeners, and detachView removes them.
 */
package app.danmaku.rights

import android.view.View
import android.widget.ImageView
import app.live.danmaku.report.CommentReporter
import app.live.keyboard.InputPanelListener
import app.ui.util.debounceClick
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.vs.danmaku.panel.PanelType
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import live.emoji.EmojiItem
import vs.emoji.panel.EmojiPanelProvider
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuEventCallback
import valvodor.model.ValvoDorInfo

class DanmakuEmojiPresenter : DanmuInputWidgetBase(), DanmuEventCallback, VSInputPanelLayout.OnPanelSwitchListener, InputPanelListener {

    /**
     * Set in onLoad, so release or onPanelSwitched called before onLoad would throw on the
     * uninitialized property.
     */
    lateinit var ivDanmakuEmoji: ImageView
    override fun onLoad(inputWidget: InputWidget) {
        super.onLoad(inputWidget)
        ivDanmakuEmoji = getContainerView().findViewById(R.id.btn_danmaku_emoji)
        ivDanmakuEmoji.setOnClickListener(debounceClick {
            getWidget().inputPanelLayout.postDelayed({
                // The offset is read inside the delayed block, not at click time. If it is not
                // larger than keyboardHeight, the click does nothing.
                val offsetY = getPanelOffsetY()
                if (offsetY > keyboardHeight) {
                    // Stored first because the provider below reads its height back from this same
                    // key, with 0 when the key is absent.
                    dataCenter.put("VSDanmuInputKeyboardHeight", offsetY)
                    getWidget().inputPanelLayout.addPanel(
                        this,
                        EmojiPanelProvider(
                            getWidget().context,
                            dataCenter?.get<Boolean>("VSScreenVertical") == true,
                            dataCenter?.get<Int>("VSDanmuInputKeyboardHeight") ?: 0
                        )
                    )
                    // Toggles: from the emoji panel back to the keyboard, from any other panel to
                    // emoji. PanelSwitchConsumer does the switch with the input's edit text.
                    callerContext?.panelTypeSubject?.onNext(PanelType.EMOJI)
                }
            }, 500L)


        })
        getWidget().inputPanelLayout.addOnPanelSwitchListener(this)
        keyboardLayout?.keyBoardObservable?.addListener(this)
    }

    override fun onStateChanged(isKeyboardVisible: Boolean, keyboardHeight: Int) {
        if (isKeyboardVisible) {
            getWidget().inputPanelLayout.postDelayed({
                val offsetY = getPanelOffsetY()
                // Qualified with this@ because the parameter keyboardHeight shadows the property,
                // so the comparison is against the stored value rather than the height just
                // reported.
                if (offsetY > this@DanmakuEmojiPresenter.keyboardHeight) {
                    dataCenter.put("VSDanmuInputKeyboardHeight", offsetY)
                    getWidget().inputPanelLayout.addPanel(
                        this,
                        EmojiPanelProvider(
                            getWidget().context,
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

    override val roomOwnerId: Long get() {
        // Falls back to 0 when the data center or the room info is absent.
        return dataCenter?.get<ValvoDorInfo>("VSCurrentRoomInfo")?.ownerUserId ?: 0L
    }

    override fun release() {
        // Only an exact true shows the button; false or a missing key makes it gone.
        if (dataCenter?.get<Boolean>("VSCanSendEmojiDanmu") == true) {
            ivDanmakuEmoji.setVisibilityVisible()
        } else {
            ivDanmakuEmoji.setVisibilityGone()
        }
    }

    override fun onPanelSwitched(
        previousPanelType: PanelType,
        currentPanelType: PanelType,
        previousView: View?,
        currentView: View?
    ) {
        // first is the icon for any non-emoji panel and second is the icon for the emoji panel;
        // with no pair stored, nothing is reported and the icon stays as it is.
        val red: Pair<Int, Int>? =
            dataCenter?.get<Pair<Int, Int>>("VSDanmuInputDialogEmojiInput")
        red?.let {
            if ((currentPanelType == PanelType.EMOJI)) {
                CommentReporter.reportInputCommentEmojiPanelShow(dataCenter)
                ivDanmakuEmoji.setImageResource(red.second)
            } else {
                ivDanmakuEmoji.setImageResource(red.first)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Undoes both registrations from onLoad so the layout and the keyboard observable stop
        // calling into this presenter.
        getWidget().inputPanelLayout.removeOnPanelSwitchListener(this)
        keyboardLayout?.keyBoardObservable?.removeListener(this)
    }


}
