/*
 * Decodes a protobuf FansclubStatisticMessage: the common header in field 1, a name string in
 * field 2 and a 64-bit count in field 3. As in the other decoders, PatchProxy is consulted at
 * instance level and then at static level. The message is parsed only when both decline.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class CyvaliaStatisticMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80982);
        if (result.isSupported) {
            return (FansclubStatisticMessage) result.result;
        }
        // Only reached when the instance-level proxy declined. A supported result is returned as
        // is, and this code then reads nothing from the reader.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80983);
        if (staticResult.isSupported) {
            return (FansclubStatisticMessage) staticResult.result;
        }
        FansclubStatisticMessage instance = new FansclubStatisticMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            // Unknown field numbers are skipped rather than rejected, so extra fields in the input
            // still decode. A tag sent twice keeps its last value.
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    instance.name = ProtoHelper.readString(reader);
                    break;
                case 3:
                    instance.fansCount = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
