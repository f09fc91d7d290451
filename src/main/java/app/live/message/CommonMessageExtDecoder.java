/*
 * Reads one protobuf message into an OfficialChannelForUserMessage. Tag 1 is a nested base
 * message; tags 2 to 5 are int64 values for startTimestamp, endTimestamp, maxEnterTime and roomId,
 * in that order. The static method holds the tag loop and the ProtoDecoder decode method delegates
 * to it. Each method returns PatchProxy's result instead when the proxy reports support.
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

public final class CommonMessageExtDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OfficialChannelForUserMessage decodeCommonMessageExt(ProtoReader2 reader) throws IOException {
        // A supported proxy result is cast and returned before any bytes are consumed, so the
        // reader is left untouched on that path.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81227);
        if (proxy.isSupported) {
            return (OfficialChannelForUserMessage) proxy.result;
        }
        OfficialChannelForUserMessage officialChannelForUserMessage = new OfficialChannelForUserMessage();
        // beginMessage and the matching endMessage below bracket the loop. Ending with a different
        // token would close the wrong scope.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            // A -1 tag ends the message. Fields that never appear keep whatever the new object was
            // constructed with, and a field sent twice keeps its last value.
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            if (readTag != 4) {
                                if (readTag != 5) {
                                    // Unknown tags, for example 6, are skipped with their payload
                                    // so that decoding of later tags stays aligned.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    officialChannelForUserMessage.roomId = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                officialChannelForUserMessage.maxEnterTime = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            officialChannelForUserMessage.endTimestamp = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        officialChannelForUserMessage.startTimestamp = ProtoHelper.readInt64(reader);
                    }
                } else {
                    // The nested base message is read from this same reader, so the loop resumes
                    // just after it.
                    officialChannelForUserMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return officialChannelForUserMessage;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81226);
        return proxy.isSupported ? (OfficialChannelForUserMessage) proxy.result : decodeCommonMessageExt(protoReader2);
    }

}
