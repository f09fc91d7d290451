/*
 * Decodes a PublishItemTextExtraInfo: the three int32 fields start, stop and type at tags 1 to 3,
 * and the userId string at tag 4. The values are not checked against each other, so start 8 with
 * stop 3 is returned just as read. The PatchProxy hook runs first in both entry points, and decode
 * otherwise delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PublishItemTextExtraInfo_ProtoDecoder implements ProtoDecoder<PublishItemTextExtraInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final PublishItemTextExtraInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89353);
        return proxy.isSupported ? (PublishItemTextExtraInfo) proxy.result : decodeStatic(protoReader);
    }

    public static PublishItemTextExtraInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89354);
        if (proxy.isSupported) {
            return (PublishItemTextExtraInfo) proxy.result;
        }
        PublishItemTextExtraInfo publishItemTextExtraInfo = new PublishItemTextExtraInfo();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                // Returned only after endMessage closes the scope opened by beginMessage. Unknown
                // tags seen before this point were skipped, not rejected.
                return publishItemTextExtraInfo;
            } else if (tag == 1) {
                publishItemTextExtraInfo.start = ProtoHelper.readInt32(protoReader);
            } else if (tag == 2) {
                publishItemTextExtraInfo.stop = ProtoHelper.readInt32(protoReader);
            } else if (tag == 3) {
                publishItemTextExtraInfo.type = ProtoHelper.readInt32(protoReader);
            } else if (tag != 4) {
                ProtoHelper.skipField(protoReader);
            } else {
                // Read as a string rather than a number, so userId holds exactly the text in the
                // message.
                publishItemTextExtraInfo.userId = ProtoHelper.readString(protoReader);
            }
        }
    }
}
