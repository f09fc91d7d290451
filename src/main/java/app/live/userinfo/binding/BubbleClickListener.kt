/*
 * Puts click behaviour on a bubble popup's view. When the popup calls its action listener,
 * onAction installs a click handler on that view. On a click the handler opens the bubble's scheme
 * URL if one is set, sends a click event and dismisses the popup. The nested handler reads the
 * popup element and the bubble config through the outer listener when the click happens, not when
 * it is installed.
 */
package app.live.userinfo.binding

import android.view.View
import app.core.ServiceLocator
import app.live.popup.CountDownFactory
import app.live.room.chat.CommonBubbleConfig
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoPopupElement
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BubbleClickListener(
    @JvmField val popupElement: UserInfoPopupElement,
    @JvmField val bubbleConfig: CommonBubbleConfig
) : CountDownFactory.ActionListener {
    override fun onAction(view: View, popup: CountDownFactory) {
        if (PatchProxy.proxy(arrayOf<Any>(view, popup), this, changeQuickRedirect, false, 32123).isSupported) {
            return
        }
        // Each call replaces any earlier click listener on the view. The handler keeps this popup
        // so that a click can dismiss it.
        view.setOnClickListener(BubbleClickHandler(this, popup))
    }

    private class BubbleClickHandler(
        private val listener: BubbleClickListener,
        private val popup: CountDownFactory
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 32122).isSupported) {
                return
            }
            // With an empty URL no action is handled, but the event is still sent and the popup is
            // still dismissed.
            if (!StringUtils.isEmpty(listener.bubbleConfig.schemeUrl)) {
                ServiceLocator.getService(ILiveActionHandler::class.java)
                    .handle(listener.popupElement.getContext(), listener.bubbleConfig.schemeUrl)
            }
            // A fixed event name is used when the config gives none, so every click that gets this
            // far is reported.
            val eventName = if (StringUtils.isEmpty(listener.bubbleConfig.eventName)) {
                "livesdk_top_bubble_guide_click"
            } else {
                listener.bubbleConfig.eventName
            }
            listener.popupElement.sendEvent(eventName, listener.bubbleConfig.extra)
            // Dismissal comes last, after the scheme has been handled and the event sent.
            popup.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Passed to PatchProxy.proxy at the start of onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
