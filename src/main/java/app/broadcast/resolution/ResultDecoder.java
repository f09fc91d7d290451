/*
 * Decodes a ResultFlag by reading its single bool from tag 1 and skipping every other tag. Unlike
 * the other decoders here, decode runs the whole loop itself and has no separate static method. It
 * asks PatchProxy twice before decoding, first as an instance call and then as a static one.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ResultDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 3586);
        if (patchProxyResult.isSupported) {
            return (ResultFlag) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 3587);
        if (patchProxyResult2.isSupported) {
            return (ResultFlag) patchProxyResult2.result;
        }
        ResultFlag instance = new ResultFlag();
        // If tag 1 never appears, result stays false; the token must go back to endMessage before
        // the instance is returned.
        long ark = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(ark);
                return instance;
            } else if (tag != 1) {
                ProtoHelper.skipField(protoReader2);
            } else {
                instance.result = ProtoHelper.readBool(protoReader2);
            }
        }
    }
}
