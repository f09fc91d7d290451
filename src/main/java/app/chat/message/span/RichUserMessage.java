/*
 * Renders a SocialMessage as a chat line made of the sender, a separator and the message text. Two
 * color helpers, each keyed by display mode and each replaceable by a patch, feed buildSpannable,
 * getDefaultColor and getDefaultType. The secondary color also depends on the scene given at
 * construction. newStyleConfig and defaultStyleConfig build piece lists in the same user,
 * separator, text order but differ in separator width and user piece. The card returns the
 * message's user from getUser, while isAnonymous returns true.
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
import app.live.message.SocialMessage;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import chat.message.content.MessageColorProvider;
import live.chat.color.ChatStyle;

public class RichUserMessage extends CardBase<SocialMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RichUserMessage(SocialMessage socialMessage, MessageScene scene) {
        super(socialMessage, scene);
    }


    /**
     * Unless patched, every mode yields garvinia_hs_s38; the mode argument is only seen by the
     * patch proxy.
     */
    public final int getPrimaryColor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 72002);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(R.color.garvinia_hs_s38);
    }

    /**
     * Unless patched, the color resource comes from MessageColorProvider for the card's scene, so
     * the same message can take different secondary colors in different scenes.
     */
    public final int getSecondaryColor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 71996);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72003);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // The pronoun is fetched once and passed to createNicknameColoredText along with the user,
        // a two-space separator and the text; the secondary color is passed ahead of the primary
        // one.
        String pronoun = getSelfPronoun();
        return MessageSpanFactory.createNicknameColoredText(message.user, "  ",
                message.getMessageText(),
                getSecondaryColor(MessageDisplayMode.NORMAL), getPrimaryColor(MessageDisplayMode.NORMAL),
                pronoun);
    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71994);
        if (result.isSupported) {
            return (User) result.result;
        }
        return message.user;
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71997);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getPrimaryColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71995);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        PieceList pieceList = new PieceList();
        // The decorator is built from the whole message and set before any piece is added.
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);
        // A single space separates the user piece from the text here, against two spaces in
        // buildSpannable and defaultStyleConfig.
        return pieceList.addPiece(PieceFactory.createUserPiece(message.user))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPiece(PieceFactory.createStringPiece(message.getMessageText()));
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71999);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getSecondaryColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72000);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        return new PieceList()
                .addPiece(PieceFactory.createUserPieceFull(message.user,
                        getSelfPronoun(), false, loaded))
                .addPiece(PieceFactory.createStringPiece("  "))
                .addPiece(PieceFactory.createStringPiece(message.getMessageText()));
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72001);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unless patched, every card of this type reports false.
        ChatStyle.isEnabled();
        return false;
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

}
