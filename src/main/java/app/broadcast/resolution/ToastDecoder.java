/*
 * Decodes LiveFeatureConfig.Toast2 from a protobuf reader: tag 1 is read as the newAnchor bool and
 * other tags are skipped. decode forwards to decodeToast after the PatchProxy check. decodeToast
 * is public and static, so it can also be called directly on a reader positioned at a nested
 * toast.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ToastDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 3575);
        if (patchProxyResult.isSupported) {
            return (LiveFeatureConfig.Toast2) patchProxyResult.result;
        }
        return decodeToast(protoReader2);
    }

    public static LiveFeatureConfig.Toast2 decodeToast(ProtoReader2 reader) throws IOException {
        PatchProxyResult changeQuickRedirectResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3574);
        if (changeQuickRedirectResult.isSupported) {
            return (LiveFeatureConfig.Toast2) changeQuickRedirectResult.result;
        }
        LiveFeatureConfig.Toast2 instance = new LiveFeatureConfig.Toast2();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // The loop exits only on -1; endMessage then closes this message with its token before
            // the instance is returned.
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                instance.newAnchor = ProtoHelper.readBool(reader);
            }
        }
        reader.endMessage(token);
        return instance;
    }
}
