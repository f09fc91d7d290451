/*
 * Decodes a protobuf message into a ToolbarItemMessage.BehaviourParamItem, storing a behaviour
 * type from tag 1 as int32 and a values string from tag 2 through the item's setters. decode goes
 * to readStatsPair unless PatchProxy supplies a result, and readStatsPair repeats that check.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class StatsPairDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81393);
        return proxy.isSupported ? (ToolbarItemMessage.BehaviourParamItem) proxy.result : readStatsPair(reader);
    }

    public static ToolbarItemMessage.BehaviourParamItem readStatsPair(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81392);
        if (proxy.isSupported) {
            return (ToolbarItemMessage.BehaviourParamItem) proxy.result;
        }
        ToolbarItemMessage.BehaviourParamItem m = new ToolbarItemMessage.BehaviourParamItem();
        // Paired with the endMessage call made when nextTag returns -1.
        long start = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(start);
                return m;
            } else if (nextTag == 1) {
                // A repeated tag 1 or 2 calls the setter again with the later value.
                m.setBehaviourType(ProtoHelper.readInt32(reader));
            } else if (nextTag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                m.setValues(ProtoHelper.readString(reader));
            }
        }
    }
}
