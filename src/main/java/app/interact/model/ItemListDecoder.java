/*
 * Decodes a protobuf message into FightPlayer.Contributors by collecting field 1 into a list of
 * user ids. InteractStatusDecoder and SessionInfoDecoder call the static method for their
 * contributor fields.
 */
package app.interact.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FightPlayer.Contributors decodeItemList(
            ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39118);
        if (proxyResult.isSupported) {
            return (FightPlayer.Contributors) proxyResult.result;
        }
        FightPlayer.Contributors contributors = new FightPlayer.Contributors();
        // The list is created before reading, so a message with no field 1 yields an empty list
        // rather than null.
        contributors.userIds=new ArrayList<>();
        // The token goes back to endMessage once nextTag gives -1.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return contributors;
            } else if (tag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                // Every occurrence of field 1 is decoded into this same list object.
                LiveUtils.decodeIntoList(reader, contributors.userIds);
            }
        }
    }

    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39119);
        return proxyResult.isSupported ? (FightPlayer.Contributors) proxyResult.result : decodeItemList(reader);
    }
}
