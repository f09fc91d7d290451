/*
 * Decodes a ChatMessage4 from protobuf by mapping tags 1 to 12 to fields and skipping all others.
 * Nested users, the icon wrapper, text info and the gift tray are read by their own static
 * decoders on the same reader. Each of these must consume exactly its sub-message before the loop
 * reads the next tag. Tag 6 carries a JSON string that is parsed into PointsData instead of a
 * nested protobuf message, and tag 8 is handed to QueueInfoDecoder.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftTrayInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.common.util.JsonUtils;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ChatMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // Instance-form patch check first, then static form; either supported result ends decode
        // before reading.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80948);
        if (proxy.isSupported) {
            return (ChatMessage4) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80949);
        if (proxy2.isSupported) {
            return (ChatMessage4) proxy2.result;
        }
        ChatMessage4 chatMessage4 = new ChatMessage4();
        // The token is held until nextTag returns -1 and is then handed to endMessage.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return chatMessage4;
            } else if (nextTag == 1) {
                chatMessage4.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                chatMessage4.sourceType = ProtoHelper.readInt64(reader);
            } else if (nextTag == 3) {
                chatMessage4.sourceId = ProtoHelper.readInt64(reader);
            } else if (nextTag == 4) {
                // Tags 4 and 5 use the same user decoder; tag 4 fills user and tag 5 fills toUser.
                chatMessage4.user = _User_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 5) {
                chatMessage4.toUser = _User_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 6) {
                // The field is read as a string, parsed as JSON with the type from
                // PointsDataTypeToken, and then cast to PointsData; for empty or malformed text,
                // the outcome rests with JsonUtils.
                chatMessage4.pointsData = (PointsData) JsonUtils.fromJsonType(ProtoHelper.readString(reader), new PointsDataTypeToken().getType());
            } else if (nextTag == 7) {
                chatMessage4.rank = ProtoHelper.readInt64(reader);
            } else if (nextTag == 8) {
                // Delegated to a static reader that must consume exactly the queue info field so
                // later tags stay aligned.
                chatMessage4.queueInfo = QueueInfoDecoder.readQueueInfo(reader);
            } else if (nextTag == 9) {
                chatMessage4.text = ProtoHelper.readString(reader);
            } else if (nextTag == 10) {
                chatMessage4.iconWrapper = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 11) {
                chatMessage4.textInfo = _Text_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 12) {
                // Any tag outside 1 to 12 is skipped, so tag 12 falls to the else branch.
                ProtoHelper.skipField(reader);
            } else {
                chatMessage4.giftTrayInfo = _GiftTrayInfo_ProtoDecoder.decodeStatic(reader);
            }
        }
    }
}
