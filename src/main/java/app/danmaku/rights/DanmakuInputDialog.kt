/*
 * Runs the text input of a danmaku send panel by binding an edit text found in the container view.
 * It keeps the content within VSDanmakuInputDialog.MAX_DANMAKU_LENGTH and mirrors the typed text,
 * minus its fixed prefix, into the data center under "danmuInput". onLoad wires everything in a
 * fixed order: first the view and text watcher, then subscriptions to the caller context's
 * keyboard, panel-type and emoji subjects, then the panel switch listener, which uses the
 * inputEditText field assigned first. Emoji picks, emoji deletes and color choices arrive as data
 * center changes and are applied to the edit text. Panel switches and the send action go out as
 * EventBus JoinResult events and subject emissions, and the watcher's currentLength is the shared
 * count that emoji inserts check against.
 */
package app.danmaku.rights

import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import live.barrage.toColorInt
import app.live.events.JoinResult
import app.torlarex.edittext.EditTextSelectionUtil
import app.ui.util.InputChecker
import app.ui.util.KeyboardUtil
import app.ui.util.SimpleTextWatcher
import g.a.a.a.b1.v5.vsmessage.VsMessageLogger
import app.vs.danmaku.panel.PanelType
import app.vs.danmaku.panel.dialog.DanmakuInputDialog as VSDanmakuInputDialog
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view.StablePrefixGradientEditText
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.emoji.EmojiItem

class DanmakuInputDialog : DanmuInputWidgetBase() {
    /**
     * Count from the latest text change as the watcher computed it: InputChecker's totalCount, or
     * the trimmed length when the checker returns null. onEmojiSelected compares it against the
     * limit before inserting.
     */
    var currentLength: Int = 0

    lateinit var inputEditText: StablePrefixGradientEditText
    /**
     * Default text color, replaced in onLoad by the data center's "VSDanmuInputTextColor" when
     * present, and applied when the chosen font color config is only white.
     */
    var textColor: Int = ScreenUtils2.getColor3(R.color.garvinia_vs_danmaku_input_color)

    /** Size of emoji spans in the input, in px; the edit text's own default. */
    val emojiSize: Int = ScreenUtils2.dpToPxInt(16.0f)

    /**
     * Hiding posts a JoinResult of height 0 with false and pushes true into the caller's keyboard
     * subject; the keyboard posts the container's keyboard height with true. Any other panel posts
     * its layout params height, or 0 without a view or params; a view sized match_parent would
     * post -1. Registered in onLoad3, after inputEditText is assigned.
     */
    val panelSwitchListener: VSInputPanelLayout.OnPanelSwitchListener = object : VSInputPanelLayout.OnPanelSwitchListener {
        override fun onPanelSwitched(previousPanelType: PanelType, currentPanelType: PanelType, previousView: View?, currentView: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(previousPanelType, currentPanelType, previousView, currentView), this, changeQuickRedirect, false, 50608).isSupported) {
                return
            }
            VsMessageLogger.logDanmaku("switch danmaku input panel: " + previousPanelType + " to " + currentPanelType)
            // ordinal 0 hides the input panels, 1 is the soft keyboard, any other one shows a panel view
            when (currentPanelType.ordinal) {
                0 -> {
                    KeyboardUtil.hideSoftKeyboard(context, inputEditText)
                    val callerContext = this@DanmakuInputDialog.callerContext
                    if (callerContext != null) {
                        val keyboardSubject = callerContext.keyboardSubject
                        if (keyboardSubject != null) {
                            keyboardSubject.onNext(true)
                        }
                    }
                    EventBus.getInstance().post(JoinResult(0, false))
                }
                1 -> {
                    val bus = EventBus.getInstance()
                    val keyboardHeight: Int = getBottomPanelContainer().keyboardHeight
                    bus.post(JoinResult(keyboardHeight, true))
                }
                else -> {
                    val bus2 = EventBus.getInstance()
                    var height: Int = 0
                    if (currentView != null) {
                        val layoutParams = currentView.getLayoutParams()
                        if (layoutParams != null) {
                            height = layoutParams.height
                        }
                    }
                    bus2.post(JoinResult(height, true))
                }
            }
        }
    }

    /**
     * Enforces the length limit on every edit and publishes accepted text. An over-limit edit is
     * cut back and not stored, and because setText re-enters this watcher, the shortened text runs
     * through the same checks on the next pass.
     */
    val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(editable), this, changeQuickRedirect, false, 50607).isSupported) {
                return
            }
            val input: String = if (editable != null) editable.toString() else ""
            val originLength: Int = TextUtils.getTrimmedLength(input)
            val checkedResult: InputChecker.InputCheckResult? = InputChecker.check(editable, VSDanmakuInputDialog.MAX_DANMAKU_LENGTH)
            // validEndIndex stays 0 when the checker returns null, which sends an over-limit edit
            // to the emoji-aware cut below instead of the checker's index.
            var validEndIndex: Int = 0
            var totalCount: Int = originLength
            if (checkedResult != null) {
                validEndIndex = checkedResult.validEndIndex
                totalCount = checkedResult.totalCount
            }
            currentLength = totalCount
            // Strictly greater, so text exactly at the limit is accepted and stored.
            if (totalCount > VSDanmakuInputDialog.MAX_DANMAKU_LENGTH) {
                ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_cannot_extends) + VSDanmakuInputDialog.MAX_DANMAKU_LENGTH + ScreenUtils2.getString(R.string.garvinia_vs_word))
                val stringLength: Int = input.length
                val truncatePosition: Int
                val str2: String
                if (validEndIndex == 0) {
                    val list = ServiceLocator.getService(IEmojiService::class.java).parseEmojiIndexList(input)
                    val commentWordsLimit: Int = VSDanmakuInputDialog.MAX_DANMAKU_LENGTH
                    // The cut defaults to the limit itself; emojis starting after the limit are
                    // skipped, and the first emoji that straddles it moves the cut to its start.
                    // For a limit of 20 and an emoji spanning 18 to 22, 22 > 20 and 20 >= 18, so
                    // the first 18 characters are kept.
                    var newCursor: Int = commentWordsLimit
                    val it = list.iterator()
                    // cut before an emoji that crosses the limit instead of splitting it
                    while (it.hasNext()) {
                        val emojiIndex = it.next()
                        if (emojiIndex.end > commentWordsLimit) {
                            val start: Int = emojiIndex.start
                            if (commentWordsLimit >= start) {
                                newCursor = start
                                break
                            }
                        }
                    }
                    truncatePosition = newCursor
                    str2 = input.substring(0, truncatePosition)
                } else {
                    // Clamped to the string length so substring stays in bounds when the checker's
                    // index lies past the end of the raw string.
                    truncatePosition = Math.min(validEndIndex, stringLength)
                    str2 = input.substring(0, truncatePosition)
                }
                inputEditText.setText(str2)
                // Moves the cursor to the end after the text is replaced, so typing continues
                // after the kept part.
                EditTextSelectionUtil.setCursorToEnd(inputEditText)
                return
            }
            val dataCenter = this@DanmakuInputDialog.dataCenter
            if (dataCenter != null) {
                // The stored value omits the fixed prefix, so readers get only what the user
                // typed. It uses the input captured above, which is within the limit here.
                dataCenter.put("danmuInput", input.replace(inputEditText.getPrefixStr(), "", false))
            }
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }
    }

    /**
     * Handles only the send action. Blank or missing text returns false so the IME keeps its
     * default handling. Non-blank text pushes true into the caller's rights subject, and the
     * action counts as handled even when there is no caller context or subject to notify.
     */
    val editorActionListener: TextView.OnEditorActionListener = object : TextView.OnEditorActionListener {
        // android.widget.TextView.OnEditorActionListener
        override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(textView, Integer.valueOf(i), keyEvent), this, changeQuickRedirect, false, 50606)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // 4 is EditorInfo.IME_ACTION_SEND
            if (i != 4) {
                return false
            }
            val text: Editable? = inputEditText.getText()
            if (text == null || text.isBlank()) {
                return false
            }
            val callerContext = this@DanmakuInputDialog.callerContext
            if (callerContext == null) {
                return true
            }
            val rightsSubject = callerContext.rightsSubject
            if (rightsSubject == null) {
                return true
            }
            rightsSubject.onNext(true)
            return true
        }
    }

    /**
     * super.onLoad runs first, then onLoad assigns the lateinit inputEditText before onLoad3
     * registers the panel listener that reads it; reversing these calls would let a panel switch
     * reach the field before it is set.
     */
    override fun onLoad(inputWidget: DanmuInputWidgetBase.InputWidget) {
        if (PatchProxy.proxy(arrayOf<Any>(inputWidget), this, changeQuickRedirect, false, 50615).isSupported) {
            return
        }
        super.onLoad(inputWidget)
        onLoad()
        onLoad2()
        onLoad3()
    }

    private fun onLoad() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50618).isSupported) {
            return
        }
        // Optional setup values come from the data center; each absent key leaves the current
        // default in place.
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            val color: Int? = dataCenter.get("VSDanmuInputTextColor")
            if (color != null) {
                this.textColor = color
            }
        }
        val danmuEditor: View = getContainerView().findViewById(R.id.danmu_editor)
        inputEditText = danmuEditor as StablePrefixGradientEditText
        val mTouchFrame: Rect = Rect()
        // The enlarged area is in the parent's coordinates, so the parent delegates to the input
        // once it has been laid out.
        val touchParent = inputEditText.parent as View
        touchParent.post {
            inputEditText.getHitRect(mTouchFrame)
            // The hit rect grows by 10 dp at top and bottom only, so taps just above or below the
            // field still reach it while its width is unchanged.
            mTouchFrame.top -= UIUtils.dip2Px(context, 10.0f).toInt()
            mTouchFrame.bottom += UIUtils.dip2Px(context, 10.0f).toInt()
            touchParent.setTouchDelegate(TouchDelegate(mTouchFrame, inputEditText))
        }
        inputEditText.setTextEmojiSize(emojiSize)
        // The watcher is attached before the initial text is set, so "VSInputInitText" passes the
        // same length check and is stored under "danmuInput" like typed text.
        inputEditText.addTextChangedListener(textWatcher)
        if (dataCenter != null) {
            val text: String? = dataCenter.get("VSInputInitText")
            if (text != null) {
                inputEditText.setText(text)
                val editable: Editable? = inputEditText.getText()
                // Puts the cursor after the initial text, or at 0 when getText returns null.
                inputEditText.setSelection(if (editable != null) editable.length else 0)
            }
        }
        val hintText: String? = if (dataCenter != null) dataCenter.get("VSDanmuInputPanelHintText") else null
        if (hintText != null) {
            inputEditText.setHint(hintText)
        }
        inputEditText.setOnEditorActionListener(editorActionListener)
    }

    private fun onLoad2() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50616).isSupported) {
            return
        }
        // Each of the three subscriptions is made only when the caller context and that subject
        // exist, and is bound through autoDispose so it is released with the scope that call
        // provides. The hide branch of panelSwitchListener feeds the same keyboard subject
        // subscribed here.
        val callerContext = this.callerContext
        if (callerContext != null) {
            val keyboardSubject = callerContext.keyboardSubject
            if (keyboardSubject != null) {
                val obj = keyboardSubject.`as`(autoDispose())
                if (obj != null) {
                    obj.subscribe(KeyboardHideConsumer(this))
                }
            }
        }
        val callerContext2 = this.callerContext
        if (callerContext2 != null) {
            val panelTypeSubject = callerContext2.panelTypeSubject
            if (panelTypeSubject != null) {
                val obj2 = panelTypeSubject.`as`(autoDispose())
                if (obj2 != null) {
                    obj2.subscribe(PanelSwitchConsumer(this))
                }
            }
        }
        val callerContext3 = this.callerContext
        if (callerContext3 != null) {
            val emojiSubject = callerContext3.emojiSubject
            if (emojiSubject != null) {
                val obj3 = emojiSubject.`as`(autoDispose())
                if (obj3 != null) {
                    obj3.subscribe(KeyboardHideOnShowConsumer(this))
                }
            }
        }
    }

    private fun onLoad3() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50624).isSupported) {
            return
        }
        // Registering on the bottom panel container is what makes panelSwitchListener fire on
        // panel changes.
        getBottomPanelContainer().addOnPanelSwitchListener(panelSwitchListener)
    }

    /**
     * Posts a focus request to the input; the first focus change then opens the keyboard through
     * the one-shot InputFocusChangeListener.
     */
    fun focusOnEditText() {
        inputEditText.setOnFocusChangeListener(InputFocusChangeListener(this))
        inputEditText.post(FocusInputRunnable(this))
    }

    override fun getObservedKeys(): List<String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50622)
        if (result.isSupported) {
            return result.result as List<String>
        }
        // onChanged handles exactly these keys and ignores null data and any other key.
        return listOf("danmuColor", "emojiSelect", "emojiDelete")
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 50620).isSupported) {
            return
        }
        if (data != null) {
            when (data.getKey()) {
                "emojiSelect" -> onEmojiSelected(data.getData<EmojiItem>())
                "emojiDelete" -> onEmojiDeleted()
                "danmuColor" -> onDanmuColorChanged(data.getData<BulletStyleConfigResponse.FontColorConfig>())
            }
        }
    }

    private fun onEmojiSelected(emojiItem: EmojiItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(emojiItem), this, changeQuickRedirect, false, 50625).isSupported) {
            return
        }
        // A new emoji counts as one toward the limit, checked against the count from the last text
        // change. With a limit of 20 and currentLength 20, 21 > 20 shows the toast and nothing is
        // inserted; null items or empty emoji codes are skipped without a toast.
        if (currentLength + 1 > VSDanmakuInputDialog.MAX_DANMAKU_LENGTH) {
            ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_cannot_extends) + VSDanmakuInputDialog.MAX_DANMAKU_LENGTH + ScreenUtils2.getString(R.string.garvinia_vs_word))
        } else if (emojiItem != null && !TextUtils.isEmpty(emojiItem.emojiCode)) {
            // Inserts at the selection start, so any selected text stays and follows the emoji;
            // the insert triggers the text watcher, which updates currentLength and the stored
            // input.
            val selectionStart: Int = inputEditText.getSelectionStart()
            val editable: Editable? = inputEditText.getText()
            if (editable != null) {
                val emojiService = ServiceLocator.getService(IEmojiService::class.java)
                editable.insert(selectionStart, emojiService.parseEmojiWithFontSize((getWidget() as Widget).context, emojiItem.emojiCode, emojiSize, false))
            }
        }
    }

    private fun onEmojiDeleted() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50619).isSupported) {
            return
        }
        // Sends a delete key press so the edit text's own backspace handling removes what sits
        // before the cursor; only the down event is dispatched.
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        inputEditText.dispatchKeyEvent(event)
    }

    private fun onDanmuColorChanged(fontColorConfig: BulletStyleConfigResponse.FontColorConfig?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fontColorConfig), this, changeQuickRedirect, false, 50621).isSupported || fontColorConfig == null) {
            return
        }
        // A gradient config reads the first two entries of colorValue, so it needs at least two.
        // The shader set on the edit text's paint then colors the text, and requestLayout plus
        // invalidate redraw it.
        if (fontColorConfig.isGradient()) {
            val editText = inputEditText
            val startColor: Int = fontColorConfig.colorValue[0].toColorInt()
            val endColor: Int = fontColorConfig.colorValue[1].toColorInt()
            if (!PatchProxy.proxy(arrayOf<Any>(startColor, endColor), editText, StablePrefixGradientEditText.changeQuickRedirect, false, 50659).isSupported) {
                editText.gradient = LinearGradient(0.0f, 1.0f, 1.0f, 1.0f, startColor, endColor, Shader.TileMode.CLAMP)
                editText.getPaint().setShader(editText.gradient)
                editText.requestLayout()
                editText.invalidate()
            }
            EditTextSelectionUtil.setCursorToEnd(inputEditText)
        } else if (fontColorConfig.isOnlyWhite()) {
            inputEditText.setTextColor(textColor)
        } else {
            inputEditText.setTextColor(fontColorConfig.getFirstColor())
        }
    }

    companion object {
        /**
         * Shared handle passed to the PatchProxy checks in this class's methods and listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
