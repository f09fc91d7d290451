/*
 * Decodes one protobuf message into a VerifyPositionMessage. Tag 1 gives currentVerifyPosition,
 * each tag 2 appends a ProfileMessageDecoder item to verifyPositionItems, and each tag 3 appends a
 * _SytatoPositionItem_ProtoDecoder item to finalPositionItems. decode delegates to the static
 * method, and both return PatchProxy's result first when supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.renberex.multianchor.model._SytatoPositionItem_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder7 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static VerifyPositionMessage decodeListMessage(ProtoReader2 reader) throws IOException {
        // With proxy support the cast result is returned and neither list is created.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81174);
        if (proxy.isSupported) {
            return (VerifyPositionMessage) proxy.result;
        }
        VerifyPositionMessage verifyPositionMessage = new VerifyPositionMessage();
        // Both lists exist before reading, so a message without tag 2 or 3 ends with empty lists.
        verifyPositionMessage.verifyPositionItems = new ArrayList();
        verifyPositionMessage.finalPositionItems = new ArrayList();
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            // Unknown tags are skipped and the loop goes on.
                            ProtoHelper.skipField(reader);
                        } else {
                            verifyPositionMessage.finalPositionItems.add(_SytatoPositionItem_ProtoDecoder.decodeStatic(reader));
                        }
                    } else {
                        // Repeated tags append in arrival order, while tag 1 overwrites.
                        verifyPositionMessage.verifyPositionItems.add(ProfileMessageDecoder.decodeDirect(reader));
                    }
                } else {
                    // The int64 is narrowed to int, keeping only its low 32 bits: 4294967297
                    // becomes 1.
                    verifyPositionMessage.currentVerifyPosition = (int) ProtoHelper.readInt64(reader);
                }
            } else {
                // The token from beginMessage closes this message once nextTag gives -1.
                reader.endMessage(beginMessage);
                return verifyPositionMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81175);
        return proxy.isSupported ? (VerifyPositionMessage) proxy.result : decodeListMessage(protoReader2);
    }

}
