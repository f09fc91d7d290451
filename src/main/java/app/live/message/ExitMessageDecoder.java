/*
 * Decodes a protobuf payload into a BindingGiftMessage. Field 2 fills the common base data and
 * field 1 a nested message decoded by RoomMessageDecoder2; any other field is skipped. decode is
 * the ProtoDecoder entry point and forwards to the static method.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ExitMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BindingGiftMessage decodeSocialMessage(ProtoReader2 reader) throws IOException {
        // A supported PatchProxy result replaces the whole decode, and the reader is then not
        // touched here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80896);
        if (result.isSupported) {
            return (BindingGiftMessage) result.result;
        }
        BindingGiftMessage object = new BindingGiftMessage();
        // beginMessage and endMessage bracket this one message; the token must be handed back
        // unchanged once the loop ends.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // -1 marks the end of the message; fields missing by then leave their members null.
            if (tag == -1) break;
            switch (tag) {
                case 2: {
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 1: {
                    // The nested message is read in full by RoomMessageDecoder2 before the loop
                    // asks for the next tag.
                    object.message = RoomMessageDecoder2.decodeRoomMessage(reader);
                    break;
                }
                default: {
                    // Skipping keeps the reader aligned on the next field when the field number is
                    // not 1 or 2.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80897);
        if (result.isSupported) {
            return (BindingGiftMessage) result.result;
        }
        return decodeSocialMessage(reader);
    }
}
