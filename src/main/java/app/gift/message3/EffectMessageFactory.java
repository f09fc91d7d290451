/*
 * Builds EffectMessage objects that carry an effect's id, resource path, sender and description,
 * and builds gift messages for local insertion after a send. createEffectMessage picks one of
 * three builders by the wrapped message's type. Each builder reads a file path from the "effects"
 * assets manager and copies fields from the source message or from the GiftManager gift record.
 * applyMp4Asset and applyGiftEffect both change an existing EffectMessage's resource and share its
 * assetRetryCount, so at most one such call per message gets past the retry check. Every method
 * first offers its arguments to PatchProxy and returns the proxied result when it reports
 * isSupported.
 */
package app.gift.message3;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.R;
import app.stats.I18nCenter;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.assets.AssetsManagerRegistry;
import app.core.ServiceLocator;
import app.stats.LogCollector;
import app.live.text2.TextPieceHelper;
import app.text.parse.ParseConfig;
import app.live.room.chat.BaseMessage;
import app.live.room.chat.TextPiece;
import app.live.message.AssetEffectMessage;
import app.live.message.LinkMessageBase;
import app.live.message.ReplyMessage;
import app.common.util.ScreenUtils2;
import live.search.params.LayerVisibilityUtil;
import app.gift.message2.EffectMessagePatchHolder;
import app.gift.message2.GiftActionResult;
import app.gift.message2.GiftInfo;
import app.gift.message2.GiftMessage;

import java.util.List;
import java.util.Map;

public class EffectMessageFactory {

    /**
     * Shared by every method's PatchProxy.proxy call; a method's own body runs only when that
     * call's result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when the wrapped message is neither checked type and has no group message.
     * myself is used only by the gift branch, where it decides whether the recipient is named.
     */
    public static EffectMessage createEffectMessage(live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage giftMessage, User myself) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{giftMessage, myself}, null, changeQuickRedirect, true, 66618);
        if (proxyResult.isSupported) {
            return (EffectMessage) proxyResult.result;
        }
        // The message type decides which source the wrapper is read from; app.live.message.GiftMessage is
        // checked first, so it wins over the other branches.
        LinkMessageBase message = giftMessage.message;
        if (message instanceof app.live.message.GiftMessage) {
            return createFromGiftMessageWithSender(giftMessage.getGroupGiftInfo(), myself);
        } else if (message instanceof ReplyMessage) {
            return createFromGiftMessage(giftMessage.getPrivateGiftInfo());
        } else if (giftMessage.getGroupMessage() != null) {
            // Reached only when the message is of neither type above, so the group asset message
            // serves as the fallback source.
            return createFromGiftModel(giftMessage.getGroupMessage());
        }
        return null;
    }

    public static EffectMessage createFromGiftModel(AssetEffectMessage msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 66612);
        if (proxyResult.isSupported) {
            return (EffectMessage) proxyResult.result;
        }
        // A zero assetId yields null instead of a path lookup.
        if (msg == null || msg.assetId == 0) {
            return null;
        }

        String url = AssetsManagerRegistry.getManager("effects").getFilePath(msg.assetId);
        EffectMessage message = new EffectMessage();
        message.msgId = msg.getMessageId();
        // mixResponse is built from the message's images and texts; diamondCount, giftId and user
        // keep the EffectMessage defaults in this path.
        message.mixResponse = EffectMessagePatchHolder.createAssetEffectMessageInfo(msg.images, msg.texts);
        message.effectId = msg.assetId;
        message.resourcePath = url;
        return message;
    }

    public static EffectMessage createFromGiftMessage(ReplyMessage replyMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{replyMessage}, null, changeQuickRedirect, true, 66623);
        if (proxyResult.isSupported) {
            return (EffectMessage) proxyResult.result;
        }
        if (replyMessage == null || replyMessage.getMessageId() == 0) {
            return null;
        }

        String url = AssetsManagerRegistry.getManager("effects").getFilePath(replyMessage.assetId);
        // The text of the spannable built below becomes the gift description.
        Spannable spannable = new SpannableString("");
        
        if (replyMessage.text != null) {
            // The translation for text.key is preferred, and translate is called twice: once to
            // test it and once to use it. With a null key, or a null or empty translation, the
            // default pattern is used instead.
            String text = replyMessage.text.key != null
                    && !TextUtils.isEmpty(I18nCenter.getInstance().translate(
                    replyMessage.text.key)) ? I18nCenter.getInstance().translate(
                    replyMessage.text.key) : replyMessage.text.getDefaultPattern();
            // A tagged key and text pair goes to LogCollector only when the default pattern is
            // empty but text was found, which means the text came from the translation alone.
            if (TextUtils.isEmpty(replyMessage.text.getDefaultPattern())
                    && !TextUtils.isEmpty(text)) {
                LogCollector.getInstance()
                        .addTaggedPair(replyMessage.text.key, text, "giftmodelconstructhelper");
            }
            // Starts from the default color config and overrides only the highlight color before
            // the text is parsed against replyMessage.text.
            ParseConfig config = TextPieceHelper.createDefaultColorConfig();
            config.highlightColor = ScreenUtils2.getColor3(
                    R.color.garvinia_text_message_height_color);
            spannable = TextPieceHelper
                    .buildText(text, replyMessage.text, config).text;
        }

        EffectMessage message = new EffectMessage();
        message.msgId = replyMessage.getMessageId();
        // giftDesc stays empty when replyMessage.text is null, because spannable keeps its initial
        // empty SpannableString.
        message.giftDesc = spannable.toString();
        message.effectId = replyMessage.assetId;
        message.resourcePath = url;
        // Combo is always requested for reply-based effects, while the gift branch copies
        // intendToComboOn from its message.
        message.intendToComboOn = true;
        message.user = replyMessage.user;
        message.logId = replyMessage.logId;
        return message;
    }

    public static EffectMessage createFromGiftMessageWithSender(app.live.message.GiftMessage groupGiftInfo, User
            myself) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupGiftInfo, myself}, null, changeQuickRedirect, true, 66620);
        if (proxyResult.isSupported) {
            return (EffectMessage) proxyResult.result;
        }
        // Null is returned for a missing message, a zero id or no sender; the sender becomes
        // message.user below.
        if (groupGiftInfo == null || groupGiftInfo.getMessageId() == 0 || groupGiftInfo.user == null) {
            return null;
        }

        // The gift record supplies the effect id, price, type and plain description, and an
        // unknown giftId yields null.
        GiftInfo giftInfo = GiftManager.inst().findGiftById(groupGiftInfo.giftId);
        if (giftInfo == null) {
            return null;
        }
        String url = AssetsManagerRegistry.getManager("effects").getFilePath(giftInfo.primaryEffectId);
        String describe;
        // The plain description is used when there is no recipient, the recipient id is not
        // positive, or the recipient is myself; otherwise the send-to string is formatted with the
        // nickname, or an empty name if it is null. Example: toUser id 42 with myself id 42 gives
        // giftInfo.describe.
        if (groupGiftInfo.toUser == null ||
                groupGiftInfo.toUser.getId() <= 0 ||
                (myself != null && groupGiftInfo.toUser.getId() == myself.getId())) {
            describe = giftInfo.describe;
        } else {
            describe = ScreenUtils2.getResources2().getString(R.string.garvinia_gift_send_to,
                    groupGiftInfo.toUser.getNickName() == null ? "" :
                    groupGiftInfo.toUser.getNickName());
        }

        EffectMessage message = new EffectMessage();
        message.msgId = groupGiftInfo.getMessageId();
        message.effectId = giftInfo.primaryEffectId;
        message.diamondCount = giftInfo.diamondCount;
        message.resourcePath = url;
        boolean intent = groupGiftInfo.intendToComboOn;
        message.intendToComboOn = intent;
        User groupGiftInfoUser = groupGiftInfo.user;
        message.user = groupGiftInfoUser;
        message.giftDesc = describe;
        boolean isCustomGift = groupGiftInfo.customGift;
        message.customGift = isCustomGift;
        message.giftId = giftInfo.giftId;
        message.logId = groupGiftInfo.logId;
        // Tests the bit of value 4 in flags: flags 6 (binary 110) sets vipComment true, flags 3
        // (binary 011) sets it false.
        message.vipComment = (groupGiftInfo.flags & 4) != 0;
        // Unlike createFromGiftModel, mixResponse is built from the message's own mixResponse
        // rather than from images and texts.
        message.mixResponse = EffectMessagePatchHolder.createAssetEffectMessageInfo(groupGiftInfo.mixResponse);
        message.giftType = giftInfo.giftType;
        message.giftActionExtra = groupGiftInfo.giftActionExtra;
        message.typeGiftExtra = groupGiftInfo.typeGiftExtra;
        return message;
    }
    

    /**
     * result must not be null, as its fields are read without a check. The user is the first
     * display-text piece whose user is the current user, else roomOwner, else the current user
     * from IUserService.
     */
    public static app.live.message.GiftMessage createLocalInsertMessage(long messageId, GiftActionResult result,
                                              User toUser, User roomOwner) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageId, result, toUser, roomOwner}, null, changeQuickRedirect, true, 66621);
        if (proxyResult.isSupported) {
            return (app.live.message.GiftMessage) proxyResult.result;
        }
        app.live.message.GiftMessage message = new app.live.message.GiftMessage();
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.messageId = messageId;
        // The base message copies time, describe and displayText from the result and is always
        // marked showMsg.
        baseMessage.createTime = result.createTime;
        baseMessage.showMsg = true;
        baseMessage.describe = result.describe;
        baseMessage.displayText = result.displayText;
        message.setBaseMessage(baseMessage);
        User newUser = null;
        if (result.displayText != null) {
            if (!CollectionUtils.isEmpty(result.displayText.pieces)) {
                for (TextPiece piece : result.displayText.pieces) {
                    if (piece.userValue == null) {
                        continue;
                    }
                    if (piece.userValue.user == null) {
                        continue;
                    }
                    // The current user id is fetched again for each candidate piece; pieces
                    // without a userValue or user are skipped, and the loop stops at the first
                    // match.
                    if (isSameUser(piece.userValue.user, ServiceLocator.getService(IUserService.class).user().getCurrentUserId())) {
                        newUser = piece.userValue.user;
                        break;
                    }
                }
            }
        }
        if (newUser != null) {
            message.user = newUser;
        } else if (roomOwner != null) {
            message.user = roomOwner;
        } else {
            message.user = User.from(ServiceLocator.getService(IUserService.class).user().getCurrentUser());
        }
        // Only the first entry of result.gifts supplies tray text and tray info; a null or empty
        // list leaves them unset.
        if (result.gifts != null && !result.gifts.isEmpty()) {
            List<GiftMessage> msgs = result.gifts;
            GiftMessage msg = msgs.get(0);
            message.trayDisplayText = msg.trayDisplayText;
            message.trayInfo = msg.trayInfo;
        }
        message.trayExtra = result.trayExtra;
        message.giftCount = result.giftCount;
        message.comboCount = result.comboCount;
        message.giftId = result.giftId;
        message.toUser = toUser;
        message.luckyMoneyFansGroupId = result.luckyMoneyFansGroupId;
        message.hasRecommendFollow = result.hasRecommendFollow;
        message.hasRecommendJoinFansGroup = result.hasRecommendJoinFansGroup;
        // localComboOn is always true for messages built here.
        message.localComboOn = true;
        message.isLocalInsertMsg = true;//本地插入消息
        message.logId = result.logId;
        if (result.gifts != null && !result.gifts.isEmpty()) {
            // mixResponse likewise comes only from the first gift's assetEffectMixInfo.
            message.mixResponse = result.gifts.get(0).assetEffectMixInfo;
        }
        return message;
    }

    /**
     * The total passed on is giftCount times comboCount, e.g. 3 gifts in a combo of 5 gives 15.
     * diamondCount stays 0 when GiftManager has no record for the gift, and giftInfo is passed on
     * even when it is null.
     */
    public static LayerVisibilityUtil createGiftWrapper(GiftActionResult result, int comboCount, int giftCount) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, comboCount, giftCount}, null, changeQuickRedirect, true, 66616);
        if (proxyResult.isSupported) {
            return (LayerVisibilityUtil) proxyResult.result;
        }
        GiftInfo giftInfo = GiftManager.inst().findGiftById(result.giftId);
        int diamondCount = 0;
        if (giftInfo != null) {
            diamondCount = giftInfo.diamondCount;
        }
        return new LayerVisibilityUtil(
                result.giftId,
                giftInfo,
                result.sendType,
                result.sendTime,
                0,
                giftCount,
                giftCount * comboCount,
                comboCount,
                diamondCount);
    }

    /**
     * user1 must not be null, as getId is called on it directly.
     */
    public static boolean isSameUser(User user1, long user2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{user1, user2}, null, changeQuickRedirect, true, 66617);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return user1.getId() == user2;
    }

    /**
     * Swaps in the asset mapped to this gift id, as a string key, in the NEW_STICKER_MP4_ASSET_IDS
     * setting. assetRetryCount is raised before any other check, so once it is nonzero every later
     * call returns false, including calls to applyGiftEffect.
     */
    public static boolean applyMp4Asset(EffectMessage mMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mMessage}, null, changeQuickRedirect, true, 66613);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (mMessage.assetRetryCount == 0) {
            ++mMessage.assetRetryCount;
        } else {
            return false;
        }

        GiftInfo giftInfo = GiftManager.inst().findGiftById(mMessage.giftId);
        Map<String, Double> map = LiveSettingKeys.NEW_STICKER_MP4_ASSET_IDS.getValue();

        if (giftInfo == null || map == null) {
            return false;
        }

        Double assetIdValue = map.get(String.valueOf(mMessage.giftId));
        if (assetIdValue == null) {
            return false;
        }
        // The setting stores ids as Double; a mapped 0 counts as no asset, and other values are
        // truncated to long, e.g. 12345.0 becomes 12345.
        double originalAssetId = assetIdValue;

        if (originalAssetId == 0) {
            return false;
        }

        String newAssetUrl = AssetsManagerRegistry.getManager("effects").getFilePath(new Double(originalAssetId).longValue());

        // An empty path leaves effectId and resourcePath unchanged and returns false, though the
        // retry count has already been used.
        if (TextUtils.isEmpty(newAssetUrl)) {
            return false;
        }

        mMessage.effectId = new Double(originalAssetId).longValue();
        mMessage.resourcePath = newAssetUrl;
        mMessage.intendToComboOn = true;
        return true;
    }
    
    /**
     * Points the message back at the gift record's primaryEffectId. It runs only while
     * assetRetryCount is 0, the same count applyMp4Asset raises, so whichever of the two is called
     * first uses it up even if it then fails.
     */
    public static boolean applyGiftEffect(EffectMessage em) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{em}, null, changeQuickRedirect, true, 66611);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (em.assetRetryCount == 0) {
            ++em.assetRetryCount;
        } else {
            return false;
        }
        GiftInfo giftInfo = GiftManager.inst().findGiftById(em.giftId);
        if (giftInfo == null) {
            return false;
        }
        
        String newAssetUrl = AssetsManagerRegistry.getManager("effects").getFilePath(giftInfo.primaryEffectId);
        if (TextUtils.isEmpty(newAssetUrl)) {
            return false;
        }
        
        em.effectId = giftInfo.primaryEffectId;
        em.resourcePath = newAssetUrl;
        em.intendToComboOn = true;
        return true;
    }
}
