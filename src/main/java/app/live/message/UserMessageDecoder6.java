/*
 * Decodes a protobuf room-enter payload into a RoomEnterMessage. Field 1 is the common base data,
 * field 4 an enter type read as int64 and narrowed to int, field 5 a user decoded by
 * _User_ProtoDecoder, and field 6 a content string. Field numbers 2 and 3, like any other unknown
 * number, are skipped. decode forwards to the static method behind the same patch check.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class UserMessageDecoder6 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomEnterMessage decodeEnterMessage(ProtoReader2 reader) throws IOException {
        // When PatchProxy supports the call, its result is returned and the reader is left
        // untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80947);
        if (result.isSupported) {
            return (RoomEnterMessage) result.result;
        }
        RoomEnterMessage object = new RoomEnterMessage();
        // The token ties this call to endMessage after the loop; both must run for every decoded
        // message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // The loop stops at -1; absent fields leave content and user null and enterType 0.
            if (tag == -1) break;
            switch (tag) {
                case 6: {
                    object.content = ProtoHelper.readString(reader);
                    break;
                }
                case 5: {
                    // The nested user message is read completely here before the next tag is
                    // fetched.
                    object.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 4: {
                    // Narrowing keeps the low 32 bits: 4294967297 (2^32 + 1) becomes 1.
                    object.enterType = ((int)ProtoHelper.readInt64(reader));
                    break;
                }
                case 1: {
                    object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                default: {
                    // Any unrecognised field is skipped so that later known fields are still read
                    // in place.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80946);
        if (result.isSupported) {
            return (RoomEnterMessage) result.result;
        }
        return decodeEnterMessage(reader);
    }
}
