/*
 * Wraps a ScreenChatMessage as a card that has a sender, handing its MessageScene on to CardBase;
 * the card's user is the message's user.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;

import app.card.CardBase;
import app.live.message.ScreenChatMessage;
import app.live.room.callback.MessageScene;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;

public class ScreenChatComponent extends CardBase<ScreenChatMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenChatComponent(ScreenChatMessage message, MessageScene scene) {
        super(message, scene);
    }

    @Override
    public Spannable buildSpannable() {
        // Gives createUserText the sender, the full-width colon separator, the content and two
        // colors, resolved from garvinia_hs_s41 and garvinia_hs_s38.
        return MessageSpanFactory.createUserText(message.getUser(), "：", message.content, MessageSpanFactory.getColor2(R.color.garvinia_hs_s41), MessageSpanFactory.getColor2(R.color.garvinia_hs_s38));
    }

    @Override
    public PieceList defaultStyleConfig() {
        // Only the content goes into the plain piece; the sender is left out.
        return new PieceList().addPiece(PieceFactory.createStringPiece(message.content));
    }

    @Override
    public User getUser() {
        return message.getUser();
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
