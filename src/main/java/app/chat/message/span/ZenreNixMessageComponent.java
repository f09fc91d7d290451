package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;

import app.card.CardBase;
import app.live.message.ZenreNixMessage;

/**
 * The room intro card. RoomOwnerFilter sets the message's senderUser to the room owner when the
 * intro comes from the owner; that sender is the card's user.
 */
public class ZenreNixMessageComponent extends CardBase<ZenreNixMessage> {

    public ZenreNixMessageComponent(ZenreNixMessage message) {
        super(message);
    }

    /** The intro text in the notice color. */
    @Override
    public Spannable buildSpannable() {
        return MessageSpanFactory.createColoredText(message.intro, MessageSpanFactory.getColor2(R.color.garvinia_hs_s38));
    }

    @Override
    public User getUser() {
        return message.senderUser;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
