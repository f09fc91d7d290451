/*
 * Decodes a protobuf message into a ToolbarItemMessage.BehaviourParams, taking field 1 as the key
 * and appending each field-2 entry, read by StatsPairDecoder.readStatsPair, to the params list.
 * decode only delegates to the static method once the patch proxy declines the call.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class GroupListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ToolbarItemMessage.BehaviourParams decodeGroupList(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81395);
        if (proxyResult.isSupported) {
            return (ToolbarItemMessage.BehaviourParams) proxyResult.result;
        }
        ToolbarItemMessage.BehaviourParams behaviourParams = new ToolbarItemMessage.BehaviourParams();
        // The list is installed before the loop because each field-2 entry is added through
        // getParams(); a message with no field 2 therefore still ends with an empty list.
        behaviourParams.setParams(new ArrayList<>());
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    // If field 1 repeats, each setKey call replaces the last, so the final key
                    // wins.
                    behaviourParams.setKey(ProtoHelper.readString(reader));
                    break;
                case 2:
                    behaviourParams.getParams().add(StatsPairDecoder.readStatsPair(reader));
                    break;
                case -1:
                    reader.endMessage(token);
                    return behaviourParams;
                // Unknown fields are skipped without touching key or params.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81394);
        if (proxyResult.isSupported) {
            return (ToolbarItemMessage.BehaviourParams) proxyResult.result;
        }
        return decodeGroupList(reader);
    }
}
