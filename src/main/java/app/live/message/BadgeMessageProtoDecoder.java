/*
 * Decodes one protobuf-encoded BadgeMessage from a ProtoReader2 by reading field numbers in a loop
 * until the reader reports the end of the message. Two patch checks run first, and either can
 * return a finished result instead. Nested parts (common data, user, two images and queue info) go
 * to their own static decoders, which read from the same reader and so move its position forward
 * before the next tag is read.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class BadgeMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // When a patch registered in changeQuickRedirect handles this instance call, its result is
        // returned as is and nothing is read from the reader.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81219);
        if (proxy.isSupported) {
            return (BadgeMessage) proxy.result;
        }
        // The second check uses the static form (null receiver, flag true), so a patch of either
        // form can take over the whole decode.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81218);
        if (proxy2.isSupported) {
            return (BadgeMessage) proxy2.result;
        }
        BadgeMessage badgeMessage = new BadgeMessage();
        // The token from beginMessage must be handed back unchanged to endMessage once the fields
        // run out, so that reading resumes correctly in any enclosing message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // nextTag yields -1 once this message's fields are used up; any other value is a field
            // number to dispatch on.
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        badgeMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        badgeMessage.user = _User_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 3:
                        badgeMessage.content = ProtoHelper.readString(reader);
                        break;
                    case 4:
                        // Tags 4 and 5 use the same ImageModel decoder and differ only in the
                        // target field; if a tag appears twice, the later value replaces the
                        // earlier one.
                        badgeMessage.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 5:
                        badgeMessage.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 6:
                        badgeMessage.displayStyle = ProtoHelper.readInt32(reader);
                        break;
                    case 7:
                        badgeMessage.queueInfo = QueueInfoDecoder.readQueueInfo(reader);
                        break;
                    default:
                        // Unknown field numbers are skipped rather than rejected, so extra fields
                        // from a sender still decode; fields that never arrive keep their default
                        // values.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return badgeMessage;
            }
        }
    }
}
