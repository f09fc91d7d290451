/*
 * Wraps a ProfileMessage as a chat card whose only text is the base message's describe string,
 * with no user and never anonymous.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;

import app.card.CardBase;
import app.live.message.ProfileMessage;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;

public class ProfileMessageComponent extends CardBase<ProfileMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProfileMessageComponent(ProfileMessage message) {
        super(message);
    }

    @Override
    public Spannable buildSpannable() {
        // The describe text is colored with the color getColor2 resolves for garvinia_hs_s38.
        return MessageSpanFactory.createColoredText(message.getBaseMessage().describe, MessageSpanFactory.getColor2(R.color.garvinia_hs_s38));
    }

    @Override
    public PieceList defaultStyleConfig() {
        // The piece list holds that same describe text as its single string piece.
        return new PieceList().addPiece(PieceFactory.createStringPiece(message.getBaseMessage().describe));
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
