/*
 * Decodes a PositionInfoMessage from protobuf. decodeDirect holds the tag loop and is static, so
 * it can be called without an instance. decode consults its own PatchProxy hook and otherwise
 * delegates to decodeDirect, which checks a second hook before reading.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ProfileMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PositionInfoMessage decodeDirect(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81177);
        if (proxy.isSupported) {
            return (PositionInfoMessage) proxy.result;
        }
        // Fields missing from the stream keep the defaults of a new object.
        PositionInfoMessage positionInfoMessage = new PositionInfoMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Tags other than 1 to 3 are skipped. The loop ends only when nextTag
                            // returns -1, after which endMessage must receive the token from
                            // beginMessage.
                            ProtoHelper.skipField(reader);
                        } else {
                            positionInfoMessage.verifyStatus = ProtoHelper.readInt32(reader);
                        }
                    } else {
                        positionInfoMessage.positionName = ProtoHelper.readString(reader);
                    }
                } else {
                    // Tag 1 is read as a 64-bit value and narrowed to int, which keeps only the
                    // low 32 bits: 4294967297 becomes 1, and 2147483648 becomes -2147483648.
                    positionInfoMessage.position = (int) ProtoHelper.readInt64(reader);
                }
            } else {
                reader.endMessage(token);
                return positionInfoMessage;
            }
        }
    }

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PositionInfoMessage positionInfoMessage;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81176);
        if (proxy.isSupported) {
            positionInfoMessage = (PositionInfoMessage) proxy.result;
        } else {
            positionInfoMessage = decodeDirect(reader);
        }
        return positionInfoMessage;
    }
}
