/*
 * Decodes a protobuf-encoded TeamTaskMessage made of common message data (field 1) and a team task
 * kept as a raw JSON string (field 2). Patch checks come first, then fields are read until the end
 * marker.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class MessageWithTextProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // When the instance-form patch applies, its result is returned and nothing is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81115);
        if (proxy.isSupported) {
            return (TeamTaskMessage) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81114);
        if (proxy2.isSupported) {
            return (TeamTaskMessage) proxy2.result;
        }
        TeamTaskMessage teamTaskMessage = new TeamTaskMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                // Tag 1 is handled in the outer else, tag 2 in the inner else, and every other tag
                // is skipped.
                if (tag != 1) {
                    if (tag != 2) {
                        ProtoHelper.skipField(reader);
                    } else {
                        // The JSON text is stored unparsed; turning it into objects is left to
                        // whoever reads teamTaskJson.
                        teamTaskMessage.teamTaskJson = ProtoHelper.readString(reader);
                    }
                } else {
                    teamTaskMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                // The token from beginMessage closes this message, so an enclosing decoder resumes
                // at the right place.
                reader.endMessage(token);
                return teamTaskMessage;
            }
        }
    }
}
