/*
 * Turns four kinds of live room message (gift, reply, asset effect and grouped chat) into tray
 * GiftMessage items that carry display text, sender, target, price and queue info. Every builder
 * follows the same recipient rule. If the incoming message names a recipient with a positive id
 * that differs from sendTo, that recipient replaces sendTo, and the text becomes a localized "send
 * to" string built by getString2. Only createGiftMessage can return a plain GiftMessage, and only
 * when isPrivate is true. The other paths return FlaggedMessage, which GiftMessage keys and prices
 * differently. Each method first offers the call to Robust's PatchProxy and returns the patch
 * result when one is supported.
 */
package g.a.a.a.a.n.b.p.message;

import android.content.Context;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftInfo;
import app.gift.tray.FlaggedMessage;
import app.common.util.ScreenUtils2;
import app.live.message.AssetEffectMessage;
import app.live.message.ChatMessage4;
import app.live.message.Point2;
import app.live.message.ReplyMessage;
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage;
import live.base.robust.JsonUtils;

public class GiftMessageFactory {
    /**
     * Robust patch hook; when a patch handles a call, isSupported is true and the method returns
     * the patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies combo and group counts, gift visuals, price and free flag into a tray item; the text
     * starts as the gift's own describe string.
     */
    public GiftMessage createGiftMessage(app.live.message.GiftMessage giftMessage, GiftInfo gift, User sendTo, boolean isPrivate) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{giftMessage, gift, sendTo, new Byte(isPrivate ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 65020);
        if (result.isSupported) {
            return (GiftMessage) result.result;
        }
        String text = gift.describe;
        int giftCount = giftMessage.comboCount;
        int giftFanTicketCount = giftMessage.groupCount;
        String description = null;
        // User JSON and the description are filled in only for messageType 1; other types end up
        // with empty strings.
        String userJson = giftMessage.messageType == 1 ? JsonUtils.getGson().toJson(giftMessage.user) : null;
        String description2 = giftMessage.messageType == 1 ? giftMessage.getBaseMessage().describe : null;
        if (description2 != null) {
            // Keeps the second colon-separated segment, so "a:b:c" gives "b"; with no colon, or
            // only a trailing one as in "a:" (split drops the trailing empty part), the whole
            // string is kept.
            String[] strArr = description2.split(":");
            if (strArr.length > 1) {
                description = strArr[1];
            } else {
                description = description2;
            }
        } else {
            description = description2;
        }
        // Null values become empty strings, so userJson and description are never null on the
        // result.
        if (userJson == null) {
            userJson = "";
        }
        if (description == null) {
            description = "";
        }
        // Example: sendTo has id 5 and toUser has id 7, so toUser becomes the target and the text
        // is reformatted; with id 5 or id 0 the gift's describe text stays.
        if (giftMessage.toUser != null && giftMessage.toUser.getId() > 0 && (sendTo == null || giftMessage.toUser.getId() != sendTo.getId())) {
            sendTo = giftMessage.toUser;
            text = getString2(R.string.garvinia_gift_send_to, sendTo.getNickName());
        }
        long messageId = giftMessage.getBaseMessage().messageId;
        // A groupCount of 10 gives group, while 1 or less gives normal.
        GiftMessage.GiftSendType giftSendType = giftMessage.groupCount > 1 ? GiftMessage.GiftSendType.group : GiftMessage.GiftSendType.normal;
        boolean merge = gift.cnyGift;
        // The isPrivate parameter only chooses the class here; a FlaggedMessage item is keyed by
        // receive time and priced as a single gift.
        GiftMessage giftMessage2 = isPrivate ? new GiftMessage(messageId, giftMessage.giftId) : new FlaggedMessage(messageId, giftMessage.giftId, true);
        giftMessage2.userJson = userJson;
        giftMessage2.description = description;
        // This flag comes from messageType 1, not from the isPrivate parameter.
        giftMessage2.isPrivate = giftMessage.messageType == 1;
        // getTotalCount multiplies these two values, so comboCount 3 with groupCount 10 counts as
        // 30.
        giftMessage2.totalCount = giftCount;
        giftMessage2.multiplier = giftFanTicketCount;
        giftMessage2.sequence = giftMessage.getBaseMessage().groupId;
        giftMessage2.image = gift.giftImage;
        giftMessage2.text = text;
        giftMessage2.user2 = giftMessage.user;
        giftMessage2.targetUser = sendTo;
        // Holds the diamond price of one gift, not a quantity.
        giftMessage2.count = gift.diamondCount;
        giftMessage2.sendType = giftSendType;
        giftMessage2.extras = gift.specialEffects;
        giftMessage2.message = giftMessage;
        giftMessage2.isMerged = merge;
        giftMessage2.sourceMessage = giftMessage.getBaseMessage().displayText;
        // A nonzero freeCell marks the item free, which makes isImmediate true and skips price
        // ordering in compareTo.
        giftMessage2.isFree = giftMessage.freeCell != 0;
        giftMessage2.cachedStatus = giftMessage.getPriorityInfo();
        giftMessage2.gift = gift;
        return giftMessage2;
    }

    /**
     * Wraps a reply message as a FlaggedMessage with normal send type; the text defaults to the
     * reply's describe string.
     */
    public GiftMessage createSimpleMessage(ReplyMessage replyMessage, User sendTo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{replyMessage, sendTo}, this, changeQuickRedirect, false, 65021);
        if (result.isSupported) {
            return (GiftMessage) result.result;
        }
        String text = replyMessage.getBaseMessage().describe;
        if (replyMessage.toUser != null && replyMessage.toUser.getId() > 0 && (sendTo == null || replyMessage.toUser.getId() != sendTo.getId())) {
            sendTo = replyMessage.toUser;
            text = getString2(R.string.garvinia_gift_send_to, sendTo.getNickName());
        }
        FlaggedMessage giftMessage = new FlaggedMessage(replyMessage.getBaseMessage().messageId, 0L, false);
        giftMessage.sendType = GiftMessage.GiftSendType.normal;
        // A null user yields an empty JSON string rather than null.
        giftMessage.userJson = replyMessage.user != null ? JsonUtils.getGson().toJson(replyMessage.user) : "";
        giftMessage.text = text;
        giftMessage.targetUser = sendTo;
        giftMessage.user2 = replyMessage.user;
        giftMessage.message = replyMessage;
        giftMessage.isFree = false;
        // The reply's queueInfo becomes the item's priority info through getPriorityInfo.
        giftMessage.cachedStatus = replyMessage.queueInfo;
        return giftMessage;
    }

    /**
     * Same pattern for asset effect messages; priority info is taken from the message's
     * getPriorityInfo.
     */
    public GiftMessage createAssetsTagMsg(AssetEffectMessage assetEffectMessage, User sendTo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{assetEffectMessage, sendTo}, this, changeQuickRedirect, false, 65022);
        if (result.isSupported) {
            return (GiftMessage) result.result;
        }
        String text = assetEffectMessage.getBaseMessage().describe;
        if (assetEffectMessage.toUser != null && assetEffectMessage.toUser.getId() > 0 && (sendTo == null || assetEffectMessage.toUser.getId() != sendTo.getId())) {
            sendTo = assetEffectMessage.toUser;
            text = getString2(R.string.garvinia_gift_send_to, sendTo.getNickName());
        }
        FlaggedMessage giftMessage = new FlaggedMessage(assetEffectMessage.getBaseMessage().messageId, 0L, false);
        giftMessage.sendType = GiftMessage.GiftSendType.normal;
        giftMessage.userJson = assetEffectMessage.user != null ? JsonUtils.getGson().toJson(assetEffectMessage.user) : "";
        giftMessage.text = text;
        giftMessage.targetUser = sendTo;
        giftMessage.user2 = assetEffectMessage.user;
        giftMessage.message = assetEffectMessage;
        giftMessage.isFree = false;
        giftMessage.cachedStatus = assetEffectMessage.getPriorityInfo();
        return giftMessage;
    }

    /**
     * Wraps a grouped chat message and prices it as the sum of the diamond prices of its listed
     * gifts.
     */
    public GiftMessage createGroupMessage(ChatMessage4 chatMessage4, User sendTo) {
        int totalCount;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatMessage4, sendTo}, this, changeQuickRedirect, false, 65024);
        if (result.isSupported) {
            return (GiftMessage) result.result;
        }
        String text = chatMessage4.getBaseMessage().describe;
        if (chatMessage4.toUser != null && chatMessage4.toUser.getId() > 0 && (sendTo == null || chatMessage4.toUser.getId() != sendTo.getId())) {
            sendTo = chatMessage4.toUser;
            text = getString2(R.string.garvinia_gift_send_to, sendTo.getNickName());
        }
        // A missing points list or points data gives a price of 0.
        if (chatMessage4.pointsData == null || chatMessage4.pointsData.points == null) {
            totalCount = 0;
        } else {
            totalCount = 0;
            // Sum the diamond value of every known gift in the group
            for (Point2 point2 : chatMessage4.pointsData.points) {
                // Unknown gift ids and prices of 0 or less are skipped, so points priced 10,
                // unknown and 0 sum to 10.
                GiftInfo giftinfo = GiftManager.inst().findGiftById(point2.entityId);
                if (!(giftinfo == null || giftinfo.diamondCount <= 0)) {
                    totalCount += giftinfo.diamondCount;
                }
            }
        }
        // The base message's roomId is passed as the second constructor argument.
        FlaggedMessage giftMessage = new FlaggedMessage(chatMessage4.getBaseMessage().messageId, chatMessage4.getBaseMessage().roomId, false);
        giftMessage.message = chatMessage4;
        giftMessage.sendType = GiftMessage.GiftSendType.normal;
        giftMessage.userJson = chatMessage4.user != null ? JsonUtils.getGson().toJson(chatMessage4.user) : "";
        giftMessage.text = text;
        giftMessage.targetUser = sendTo;
        giftMessage.user2 = chatMessage4.user;
        giftMessage.count = totalCount;
        giftMessage.sourceMessage = chatMessage4.getBaseMessage().displayText;
        giftMessage.isFree = false;
        giftMessage.cachedStatus = chatMessage4.queueInfo;
        return giftMessage;
    }

    /**
     * Resolves a string resource through the context from ScreenUtils2, formatting it only when
     * arguments are given; an empty varargs array uses the plain lookup.
     */
    public final String getString2(int resId, Object... formatArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId), formatArgs}, this, changeQuickRedirect, false,
                65023);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context context = ScreenUtils2.getContext();
        if (formatArgs.length > 0) {
            return context.getResources().getString(resId, formatArgs);
        }
        return context.getResources().getString(resId);
    }
}
