/*
 * Renders a ChatMessage4 as a chat card: the sender's name, a space, then a message text.
 * buildSpannable picks the text and a display mode from the scene. The ANCHOR_MESSAGE_FILTER scene
 * shows a fixed doodle-gift string in MESSAGE_FILTER mode, and every other scene shows the
 * message's display text in NORMAL mode. The mode then picks the text color. newStyleConfig and
 * defaultStyleConfig build piece lists of the same name-space-text shape, and most methods first
 * let a Robust patch answer.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.live.text2.TextPieceHelper;
import app.card.MessageDisplayMode;
import chat.message.content.MessageColorProvider;
import app.common.util.ScreenUtils2;
import live.chat.color.ChatStyle;
import live.chat.color.MessageColors;
import app.live.message.ChatMessage4;
import app.live.room.callback.MessageScene;
import app.live.room.chat.ImageWrapper;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;

public class MessageFilterComponent extends CardBase<ChatMessage4> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageFilterComponent(ChatMessage4 chatMessage4, MessageScene messageScene) {
        super(chatMessage4, messageScene, 0);
    }

    /**
     * MESSAGE_FILTER mode uses the scene's special color from MessageColors; any other mode,
     * including NORMAL and DISPLAY_TEXT, uses the fixed garvinia_hs_s40_ppx resource.
     */
    public final int resolveTextColor(MessageDisplayMode messageDisplayMode) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{messageDisplayMode}, this, changeQuickRedirect, false, 71873);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        ChatStyle.isEnabled();
        return messageDisplayMode == MessageDisplayMode.MESSAGE_FILTER ? MessageColors.INSTANCE.getSpecialColor(this.scene) : MessageSpanFactory.getColor2(R.color.garvinia_hs_s40_ppx);
    }

    /**
     * Name color is the scene's secondary color from MessageColorProvider.
     */
    public final int resolveNameColor(MessageDisplayMode messageDisplayMode) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{messageDisplayMode}, this, changeQuickRedirect, false, 71867);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        if (ChatStyle.isEnabled()) {
            return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(this.scene));
        }
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(this.scene));
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71874);
        if (patch.isSupported) {
            return (Spannable) patch.result;
        }
        String str;
        // NORMAL is kept for every scene except ANCHOR_MESSAGE_FILTER, which switches to
        // MESSAGE_FILTER; so in that scene the text uses the special color, and elsewhere the
        // fixed resource color.
        MessageDisplayMode messageDisplayMode = MessageDisplayMode.NORMAL;
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            str = ScreenUtils2.getString(R.string.garvinia_message_filter_doodle_gift_msg);
            messageDisplayMode = MessageDisplayMode.MESSAGE_FILTER;
        } else {
            // Other scenes show the base message's display text, resolved to a string by
            // TextPieceHelper.
            str = TextPieceHelper.resolveMessageText(((ChatMessage4) this.message).getBaseMessage().displayText);
        }
        // Name and text are joined by one space, and getSelfPronoun() is passed along with the
        // user.
        return MessageSpanFactory.createUserTextWithName(((ChatMessage4) this.message).user, " ", str, resolveNameColor(messageDisplayMode), resolveTextColor(messageDisplayMode), getSelfPronoun());
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71868);
        // DISPLAY_TEXT is not MESSAGE_FILTER, so without a patch the default color is the fixed
        // resource color.
        return patch.isSupported ? ((Integer) patch.result).intValue() : resolveTextColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71866);
        if (patch.isSupported) {
            return (PieceList) patch.result;
        }
        PieceList pieceList = new PieceList();
        // The span decorator comes from MessageTextHelper.buildTextStyle on this message.
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(this.message);
        // Unlike defaultStyleConfig, the text piece here is the fixed doodle-gift string for every
        // scene, not the message's display text.
        return pieceList.addPiece(PieceFactory.createUserPiece(((ChatMessage4) this.message).user)).addPiece(PieceFactory.createStringPiece(" ")).addPiece(PieceFactory.createStringPiece(ScreenUtils2.getString(R.string.garvinia_message_filter_doodle_gift_msg)));
    }

    @Override
    public ImageModel getIcon() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71865);
        if (patch.isSupported) {
            return (ImageModel) patch.result;
        }
        // The icon comes from iconWrapper, and its stub is set to " * " on the message's own
        // ImageModel; null comes back when there is no wrapper or no image.
        ImageWrapper imageWrapper = ((ChatMessage4) this.message).iconWrapper;
        ImageModel imageModel = imageWrapper != null ? imageWrapper.image : null;
        if (imageModel != null) {
            imageModel.setIconStub(" * ");
        }
        return imageModel;
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71870);
        // getDefaultType returns a color: the name color in DISPLAY_TEXT mode.
        return patch.isSupported ? ((Integer) patch.result).intValue() : resolveNameColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71871);
        if (patch.isSupported) {
            return (PieceList) patch.result;
        }
        // Named user piece with the self pronoun, a space, then the resolved display text.
        return new PieceList().addPiece(PieceFactory.createNamedUserPiece(((ChatMessage4) this.message).user, getSelfPronoun())).addPiece(PieceFactory.createStringPiece(" ")).addPiece(PieceFactory.createStringPiece(TextPieceHelper.resolveMessageText(((ChatMessage4) this.message).getBaseMessage().displayText)));
    }

    @Override
    public User getUser() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71864);
        return patch.isSupported ? (User) patch.result : ((ChatMessage4) this.message).user;
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71872);
        if (patch.isSupported) {
            return ((Boolean) patch.result).booleanValue();
        }
        // Without a patch, isSelf returns false for every message.
        ChatStyle.isEnabled();
        return false;
    }

    /**
     * Fixed true, with no patch hook.
     */
    @Override
    public boolean isAnonymous() {
        return true;
    }
}
