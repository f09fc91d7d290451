/*
 * Decodes a ReplayInfo from one message: tag 1 is the replay duration, tag 2 the replayUrl string
 * and tag 3 the contentUniqId string. Other tags are skipped. The message is closed with
 * endMessage before the object is returned.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.ReplayInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ReplayInfo_ProtoDecoder implements ProtoDecoder<ReplayInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ReplayInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89358);
        return proxy.isSupported ? (ReplayInfo) proxy.result : decodeStatic(protoReader);
    }

    public static ReplayInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89357);
        if (proxy.isSupported) {
            return (ReplayInfo) proxy.result;
        }
        ReplayInfo replayInfo = new ReplayInfo();
        long token = protoReader.beginMessage();
        while (true) {
            int tag = protoReader.nextTag();
            if (tag == -1) {
                protoReader.endMessage(token);
                return replayInfo;
            } else if (tag == 1) {
                // The int64 value is narrowed to int, which keeps only its low 32 bits. So 90
                // stays 90, but 4294967386 (2^32 + 90) also becomes 90.
                replayInfo.replayDuration = (int) ProtoHelper.readInt64(protoReader);
            } else if (tag == 2) {
                replayInfo.replayUrl = ProtoHelper.readString(protoReader);
            } else if (tag != 3) {
                // Reached for any tag outside 1 to 3. Tag 3 is handled by the final else.
                ProtoHelper.skipField(protoReader);
            } else {
                replayInfo.contentUniqId = ProtoHelper.readString(protoReader);
            }
        }
    }
}
