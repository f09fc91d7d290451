/*
 * Renders a gift message in two forms: a compact filter line with the gift name and combo count in
 * the anchor filter scene, and a normal line with the sender and the describe text with the
 * sender's nickname prefix removed. The same prefix stripping feeds the text piece in
 * defaultStyleConfig, while newStyleConfig builds the line from user, icon and gift pieces
 * instead. Gift lookups by id go through the gift service from the service locator, both for the
 * filter text and for loading the gift bitmap. The color helpers only check whether the mode is
 * message filter.
 */
package app.chat.message.span;

import android.text.Spannable;
import android.text.TextUtils;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import chat.message.content.MessageColorProvider;
import app.common.util.CollectionUtils2;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.gift.message2.GiftInfo;
import live.chat.color.ChatStyle;
import live.chat.color.MessageColors;
import app.live.message.GiftMessage;
import app.live.room.callback.MessageScene;
import app.logging.LogUtils;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class GiftTextMessageContent extends CardBase<GiftMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiftTextMessageContent(GiftMessage message, MessageScene scene) {
        super(message, scene, 0);
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71915);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        if (scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            IGiftService service = ServiceLocator.getService(IGiftService.class);
            // The gift is looked up even for game and free-cell gift types, whose filter text does
            // not use it.
            GiftInfo giftInfo = service.findGiftById(message.giftId);

            final String filterText;
            // Message type decides the filter text before the gift lookup does; a known gift
            // "Rose" with combo count 5 gives "Rose . x5", and an unknown gift of any other type
            // gives an empty text.
            if (message.getMessageType() == MessageType.GAME_GIFT_MESSAGE) {
                filterText = ScreenUtils2.getString(R.string.garvinia_message_filter_game_gift_msg) + " . ";
            } else if (message.getMessageType() == MessageType.FREE_CELL_GIFT_MESSAGE) {
                filterText = ScreenUtils2.getString(R.string.garvinia_message_filter_free_cell_gift_msg);
            } else if (null != giftInfo) {
                filterText = giftInfo.giftName + " . x" + message.comboCount;
            } else {
                filterText = "";
            }

            // The wider " *  " spacer is used only when the message carries an image with at least
            // one URL, matching the " * " stub that getIcon sets on the icon.
            String space = message.getImage() != null && !CollectionUtils2.isListEmpty(message.getImage().getUrls()) ? " *  " : " ";

            return MessageSpanFactory.createUserText(message.user, space, filterText,
                    getContentColor(MessageDisplayMode.MESSAGE_FILTER),
                    getNickColor(MessageDisplayMode.MESSAGE_FILTER));
        }

        // contentTxt stays null unless the describe text starts with the nickname and a colon.
        String contentTxt = null;
        // With nickname "Ann" and describe "Ann:sent a Rose", the substring after the colon is
        // "sent a Rose". A null user, nickname or describe throws inside the try and is logged, so
        // the fallback below applies.
        try {
            String userNickName = message.user.getNickName();
            String txtWithoutBase = message.getBaseMessage().describe;
            if (txtWithoutBase.startsWith(userNickName + ":")) {
                contentTxt = txtWithoutBase.substring(userNickName.length() + 1);
            }
        } catch (Exception e) {
            LogUtils.errorThrowable("GiftTextMessage", e);
        }

        // An empty remainder, as for describe "Ann:", and any failed strip both fall back to the
        // full describe text.
        if (TextUtils.isEmpty(contentTxt)) {
            contentTxt = message.getBaseMessage().describe;
        }

        String pronoun = getSelfPronoun();
        return MessageSpanFactory.createUserTextWithName(message.user, " ",
                contentTxt,
                getContentColor(MessageDisplayMode.NORMAL),
                getNickColor(MessageDisplayMode.NORMAL), pronoun);
    }

    /**
     * In filter mode the nickname takes the scene's special color; every other mode uses one fixed
     * color resource.
     */
    public final int getNickColor(MessageDisplayMode displayMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayMode}, this, changeQuickRedirect, false, 71905);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        if (displayMode == MessageDisplayMode.MESSAGE_FILTER) {
            return MessageColors.INSTANCE.getSpecialColor(scene);
        }
        return MessageSpanFactory.getColor2(R.color.garvinia_hs_s40_ppx);
    }

    public final int getContentColor(MessageDisplayMode displayMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{displayMode}, this, changeQuickRedirect, false, 71902);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        // Both branches return the scene's secondary color, so the mode does not change the
        // result.
        if (displayMode == MessageDisplayMode.MESSAGE_FILTER) {
            return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
        }
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
    }

    @Override
    public ImageModel getIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71900);
        if (result.isSupported) {
            return (ImageModel) result.result;
        }
        // The image is changed in place: every call sets its icon stub to " * ", and a null image
        // is returned as null.
        ImageModel icon = message.getImage();
        if (icon != null) {
            icon.setIconStub(" * ");
        }
        return icon;
    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71909);
        if (result.isSupported) {
            return (User) result.result;
        }
        return message.user;
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71904);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ChatStyle.isEnabled();
        return false;
    }

    /**
     * Every card of this type reports itself as anonymous, without asking the patch proxy.
     */
    @Override
    public boolean isAnonymous() {
        return true;
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71910);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Default color and default type value are the nickname and content colors in display-text
        // mode.
        return getNickColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71912);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getContentColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71913);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The default style is the full user piece with pronoun and load state, a space, then the
        // stripped text from getText.
        return new PieceList().addPiece(
                PieceFactory.createUserPieceFull(message.user, getSelfPronoun(), false, loaded))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPiece(PieceFactory.createStringPiece(getText()));
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71901);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The new style takes its span decorator from the message and lays out the user piece,
        // icon pieces, a space and the gift pieces for the message's type, gift id and combo
        // count.
        PieceList list = new PieceList();
        list.spanDecorator = MessageTextHelper.buildTextStyle(message);
        return list.addPiece(PieceFactory.createUserPiece(message.user))
                .addPieces(MessageTextHelper.buildImagePieces(getIcon()))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPieces(MessageTextHelper.buildGiftPieces(message.getMessageType(),
                        message.giftId, message.comboCount));
    }

    private String getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71906);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same stripping as in buildSpannable, but starting from an empty string;
        // TextUtils.isEmpty treats null and empty alike, so both give the same text.
        String contentTxt = "";
        try {
            String userNickName = message.user.getNickName();
            String txtWithoutBase = message.getBaseMessage().describe;
            if (txtWithoutBase.startsWith(userNickName + ":")) {
                contentTxt = txtWithoutBase.substring(userNickName.length() + 1);
            }
        } catch (Exception e) {
            LogUtils.errorThrowable("GiftTextMessage", e);
        }

        if (TextUtils.isEmpty(contentTxt)) {
            contentTxt = message.getBaseMessage().describe;
        }
        return contentTxt;
    }

    /** Loads the sent gift's icon (none for an unknown gift id); the pinned list puts it after " . ". */
    public void loadGiftBitmap(BitmapCallback callback) {
        // When the gift id is unknown, loadBitmap is not called, so this method hands nothing to
        // the callback.
        GiftInfo giftInfo = ServiceLocator.getService(IGiftService.class).findGiftById(message.giftId);
        if (giftInfo != null) {
            loadBitmap(giftInfo.giftImage, callback);
        }
    }
}
