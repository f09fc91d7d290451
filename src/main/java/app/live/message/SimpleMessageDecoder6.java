package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.proto.ProtoValues;

import java.io.IOException;

/**
 * Decodes a VsInteractiveMessage from base data (tag 1) and an int64 extra (tag 2).
 */
public final class SimpleMessageDecoder6 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        VsInteractiveMessage vsInteractiveMessage;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81411);
        if (proxy.isSupported) {
            vsInteractiveMessage = (VsInteractiveMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 81410);
            if (!proxy2.isSupported) {
                VsInteractiveMessage vsInteractiveMessage2 = new VsInteractiveMessage();
                long token = protoReader2.beginMessage();
                while (true) {
                    int nextTag = protoReader2.nextTag();
                    if (nextTag != -1) {
                        // Tags other than 1 and 2 are skipped; a repeated tag overwrites the
                        // earlier value.
                        if (nextTag != 1) {
                            if (nextTag != 2) {
                                ProtoHelper.skipField(protoReader2);
                            } else {
                                // The raw int64 is converted by ProtoValues.fromInt64 before being
                                // stored, so extra does not hold the wire value directly.
                                vsInteractiveMessage2.extra = ProtoValues.fromInt64(ProtoHelper.readInt64(protoReader2));
                            }
                        } else {
                            vsInteractiveMessage2.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        // Loop ends only at tag -1, after endMessage is called with the matching
                        // token.
                        protoReader2.endMessage(token);
                        return vsInteractiveMessage2;
                    }
                }
            } else {
                return (VsInteractiveMessage) proxy2.result;
            }
        }
        return vsInteractiveMessage;
    }
}
