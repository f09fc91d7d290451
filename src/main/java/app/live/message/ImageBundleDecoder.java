/*
 * Decodes a protobuf message into an ImageBundle holding an image model from tag 1 and a URL
 * string from tag 2, skipping all other tags. The static readImageBundle does the work; decode
 * routes to it after a PatchProxy check, and the static method checks once more.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ImageBundleDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81131);
        return proxy.isSupported ? (ImageBundle) proxy.result : readImageBundle(reader);
    }

    public static ImageBundle readImageBundle(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81130);
        if (proxy.isSupported) {
            return (ImageBundle) proxy.result;
        }
        ImageBundle m = new ImageBundle();
        // The marker from beginMessage is passed to endMessage when nextTag returns -1.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                // If tag 1 appears more than once, the later image replaces the earlier one.
                m.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                m.url = ProtoHelper.readString(reader);
            }
        }
    }
}
