/*
 * Decodes a protobuf SytaToBattleCancelMessage holding the common header in field 1 and an int64
 * channelId in field 2. PatchProxy is given an instance-level and then a static-level chance to
 * return the result before the reader is consumed.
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

/**
 * Decodes a SytaToBattleCancelMessage despite the class name; the casts and instance type must
 * stay in step.
 */
public final class MemberInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81092);
        if (result.isSupported) {
            return (SytaToBattleCancelMessage) result.result;
        }
        // Only consulted when the instance-level call declined. The two PatchProxy calls differ in
        // their receiver and their static flag.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81093);
        if (staticResult.isSupported) {
            return (SytaToBattleCancelMessage) staticResult.result;
        }
        SytaToBattleCancelMessage instance = new SytaToBattleCancelMessage();
        // beginMessage and the matching endMessage bracket the loop, and endMessage runs only once
        // nextTag returns -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            // Every tag other than 1 and 2 is skipped. A channelId sent twice ends with the last
            // value read.
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    instance.channelId = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
