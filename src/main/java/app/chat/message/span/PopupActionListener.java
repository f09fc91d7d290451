/*
 * Handles the report and +1 actions of the comment popup for one InteractAudienceView card,
 * turning each into an event posted on the shared EventBus.
 */
package app.chat.message.span;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.banner.VsMessageHandlePopup;
import app.events.EventBus;
import app.chat.event.EventSubject;
import app.chat.event.VsSendEvent;
import app.live.chatroom.proto.WelcomeMessageFactory;
import app.live.events.ReportVSMsgEvent;
import app.live.message.VSChatMessage;

import java.util.HashMap;

public class PopupActionListener implements VsMessageHandlePopup.DismissCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The card whose message supplies the report payload and the +1 content.
     */
    public final InteractAudienceView card;

    public PopupActionListener(InteractAudienceView interactAudienceView) {
        this.card = interactAudienceView;
    }

    @Override
    public void onReport() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72019).isSupported) {
            // The card's message is wrapped by WelcomeMessageFactory.createMessage before it is
            // posted for reporting.
            EventBus.getInstance().post(new ReportVSMsgEvent(WelcomeMessageFactory.createMessage(this.card.message)));
        }
    }

    @Override
    public void onAgree() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72020).isSupported) {
            // The +1 send carries agreeMsgId boxed as a Long under agreeIdLong and the message's
            // official type, and the content is sent again with sender VsPlusOne.
            HashMap hashMap = new HashMap();
            hashMap.put("agreeIdLong", Long.valueOf(((VSChatMessage) this.card.message).agreeMsgId));
            hashMap.put("plus_one_comment_type", this.card.message.getOfficialType());
            EventBus.getInstance().post(new VsSendEvent(((VSChatMessage) this.card.message).content, EventSubject.Sender.VsPlusOne, hashMap));
        }
    }
}
