/*
 * Decodes a protobuf message into a TaskRewardToastMessage. After a Robust patch check, decode
 * hands off to the static decodeTaskRewardToastMessage. Tag 1 goes to the common message data
 * decoder, tag 2 is decoded by the TaskCardInfo constructor into data, and every other tag is
 * skipped.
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

public final class NestedMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 81375);
        if (proxy.isSupported) {
            return (TaskRewardToastMessage) proxy.result;
        }
        return decodeTaskRewardToastMessage(reader);
    }

    private static TaskRewardToastMessage decodeTaskRewardToastMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 81374);
        if (proxy.isSupported) {
            return (TaskRewardToastMessage) proxy.result;
        }
        TaskRewardToastMessage rewardToastMessage = new TaskRewardToastMessage();
        // The token pairs this scope with the endMessage call made when nextTag signals the end.
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return rewardToastMessage;
            } else if (fieldTag == 1) {
                rewardToastMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            } else if (fieldTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                // The constructor receives the reader positioned at the tag 2 payload. It must
                // consume that whole field, or the next nextTag call would start inside it. A
                // repeated tag 2 replaces the earlier object.
                rewardToastMessage.data = new TaskCardInfo(reader);
            }
        }
    }
}
