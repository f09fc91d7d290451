/*
 * Decodes a protobuf message into a GiftMessage, assigning field numbers 1 to 11, 13 to 16, 18 to
 * 21 and 24 to 27 to its members and skipping any other number, including 12, 17, 22 and 23.
 * Nested parts such as the users, gift, tray info, sender and queue info go to their own decoders
 * on the same reader, while the effect response is built by an EffectResponse constructor that
 * reads from it directly. decode is the interface entry point and delegates to the static method.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftTrayInfo_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.effect.EffectResponse;

public final class RoomMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static GiftMessage decodeRoomMessage(ProtoReader2 reader) throws IOException {
        // A supported patch result short-circuits the whole decode.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81023);
        if (proxyResult.isSupported) {
            return (GiftMessage) proxyResult.result;
        }
        GiftMessage giftMessage = new GiftMessage();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    giftMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    giftMessage.giftId = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // count, comboCount, giftType, level and displayType are read as 64-bit values
                    // and narrowed with an int cast that keeps the low 32 bits, so 4294967301
                    // would be stored as 5.
                    giftMessage.count = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    giftMessage.comboCount = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    giftMessage.giftType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    giftMessage.level = (int) ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    // Fields 7 and 8 use the same user decoder; each call consumes its own
                    // sub-message, so user and toUser are decoded independently.
                    giftMessage.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 8:
                    giftMessage.toUser = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    giftMessage.giftName = ProtoHelper.readInt32(reader);
                    break;
                case 10:
                    giftMessage.sender = SenderDecoder.decodeSender(reader);
                    break;
                case 11:
                    giftMessage.sendTime = ProtoHelper.readInt64(reader);
                    break;
                case 13:
                    giftMessage.price = ProtoHelper.readInt64(reader);
                    break;
                case 14:
                    giftMessage.queueInfo = QueueInfoDecoder.readQueueInfo(reader);
                    break;
                case 15:
                    giftMessage.gift = _Gift_ProtoDecoder.decodeStatic(reader);
                    break;
                case 16:
                    giftMessage.content = ProtoHelper.readString(reader);
                    break;
                case 18:
                    giftMessage.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
                    break;
                case 19:
                    giftMessage.giftText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 20:
                    giftMessage.displayType = ((int) ProtoHelper.readInt64(reader));
                    break;
                case 21:
                    giftMessage.trayInfo = _GiftTrayInfo_ProtoDecoder.decodeStatic(reader);
                    break;
                case 24:
                    // Unlike the other nested fields, this one is decoded by constructing an
                    // EffectResponse from the reader, which must consume exactly the field-24
                    // sub-message for the loop to stay aligned.
                    giftMessage.effectResponse = new EffectResponse(reader);
                    break;
                case 25:
                    // Field 25 is a boolean and fields 26 and 27 are kept as raw strings; none is
                    // parsed further here.
                    giftMessage.extra = ProtoHelper.readBool(reader);
                    break;
                case 26:
                    giftMessage.extraJson = ProtoHelper.readString(reader);
                    break;
                case 27:
                    giftMessage.reserve = ProtoHelper.readString(reader);
                    break;
                // End of message: endMessage(token) closes the scope opened by beginMessage and
                // the built object is returned.
                case -1:
                    reader.endMessage(token);
                    return giftMessage;
                default:
                    // Skipping consumes the unknown field's value so the next nextTag call lands
                    // on a real tag.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81022);
        if (proxyResult.isSupported) {
            return (GiftMessage) proxyResult.result;
        }
        return decodeRoomMessage(reader);
    }
}
