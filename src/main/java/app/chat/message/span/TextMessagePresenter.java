/*
 * Renders plain chat text messages. buildSpannable colors either the text rendered from the
 * message's embedded display-text structure or, when that yields nothing, the raw content.
 * newStyleConfig prefers the piece list built by the message text helper and falls back to a
 * single content piece with the message's text style; defaultStyleConfig always uses the raw
 * content. The sender is the message's user, and the message is never anonymous.
 */
package app.chat.message.span;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.live.message.CyvaLiaMessage;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.live.text2.TextPieceHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;

public class TextMessagePresenter extends CardBase<CyvaLiaMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextMessagePresenter(CyvaLiaMessage message, MessageScene scene) {
        super(message, scene);
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71880);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // text color for the normal display mode
        PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{MessageDisplayMode.NORMAL}, this,
                changeQuickRedirect, false, 71879);
        // A second patch check, separate from the one above, can override just the color. Without
        // it, the fixed resource color is used.
        int color;
        if (colorResult.isSupported) {
            color = (Integer) colorResult.result;
        } else {
            ChatStyle.isEnabled();
            color = MessageSpanFactory.getColor2(R.color.garvinia_hs_s38);
        }
        Spannable extra = null;
        // Display text is rendered only when both the base message and its display text are
        // present; extra stays null otherwise.
        if (message.baseMessage != null && message.baseMessage.displayText != null) {
            extra = TextPieceHelper.buildMessageText(message.baseMessage.displayText, createStyleParams())
                    .text;
        }
        // TextUtils.isEmpty treats null and "" alike, so missing or empty rendered text falls back
        // to message.content. The result keeps only the string, not the rendered spans.
        if (!TextUtils.isEmpty(extra)) {
            return MessageSpanFactory.createColoredText(extra.toString(), color);
        } else {
            return MessageSpanFactory.createColoredText(message.content, color);
        }
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71875);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // A null result from the helper means no structured text is available, so the plain
        // fallback below is built.
        PieceList pieceList = MessageTextHelper.buildMessageText(message);
        if (pieceList == null) {
            PieceList newPieceList = new PieceList();
            // The decorator is attached before the content piece is added, matching the gift
            // presenter's order.
            newPieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);
            pieceList = newPieceList.addPiece(PieceFactory.createStringPiece(message.content));
        }
        return pieceList;
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71877);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // Ignores display text and styling and uses the raw content only.
        return new PieceList().addPiece(PieceFactory.createStringPiece(message.content));
    }

    @Override
    public User getUser() {
        return message.user;
    }

    @Override
    public boolean isAnonymous() {
        // Text messages always expose their sender.
        return false;
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71878);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ChatStyle.isEnabled();
        // Text messages are never marked as the viewer's own unless a patch overrides this.
        return false;
    }
}
