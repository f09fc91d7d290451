/*
 * Builds a chat card from a ChatMessage3 whose text is chosen by the highlighted flag.
 * buildSpannable colors that text with a color looked up for the NORMAL display mode.
 * defaultStyleConfig wraps the same text as a single string piece. The flag is final, so both
 * methods read the same text variant for the card's whole lifetime.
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
import app.live.message.ChatMessage3;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;

/**
 * Chat card for a ChatMessage3 whose displayed text depends on the highlighted flag fixed at
 * construction.
 */
public class FlaggedTextMessage extends CardBase<ChatMessage3> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean highlighted;

    public FlaggedTextMessage(ChatMessage3 baseMessage, boolean highlighted) {
        super(baseMessage);
        this.highlighted = highlighted;
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71848);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // The text is read before the color lookup, and it is never read if the outer patch
        // handles the call.
        String messageText = message.getMessageText(highlighted);
        // the color lookup for the display mode has its own patch hook
        PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{MessageDisplayMode.NORMAL}, this,
                changeQuickRedirect, false, 71847);
        int color;
        if (colorResult.isSupported) {
            color = (Integer) colorResult.result;
        } else {
            // The isEnabled() result is ignored; the fallback color is always garvinia_hs_s38.
            ChatStyle.isEnabled();
            color = MessageSpanFactory.getColor2(R.color.garvinia_hs_s38);
        }
        // Combines the chosen text variant with the resolved color, whether it came from the patch
        // result or the fallback, into the returned spannable.
        return MessageSpanFactory.createColoredText(messageText, color);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71846);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // Unlike buildSpannable, no color is applied here; the piece list carries only the text.
        return new PieceList().addPiece(PieceFactory.createStringPiece(message.getMessageText(highlighted)));
    }

    @Override
    public User getUser() {
        // Returns null with no patch hook, so no user is ever attached unless a caller supplies
        // one elsewhere.
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
