/*
 * Decodes an OfficialChannelModifyMessage from a protobuf stream directly inside decode. This
 * happens after two PatchProxy checks, one for the instance call and one static-flagged, either of
 * which may return a result in its place. Tag 1 fills the common message data, tags 2 and 3 the
 * start and end timestamps, and tag 4 the channel uid, all three read as int64.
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

public final class StatusMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirects for this method and for the static decode
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81222);
        if (proxyResult.isSupported) {
            return (OfficialChannelModifyMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81223);
        if (!staticProxyResult.isSupported) {
            // No list fields are used here, so nothing is allocated before the loop. Absent tags
            // leave their fields at initial values.
            OfficialChannelModifyMessage message = new OfficialChannelModifyMessage();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    // Tags other than 1 to 4 are consumed and dropped. A repeated
                                    // tag overwrites, so tags 2, 2 carrying 10 then 20 leave
                                    // startTimestamp at 20.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    message.channelUid = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                message.endTimestamp = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            message.startTimestamp = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // The only exit is when nextTag returns -1. endMessage then closes the scope
                    // using the token that beginMessage produced.
                    reader.endMessage(token);
                    return message;
                }
            }
        } else {
            return (OfficialChannelModifyMessage) staticProxyResult.result;
        }
    }
}
