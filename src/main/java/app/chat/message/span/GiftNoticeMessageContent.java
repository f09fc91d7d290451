/*
 * Variant of the gift message card that treats its text as highlighted and builds piece lists
 * instead of spannables. getDefaultColor and getDefaultType pass the highlight flag to the
 * inherited color methods, while newStyleConfig and defaultStyleConfig assemble a user piece, a
 * spacer and the message content. Every method first calls PatchProxy.proxy and returns its result
 * when isSupported is set.
 */
package app.chat.message.span;

import app.card.MessageDisplayMode;
import app.live.message.ChatMessage6;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Inherits buildSpannable, openUserProfile and the anonymity rules by kind from
 * GiftMessageContent.
 */
public class GiftNoticeMessageContent extends GiftMessageContent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiftNoticeMessageContent(ChatMessage6 message, MessageScene scene) {
        super(message, scene);
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71940);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Passing true for highlight selects the dark content color resource as the nickname
        // color.
        return getNickColorFor(MessageDisplayMode.DISPLAY_TEXT, true, false);
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71939);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The span decorator built from the message is set on the list before the pieces are
        // added, so it applies to the whole line; the spacer here is a single space.
        PieceList list = new PieceList();
        list.spanDecorator = MessageTextHelper.buildTextStyle(message);
        return list.addPiece(PieceFactory.createUserPiece(message.user)).addPiece(PieceFactory.createStringPiece(" ")).addPiece(PieceFactory.createStringPiece(message.getContent()));
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71941);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getContentColorFor(MessageDisplayMode.DISPLAY_TEXT, true, false);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71942);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The default layout uses a named user piece with the self pronoun and a two-space spacer,
        // matching the spacing of the kind 1 spannable in the parent class.
        return new PieceList().addPiece(PieceFactory.createNamedUserPiece(getUser(), getSelfPronoun())).addPiece(PieceFactory.createStringPiece("  ")).addPiece(PieceFactory.createStringPiece(message.getContent()));
    }
}
