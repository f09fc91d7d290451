/*
 * Decodes a protobuf message into a TaskRewardInfo: field 1 is a plain title string, while fields
 * 2 and 3 are text objects for result and gain, both read with the same text decoder. decode
 * delegates to the public static method after the patch proxy check.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TextPairDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static TaskRewardInfo decodeTextPair(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81291);
        if (proxyResult.isSupported) {
            return (TaskRewardInfo) proxyResult.result;
        }
        // Fields missing from the message stay null.
        TaskRewardInfo taskRewardInfo = new TaskRewardInfo();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                // Field 1 is read as a raw string, and fields 2 and 3 each consume a nested text
                // message, so the order of tags on the wire does not change the result.
                case 1:
                    taskRewardInfo.title = ProtoHelper.readString(reader);
                    break;
                case 2:
                    taskRewardInfo.result = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    taskRewardInfo.gain = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                // endMessage(token) closes the scope opened at the start before the filled object
                // is returned.
                case -1:
                    reader.endMessage(token);
                    return taskRewardInfo;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81290);
        if (proxyResult.isSupported) {
            return (TaskRewardInfo) proxyResult.result;
        }
        return decodeTextPair(reader);
    }
}
