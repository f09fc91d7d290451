/*
 * Decodes a protobuf message into a RedPacketMessage. Field 1 fills baseMessage through the common
 * message-data decoder. Each field 2 occurrence is decoded by FieldsMessageDecoder.decodeFields
 * and appended to redPackets. Other fields are skipped. Two PatchProxy checks, instance-scoped
 * then static, can short-circuit the whole decode.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemListMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        RedPacketMessage redPacketMessage;
        // If the instance-level proxy is supported, its cast result is returned at the end without
        // parsing.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 80940);
        if (proxy.isSupported) {
            redPacketMessage = (RedPacketMessage) proxy.result;
        } else {
            // Static-scoped check; a supported result is returned directly and no list is built.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 80941);
            if (!proxy2.isSupported) {
                RedPacketMessage redPacketMessage2 = new RedPacketMessage();
                // The list is created before reading, so a message with no field 2 yields an empty
                // list rather than null.
                redPacketMessage2.redPackets = new ArrayList<>();
                long token = protoReader2.beginMessage();
                while (true) {
                    int nextTag = protoReader2.nextTag();
                    if (nextTag != -1) {
                        if (nextTag != 1) {
                            if (nextTag != 2) {
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // Field 2 is repeated: each occurrence adds one packet, keeping
                                // wire order. Three field-2 entries give a list of size 3.
                                redPacketMessage2.redPackets.add(FieldsMessageDecoder.decodeFields(protoReader2));
                            }
                        } else {
                            // Unlike the list, a repeated field 1 replaces baseMessage.
                            redPacketMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        // Closes the nested scope opened by beginMessage before returning the
                        // assembled message.
                        protoReader2.endMessage(token);
                        return redPacketMessage2;
                    }
                }
            } else {
                return (RedPacketMessage) proxy2.result;
            }
        }
        return redPacketMessage;
    }
}
