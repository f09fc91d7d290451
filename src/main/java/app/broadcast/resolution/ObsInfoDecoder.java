/*
 * Decodes an ObsInfo from a protobuf reader. decode forwards to decodeStatic after the PatchProxy
 * check. decodeStatic walks tags until -1. Tag 1 becomes the int64 audit status, and tags 2, 3 and
 * 4 become the apply URI, hover text and download URI strings. Other tags are skipped, and fields
 * whose tags never appear keep their defaults of 0 or null.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ObsInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 3585);
        if (patchProxyResult.isSupported) {
            return (ObsInfo) patchProxyResult.result;
        }
        return decodeStatic(protoReader2);
    }

    public static ObsInfo decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 3584);
        if (patchProxyResult.isSupported) {
            return (ObsInfo) patchProxyResult.result;
        }
        ObsInfo instance = new ObsInfo();
        // The token ties endMessage to this message, so the reader ends up just past it before the
        // instance is returned.
        long ark = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(ark);
                return instance;
            } else if (tag == 1) {
                // The value is read as int64 into a long, so status values beyond the int range
                // are kept whole.
                instance.obsAuditStatus = ProtoHelper.readInt64(protoReader2);
            } else if (tag != 2) {
                if (tag != 3) {
                    if (tag != 4) {
                        ProtoHelper.skipField(protoReader2);
                    } else {
                        instance.livePartnerDownloadUri = ProtoHelper.readString(protoReader2);
                    }
                } else {
                    instance.obsHoverText = ProtoHelper.readString(protoReader2);
                }
            } else {
                instance.obsApplyUri = ProtoHelper.readString(protoReader2);
            }
        }
    }
}
