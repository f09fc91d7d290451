/*
 * Decodes a RenewalInfo with an enabled flag, a status, a level and a duration. Static
 * decodeContentBlock does the reading; the instance decode adds a patch check before calling it.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ContentBlockProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loops over field numbers and returns once nextTag yields -1, having closed the message with
     * its token; for example, a stream holding only field 2 returns a RenewalInfo with just status
     * set and the others at their defaults.
     */
    public static RenewalInfo decodeContentBlock(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80953);
        if (proxy.isSupported) {
            return (RenewalInfo) proxy.result;
        }
        RenewalInfo renewalInfo = new RenewalInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return renewalInfo;
            } else if (tag == 1) {
                renewalInfo.enabled = ProtoHelper.readBool(reader);
            } else if (tag == 2) {
                renewalInfo.status = ProtoHelper.readInt32(reader);
            } else if (tag == 3) {
                renewalInfo.level = ProtoHelper.readInt32(reader);
            } else if (tag != 4) {
                ProtoHelper.skipField(reader);
            } else {
                renewalInfo.duration = ProtoHelper.readInt32(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80952);
        // Returns the patch result when one applies, otherwise the static decode of the same
        // reader.
        return proxy.isSupported ? (RenewalInfo) proxy.result : decodeContentBlock(reader);
    }
}
