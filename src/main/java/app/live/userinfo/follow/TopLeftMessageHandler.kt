/*
 * Handles exhibition top-left messages for the live room's user info area and chooses between two
 * displays. addListener() subscribes this handler to the room's message manager, onMessage()
 * inspects each incoming message, and release() unsubscribes it. A message whose text has a
 * non-empty default pattern goes to the header context's lightening animation channel. Otherwise,
 * its rich display text is rendered by whatever view the shared DiggWidgetComponent's thank
 * animation controller holds, if there is one. release() and onMessage() first hand the call to
 * PatchProxy and return early when a patch handles it.
 */
package app.live.userinfo.follow

import android.text.TextUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.BaseMessage
import app.live.message.ExtraMessage
import app.live.room.chat.RichText
import message.type.MessageType
import app.live.room.anchor.LighteningViewModel
import app.navi.userinfo.context.api.ContextProvider
import app.chat.panel2.DiggViewBase
import digg.widget.DiggWidgetComponent
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.IMutableNullable
import room.userinfo.element.BaseMessageWidget

class TopLeftMessageHandler(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider
) : BaseMessageWidget(dataCenter, userInfoVM),
    OnMessageListener {
    /**
     * PatchProxy.proxy reads this redirect in release() and onMessage(); it is null until
     * something assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts listening for the exhibition top-left messages (ordinal 9) on the room's message
     * manager; release() stops it.
     */
    fun addListener() {
        messageManager?.addMessageListener(MessageType.EXHIBITION_TOP_LEFT.intType, this)
    }

    /**
     * The base cleanup runs before the listener is removed; with no message manager, only the base
     * cleanup runs.
     */
    override fun release() {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32218)
        if (patchProxyResult.isSupported) {
            return
        }
        super.release()
        messageManager?.removeMessageListener(this)
    }

    /**
     * Only a BaseMessage with a non-null type whose ordinal is 9 is handled; a null message, a
     * missing type or any other ordinal returns with no effect.
     */
    override fun onMessage(message: IMessage?) {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 32216)
        if (patchProxyResult.isSupported) {
            return
        }
        var baseMessage: BaseMessage? =
            if (message is BaseMessage) message as BaseMessage else null
        if (baseMessage != null) {
            var messageType: MessageType? = baseMessage.messageType
            if (messageType != null) {
                // message types are matched by their enum ordinal
                when (messageType.ordinal) {
                    // This branch requires an ordinal-9 message to be an ExtraMessage, because the
                    // cast throws for any other class.
                    9 -> {
                        var topLeftMessage: ExtraMessage = message as ExtraMessage
                        // TextUtils.isEmpty is true for null as well as zero-length text, so a
                        // message with a null text or a null defaultPattern takes the else branch
                        // and goes to the digg view instead of animating.
                        if (!TextUtils.isEmpty(topLeftMessage.text?.defaultPattern)) {
                            // If the view model or the showLighteningAnimated channel is missing,
                            // the message is dropped quietly.
                            var vm: ContextProvider? = userInfoVM
                            if (vm != null) {
                                var lightningViewModel: LighteningViewModel? = vm.headerContext
                                if (lightningViewModel != null) {
                                    var channel: IEventMember<ExtraMessage>? =
                                        lightningViewModel.showLighteningAnimated
                                    if (channel != null) {
                                        channel.send(topLeftMessage)
                                    }
                                }
                            }
                        } else {
                            // viewBase stays null unless the DiggWidgetComponent singleton exists
                            // and its thankAnimationController holds a view at that moment; it
                            // only decides whether rendering is tried.
                            var viewBase: DiggViewBase? = null
                            if (DiggWidgetComponent.Companion.getInstance() != null) {
                                var component: DiggWidgetComponent? =
                                    DiggWidgetComponent.Companion.getInstance()
                                if (component != null) {
                                    var controller: IMutableNullable<DiggViewBase>? =
                                        component.thankAnimationController
                                    if (controller != null) {
                                        viewBase = controller.value as DiggViewBase?
                                    }
                                }
                                // The singleton and the controller value are fetched and
                                // null-checked again here, so the view that renders is whichever
                                // one the controller holds now, which may differ from the viewBase
                                // read above.
                                if (viewBase != null) {
                                    var currentComponent: DiggWidgetComponent? =
                                        DiggWidgetComponent.Companion.getInstance()
                                    if (currentComponent != null) {
                                        var currentController: IMutableNullable<DiggViewBase>? =
                                            currentComponent.thankAnimationController
                                        if (currentController != null) {
                                            var value: DiggViewBase? =
                                                currentController.value as DiggViewBase?
                                            if (value != null) {
                                                // The rich display text of the message header is
                                                // used here, not the plain text checked above.
                                                var displayText: RichText = topLeftMessage.baseMessage.displayText
                                                value.renderText(displayText)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
