/*
 * Turns a BaseMessage into a chat card whose only content is the describe field of the message
 * returned by getBaseMessage. buildSpannable colors that text with a color looked up for the
 * NORMAL display mode, falling back to garvinia_hs_s38. defaultStyleConfig returns the same text
 * as one uncolored string piece. No user is attached, and isAnonymous returns false.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.live.message.BaseMessage;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;

public class NoticeTextMessage extends CardBase<BaseMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoticeTextMessage(BaseMessage baseMessage) {
        super(baseMessage);
    }

    @Override
    public Spannable buildSpannable() {
        // If the patch proxy supports this call, its spannable is returned, and neither describe
        // nor the color is read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71852);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // The text is read through getBaseMessage(); a null describe here would reach both the
        // spannable and the style piece unchanged.
        String messageText = message.getBaseMessage().describe;
        // the color lookup for the display mode has its own patch hook
        PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{MessageDisplayMode.NORMAL}, this,
                changeQuickRedirect, false, 71851);
        int color;
        if (colorResult.isSupported) {
            color = (Integer) colorResult.result;
        } else {
            ChatStyle.isEnabled();
            color = MessageSpanFactory.getColor2(R.color.garvinia_hs_s38);
        }
        // The color passed here is either the inner patch result or the resource fallback, never
        // both.
        return MessageSpanFactory.createColoredText(messageText, color);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71850);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // describe is read again here rather than shared with buildSpannable, so each method sees
        // the field's value at its own call time.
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
