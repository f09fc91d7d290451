/*
 * Decodes a protobuf message into a RedPacket. The decode entry point defers to the static
 * decodeFields, which the item-list decoder also calls once for each packet it reads. Fields 1 to
 * 11 map to the packet's string fields, two int64 values (amount and timestamp) and a nested item
 * read by ItemInfo.decodeItemInfo. Unknown fields are skipped. Each entry point first asks
 * PatchProxy, under its own scope, whether it supplies the result.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class FieldsMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance-scoped proxy check; if it is unsupported, work passes to the static method,
        // which performs its own static check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81306);
        if (proxy.isSupported) {
            return (RedPacket) proxy.result;
        }

        return decodeFields(protoReader2);
    }

    /**
     * Reads from the reader's current position up to the end of this nested message. The caller
     * must already have consumed the tag that introduced it.
     */
    public static RedPacket decodeFields(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81307);
        if (proxy.isSupported) {
            return (RedPacket) proxy.result;
        }

        RedPacket redPacket = new RedPacket();
        // The token ties this beginMessage to the endMessage after the loop; endMessage runs only
        // when the loop ends normally.
        long token = reader.beginMessage();
        int field;
        // -1 signals the end of the message; each other value is a field number, dispatched by the
        // switch.
        while ((field = reader.nextTag()) != -1) {
            switch (field) {
                case 1:
                    redPacket.id = ProtoHelper.readString(reader);
                    break;
                case 2:
                    redPacket.sender = ProtoHelper.readString(reader);
                    break;
                case 3:
                    redPacket.avatar = ProtoHelper.readString(reader);
                    break;
                case 4:
                    redPacket.title = ProtoHelper.readString(reader);
                    break;
                case 5:
                    redPacket.content = ProtoHelper.readString(reader);
                    break;
                case 6:
                    redPacket.color = ProtoHelper.readString(reader);
                    break;
                case 7:
                    // amount is an int64 on the wire and is stored without narrowing.
                    redPacket.amount = ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    redPacket.tag = ProtoHelper.readString(reader);
                    break;
                case 9:
                    // The nested item is decoded by a recursive call on the same reader, which
                    // consumes the whole sub-message.
                    redPacket.item = ItemInfo.decodeItemInfo(reader);
                    break;
                case 10:
                    redPacket.image = ProtoHelper.readString(reader);
                    break;
                case 11:
                    redPacket.timestamp = ProtoHelper.readInt64(reader);
                    break;
                default:
                    // Unlisted field numbers are consumed and dropped, so they leave no trace in
                    // the RedPacket.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // A message with no fields still yields a RedPacket, with every field at its default.
        reader.endMessage(token);
        return redPacket;
    }
}
