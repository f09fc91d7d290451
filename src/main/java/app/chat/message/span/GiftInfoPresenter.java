/*
 * Renders a gift-sending chat message (an EmojiMessage carrying a user, gift id, count, icon and
 * description) as styled text for a chat card. buildSpannable takes one of two paths by scene. In
 * the anchor message filter scene it looks up the gift through IGiftService to build a
 * name-and-count label. In any other scene it shows the message's own description after the user
 * name and pronoun. The two color getters feed both paths, and newStyleConfig and
 * defaultStyleConfig build the same message as PieceList pieces instead of a Spannable. The
 * constructor, isAnonymous and applyGiftBitmap run directly; every other method first offers its
 * call to PatchProxy.proxy and returns the proxied result when it is supported.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.common.util.CollectionUtils2;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.gift.message2.GiftInfo;
import app.live.message.EmojiMessage;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import chat.message.content.MessageColorProvider;
import live.chat.color.ChatStyle;
import live.chat.color.MessageColors;

/**
 * 房间礼物赠送消息
 */
public class GiftInfoPresenter extends CardBase<EmojiMessage> {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call; each method passes its
     * own distinct number alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes 0 as the third CardBase argument; the methods below read message and scene through
     * the inherited fields.
     */
    public GiftInfoPresenter(EmojiMessage message, MessageScene scene) {
        super(message, scene, 0);
    }

    /**
     * Filter mode takes the scene-specific special color from MessageColors; every other mode,
     * including NORMAL and DISPLAY_TEXT, resolves a fixed color resource through
     * MessageSpanFactory.getColor2.
     */
    public final int getTitleColor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 71891);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        if (mode == MessageDisplayMode.MESSAGE_FILTER) {
            return MessageColors.INSTANCE.getSpecialColor(scene);
        } else {
            return MessageSpanFactory.getColor2(R.color.garvinia_hs_s40_ppx);
        }
    }

    /**
     * Resolves the secondary color for the current scene from MessageColorProvider through
     * MessageSpanFactory.getColor2.
     */
    public final int getContentColor(MessageDisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 71888);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        if (mode == MessageDisplayMode.MESSAGE_FILTER) {
            return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
        } else {
            return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
        }
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71898);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // The anchor filter scene builds its text from the gift catalog instead of the
        // description; for example, a gift named Rose with count 3 gives "Rose . x3".
        if (scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            GiftInfo giftInfo = ServiceLocator.getService(IGiftService.class).findGiftById(message.giftId);
            // An id not found in the catalog leaves the label empty, so only the user part and the
            // suffix are shown.
            String giftLabel = "";
            if (giftInfo != null) {
                giftLabel = giftInfo.giftName + " . x" + message.count;
            }
            String iconSuffix = " ";
            // The suffix becomes " *  " only when the icon has at least one URL; a null icon or an
            // empty URL list keeps the single space.
            if (message.icon != null && !CollectionUtils2.isListEmpty(message.icon.getUrls())) {
                iconSuffix = " *  ";
            }
            // The content color is passed before the title color here, and both are taken in
            // filter mode.
            return MessageSpanFactory.createUserText(message.user, iconSuffix, giftLabel, getContentColor(
                    MessageDisplayMode.MESSAGE_FILTER), getTitleColor(MessageDisplayMode.MESSAGE_FILTER));
        } else {
            // Other scenes show message.description as is, with the self pronoun from CardBase
            // beside the name, in NORMAL-mode colors.
            String text = message.description;
            String pronoun = getSelfPronoun();
            return MessageSpanFactory.createUserTextWithName(message.user, " ", text,
                    getContentColor(MessageDisplayMode.NORMAL), getTitleColor(MessageDisplayMode.NORMAL), pronoun);
        }
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71893);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // DISPLAY_TEXT mode falls to the fixed-resource branch of getTitleColor.
        return getTitleColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71887);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The decorator from MessageTextHelper styles the whole list. Pieces follow in this order:
        // user, icon image pieces, a space, then gift pieces built from message type, gift id and
        // count.
        PieceList pieceList = new PieceList();
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);
        return pieceList.addPiece(PieceFactory.createUserPiece(message.user))
                .addPieces(MessageTextHelper.buildImagePieces(getIcon()))
                .addPiece(PieceFactory.createStringPiece(" "))
                .addPieces(MessageTextHelper.buildGiftPieces(
                        message.getMessageType(), message.giftId, message.count));
    }

    @Override
    public ImageModel getIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71886);
        if (result.isSupported) {
            return (ImageModel) result.result;
        }
        // The stub is set on the message's own ImageModel object, so every holder of message.icon
        // sees it; a null icon is returned as null and reaches buildImagePieces that way.
        ImageModel imageModel = message.icon;
        if (imageModel != null) {
            imageModel.setIconStub(" * ");
        }
        return imageModel;
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71895);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the content color in DISPLAY_TEXT mode as the default type value.
        return getContentColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71896);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // Unlike newStyleConfig, this uses the full user piece with the self pronoun and the
        // inherited loaded flag, then a space and the raw description, with no icon or gift
        // pieces.
        PieceList pieceList = new PieceList().addPiece(PieceFactory.createUserPieceFull(message.user, getSelfPronoun(), false, loaded))
                .addPiece(PieceFactory.createStringPiece(" ")).addPiece(PieceFactory.createStringPiece(message.description));
        return pieceList;
    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71892);
        if (result.isSupported) {
            return (User) result.result;
        }
        return message.user;
    }

    @Override
    public boolean isSelf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71889);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Past the proxy check, isSelf returns false on every path.
        ChatStyle.isEnabled();
        return false;
    }

    @Override
    public void openUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71890).isSupported) {
            return;
        }
        // A null user posts nothing, so the event never carries a null user.
        if (getUser() == null) {
            return;
        }

        UserProfileEvent event = new UserProfileEvent(getUser());
        // Tags the profile event with this card's report type before it goes onto the shared
        // EventBus.
        event.setReportType("data_card_sendgiftinfo");
        EventBus.getInstance().post(event);
    }


    @Override
    public boolean isAnonymous() {
        // Returns true without consulting PatchProxy.
        return true;
    }

    /** Loads the gift's icon (none for an unknown gift id); the pinned list puts it after " . ". */
    public void applyGiftBitmap(BitmapCallback callback) {
        // The gift is looked up again on each call; when it is found, its giftImage goes to the
        // inherited loadBitmap with the caller's callback, and an unknown id never reaches
        // loadBitmap.
        GiftInfo giftInfo = ServiceLocator.getService(IGiftService.class).findGiftById(message.giftId);
        if (giftInfo != null) {
            loadBitmap(giftInfo.giftImage, callback);
        }
    }
}
