/*
 * Turns message-list and widget callbacks into log records reported through Spm under TAG. Card
 * callbacks take the id and type from the card's message, and raw callbacks take them from the
 * IMessage. Both go through logLazyInfo, which is gated by a setting read once, so the message
 * text is built only when tracing is on. Widget callbacks log through logInfo with no gate and
 * describe container and content visibility and layout params. onWidgetChanged also reports a
 * monitor event when the container's layout height is exactly 0, and four card callbacks do
 * nothing.
 */
package app.text.dimen

import android.provider.Settings
import android.view.ViewGroup
import app.card.CardBase
import app.common.util.LocalTestUtils
import app.live.banner.LiveWidgetHost
import app.live.list.listener.TorlaRexMessageListener
import app.live.message.BaseMessage
import app.live.model3.LiveMode
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.MonitorEvent
import app.room.item.AudienceListConfig
import g.a.a.n.util.report
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.logsdk.format.Spm
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.ugc.live.sdk.message.data.IMessage

object TextMessageTracer : TorlaRexMessageListener {

    private const val TAG = "TextMessageTracer"

    /**
     * Read once, when the object is first initialized, so later changes to the setting are not
     * seen by this object.
     */
    private val traceEnabled: Boolean = LiveConfigSettingKeys.LIVE_TEXT_MESSAGE_LOG_MSG_TRACE.value

    override fun onMessageExposed(card: CardBase<*>?) {
        if (card != null) {
            // The id is passed on its own so the record's businessId is set without running the
            // lambda, and the lambda runs only when tracing is enabled.
            logLazyInfo(getPublicMessageId(card)) {
                "show message in fold, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onMessageRemoved(card: CardBase<*>?) {
        if (card != null) {
            logLazyInfo(getPublicMessageId(card)) {
                "add message to public screen, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onMessageRecalled(card: CardBase<*>?) {
    }

    override fun onMessageDeleted(card: CardBase<*>?) {
    }

    override fun onMessageResend(card: CardBase<*>?) {
    }

    override fun onMessageAdded(card: CardBase<*>?) {
    }

    override fun onRawMessageUpdated(message: IMessage?) {
        if (message != null) {
            // For raw messages the id comes straight from IMessage, so no 0 fallback applies here,
            // unlike card callbacks.
            logLazyInfo(getMessageId(message)) {
                "receive message, message type: ${getMessageMethod(message)}, message id: ${getMessageId(message)}"
            }
        }
    }

    override fun onRawMessageReceived(message: IMessage?) {
        if (message != null) {
            logLazyInfo(getMessageId(message)) {
                "discard message by converter, message type: ${getMessageMethod(message)}, message id: ${getMessageId(message)}"
            }
        }
    }

    override fun onRawMessage(message: IMessage?) {
        if (message != null) {
            logLazyInfo(getMessageId(message)) {
                "discard message by primary filter, message type: ${getMessageMethod(message)}, message id: ${getMessageId(message)}"
            }
        }
    }

    override fun onMessageRead(card: CardBase<*>?) {
        if (card != null) {
            logLazyInfo(getPublicMessageId(card)) {
                "show message in list, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onMessageHighlighted(card: CardBase<*>?) {
        if (card != null) {
            logLazyInfo(getPublicMessageId(card)) {
                "discard message for fold strategy, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onMessageFailed(card: CardBase<*>?) {
        if (card != null) {
            logLazyInfo(getPublicMessageId(card)) {
                "discard message by buffer limit, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onMessageSent(card: CardBase<*>?) {
        if (card != null) {
            logLazyInfo(getPublicMessageId(card)) {
                "discard message by interceptor, message type: ${getPublicMessageMethod(card)}, message id: ${getPublicMessageId(card)}"
            }
        }
    }

    override fun onWidgetError(widget: LiveWidgetHost, cause: String) {
        // Logged whether or not traceEnabled is set, as are the other two widget callbacks.
        logInfo("widget visible state changed, cause by: $cause, ${describeWidgetVisibility(widget)}")
    }

    override fun onWidgetChanged(
        widget: LiveWidgetHost,
        roomId: Long,
        isFirstLoad: Boolean,
        isPortrait: Boolean,
        mode: LiveMode?,
        config: AudienceListConfig?
    ) {
        logInfo("widget loaded, roomId: $roomId, isPortrait: $isPortrait, ${describeWidgetVisibility(widget)}, ${describeWidgetLayout(widget)}")
        // Only an explicit layout height of 0 reports the event; MATCH_PARENT (-1), WRAP_CONTENT
        // (-2) and a missing container or params never match.
        if (isWidgetHeightZero(widget)) {
            MonitorEvent.MonitorEventBuilder("garvinia_text_message_height_zero_error", EventReporter.EventChannel.TEXT_MESSAGE)
                .setCategory1("component_load").setCategory2("").build().report()
        }
    }

    override fun onWidgetClick(widget: LiveWidgetHost, roomId: Long, extraInfo: TorlaRexMessageListener.ExtraUnloadInfo?) {
        // Adds the global animator duration scale, or the text "null" when the widget has no
        // context.
        logInfo("widget unloaded, roomId: $roomId, ${describeWidgetVisibility(widget)}, ${describeWidgetLayout(widget)}, ${getAnimationScale(widget)}")
    }

    fun logError(publicMessageId: Long, info: String, throwable: Throwable) {
        // Shares the per-message code and businessId with logLazyInfo but adds result 101 and only
        // the throwable's message text, not its stack trace; it is not gated by traceEnabled.
        Spm.obtain("a100.a100.a149.a100").businessId("$publicMessageId").result(101).addArg("info", info).addArg("throwable", "${throwable.message}").report(TAG)
    }

    fun logWidgetVisibleStateChanged(cause: String, result: String) {
        // Not gated by traceEnabled, so it reports every time it is called.
        Spm.obtain("a100.a100.a149.a999").addArg("info", "widget visible state changed, cause by: $cause, changed to $result").report(TAG)
    }

    fun logInfo(info: String) {
        Spm.obtain("a100.a100.a149.a999").addArg("info", info).report(TAG)
    }

    private fun logLazyInfo(publicMessageId: Long, lazyInfo: () -> String) {
        if (!traceEnabled) {
            return
        }
        // lazyInfo() is invoked only after the gate above, so string building is skipped entirely
        // when tracing is off.
        Spm.obtain("a100.a100.a149.a100").businessId("$publicMessageId").addArg("info", lazyInfo()).report(TAG)
    }

    fun logLazyDebug(str: () -> String) {
        // Writes to LogUtils only when LocalTestUtils.isLocalTest2() is true, and the lambda is
        // not evaluated otherwise.
        if (LocalTestUtils.isLocalTest2()) {
            LogUtils.info(TAG, str())
        }
    }

    private fun getPublicMessageId(card: CardBase<*>): Long {
        // A card without a message yields 0, so all such records share businessId "0".
        return card.message?.messageId ?: 0L
    }

    private fun getMessageId(message: IMessage): Long {
        return message.messageId
    }

    private fun getPublicMessageMethod(card: CardBase<*>): String {
        // Falls back to the constant text when either the message or its messageType is null.
        return card.message?.messageType?.wsMethod ?: "UNKNOWN_PUBLIC_SCREEN_MESSAGE_TYPE"
    }

    private fun getMessageMethod(message: IMessage): String {
        // Any IMessage that is not a BaseMessage logs as "UNKNOWN_MESSAGE_TYPE".
        return (message as? BaseMessage)?.messageMethod ?: "UNKNOWN_MESSAGE_TYPE"
    }

    private fun describeWidgetVisibility(widget: LiveWidgetHost): String {
        // Callers must pass a host that is also a Widget, or this cast throws ClassCastException;
        // the same holds in isWidgetHeightZero and describeWidgetLayout.
        val w = widget as Widget
        val container = w.containerView
        // -1 marks a missing view, distinct from View.VISIBLE (0), INVISIBLE (4) and GONE (8); for
        // example "container state: 0, content state: -1".
        val containerState = container?.visibility ?: -1
        val content = w.contentView
        val contentState = content?.visibility ?: -1
        return "container state: $containerState, content state: $contentState"
    }

    private fun isWidgetHeightZero(widget: LiveWidgetHost): Boolean {
        val container = (widget as Widget).containerView
        val layoutParams = container?.layoutParams
        // Int.MIN_VALUE is a sentinel that can never equal 0, so a missing view or params counts
        // as not zero-height.
        val height = if (container == null || layoutParams == null) Int.MIN_VALUE else layoutParams.height
        return height == 0
    }

    private fun describeWidgetLayout(widget: LiveWidgetHost): String {
        val container = (widget as Widget).containerView
        val layoutParams = container?.layoutParams
        // Returns an empty string, leaving an empty segment between commas in the caller's log
        // line.
        if (container == null || layoutParams == null) {
            return ""
        }
        // Margin params add the four margins in left-top-right-bottom order, for example "height:
        // 0, width: -1, margin: (0-12-0-0)".
        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            StringBuilder()
                .append("height: ").append(layoutParams.height)
                .append(", width: ").append(layoutParams.width)
                .append(", margin: (")
                .append(layoutParams.leftMargin).append('-')
                .append(layoutParams.topMargin).append('-')
                .append(layoutParams.rightMargin).append('-')
                .append(layoutParams.bottomMargin).append(')')
                .toString()
        } else {
            StringBuilder()
                .append("height: ").append(layoutParams.height)
                .append(", width: ").append(layoutParams.width)
                .toString()
        }
    }

    private fun getAnimationScale(widget: LiveWidgetHost): String {
        // Settings.Global.getFloat returns the default 1f when the setting is absent, giving
        // "animationScale: 1.0".
        val resolver = widget.context?.contentResolver ?: return "null"
        return StringBuilder()
            .append("animationScale: ").append(Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
            .toString()
    }
}
