/*
 * Builds the chat card for a RoomEnterMessage shown as a digg line: the sender's user piece or
 * name, one space, then a digg string chosen by whether the current user owns the current room.
 * newStyleConfig and defaultStyleConfig assemble PieceList chains, while buildSpannable goes
 * through MessageSpanFactory.createUserTextWithName using colors from getTextColorFor and
 * getDefaultTextColor. Each method except isAnonymous first hands its arguments to
 * PatchProxy.proxy and returns that result when isSupported is set, running its own body only
 * otherwise.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.card.CardBase;
import app.card.MessageDisplayMode;
import chat.message.content.MessageColorProvider;
import app.core.ServiceLocator;
import app.live.message.RoomEnterMessage;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;

public class DiggMessageContent extends CardBase<RoomEnterMessage> {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiggMessageContent(RoomEnterMessage message, MessageScene scene) {
        super(message, scene);
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71854);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        PieceList list = new PieceList();
        // Only the new-style list gets a span decorator built from the message; the default-style
        // list below is returned without one.
        list.spanDecorator = MessageTextHelper.buildTextStyle(this.message);
        return list.addPiece(PieceFactory.createUserPiece(this.message.user))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPiece(PieceFactory.createStringPiece(getDiggText()));
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71859);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // Unlike newStyleConfig, the user piece here is a named piece built with getSelfPronoun,
        // so a pronoun can stand in for the nickname.
        return new PieceList()
                .addPiece(PieceFactory.createNamedUserPiece(this.message.user, getSelfPronoun()))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPiece(PieceFactory.createStringPiece(getDiggText()));
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71858);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The "type" returned here is the DISPLAY_TEXT color int from getTextColorFor.
        return getTextColorFor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71856);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultTextColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71862);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        String diggText = getDiggText();
        final String selfPronoun = getSelfPronoun();
        // The space is the prefix and the digg string is the suffix, both colored in NORMAL mode.
        // The factory returns its empty text when message.user is null, the digg string is empty,
        // or both selfPronoun and the nickname are empty.
        return MessageSpanFactory.createUserTextWithName(
                message.user, " ", diggText,
                getTextColorFor(MessageDisplayMode.NORMAL), getDefaultTextColor(MessageDisplayMode.NORMAL),
                selfPronoun
        );
    }

    public final int getDefaultTextColor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 71861);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Resolves R.color.garvinia_hs_s41 through getColor2 whatever the mode or ChatStyle
            // state.
            return ChatStyle.isEnabled() ? MessageSpanFactory.getColor2(R.color.garvinia_hs_s41) : MessageSpanFactory.getColor2(R.color.garvinia_hs_s41);
        }
    }

    public final int getTextColorFor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 71855);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // The secondary color for this card's scene is treated as a color resource id and
            // resolved to a color int by getColor2; the mode argument does not change the result.
            return ChatStyle.isEnabled()
                    ? MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene))
                    : MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
        }
    }

    public final String getDiggText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71863);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The anchor text is used only when the room, its owner and a matching id are all present;
        // a null room or owner falls to the audience text. For example, owner id 42 and current
        // user id 42 give the anchor string, and owner id 42 with current user id 7 gives the
        // audience string.
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        String text;
        if (room != null && room.getOwner() != null
                && room.getOwner().getId() == ServiceLocator.getService(IUserService.class).user().getCurrentUserId()) {
            text = ScreenUtils2.getString(R.string.garvinia_digg_anchor_text);
        } else {
            text = ScreenUtils2.getString(R.string.garvinia_digg_audience_text);
        }
        return text;
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71860);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!loaded) {
            ChatStyle.isEnabled();
        }
        // Without a proxied result this card never counts as the current user's own message.
        return false;
    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71853);
        if (result.isSupported) {
            return (User) result.result;
        } else {
            return this.message.user;
        }
    }

    @Override
    public boolean isAnonymous() {
        // Returns true without going through PatchProxy.
        return true;
    }
}
