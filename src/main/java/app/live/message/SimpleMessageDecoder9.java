/*
 * Decodes a CnyRewardMessage from protobuf: the base message at tag 1, awardContent at tag 2 and
 * bannerContent at tag 3, with other tags skipped. Two hot-patch checks run first and can return a
 * replacement result. The loop ends only when the reader returns -1, and a repeated tag 2 or 3
 * leaves the last string read.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class SimpleMessageDecoder9 implements ProtoDecoder {
    /**
     * Passed to both PatchProxy checks in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        // The instance-form check comes before the static-form one; either supported result is
        // returned without reading.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80901);
        if (proxy.isSupported) {
            return (CnyRewardMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80900);
        if (proxy2.isSupported) {
            return (CnyRewardMessage) proxy2.result;
        }
        // Fields with no tag on the wire keep whatever the constructor sets.
        CnyRewardMessage cnyRewardMessage = new CnyRewardMessage();
        // The token from beginMessage must reach endMessage, or the reader stays inside this
        // message.
        long startMessage = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(startMessage);
                return cnyRewardMessage;
            } else if (nextTag == 1) {
                cnyRewardMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (nextTag == 2) {
                cnyRewardMessage.awardContent = ProtoHelper.readString(reader);
            } else if (nextTag != 3) {
                // Every tag except 1 to 3 is skipped, so the else branch handles tag 3 alone.
                ProtoHelper.skipField(reader);
            } else {
                cnyRewardMessage.bannerContent = ProtoHelper.readString(reader);
            }
        }
    }
}
