/*
 * Decodes a protobuf-encoded GameZhufenMessage with three known fields: common message data (1), a
 * game id as a 64-bit integer (2) and an extra string (3). After the patch checks, fields are read
 * by number until the reader reports the end of the message.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ColorMessageProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // A patch handling the instance call supplies the result, and the reader is not touched.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81428);
        if (proxy.isSupported) {
            return (GameZhufenMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81429);
        if (proxy2.isSupported) {
            return (GameZhufenMessage) proxy2.result;
        }
        GameZhufenMessage gameZhufenMessage = new GameZhufenMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                // The nested inequality tests act as a switch: a tag falls through each test that
                // does not match, and the matching branch sits in the else of the first test it
                // fails.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Reached for every field number other than 1, 2 or 3; the field is
                            // skipped so decoding continues.
                            ProtoHelper.skipField(reader);
                        } else {
                            gameZhufenMessage.extra = ProtoHelper.readString(reader);
                        }
                    } else {
                        gameZhufenMessage.gameId = ProtoHelper.readInt64(reader);
                    }
                } else {
                    gameZhufenMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // Closing with the same token from beginMessage restores the reader for any
                // enclosing message.
                reader.endMessage(token);
                return gameZhufenMessage;
            }
        }
    }
}
