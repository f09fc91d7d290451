/*
 * Decodes a protobuf UserRoom with an int64 type and string room and user fields. readKeyValue is
 * the static entry that nested decoders can call, and it has its own static PatchProxy check.
 * decode adds an instance-level check and then delegates.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class KeyValueDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a fresh UserRoom on each call. A field missing from the wire leaves that member at
     * its default, and a repeated field keeps its last value.
     */
    public static UserRoom readKeyValue(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81406);
        if (result.isSupported) {
            return (UserRoom) result.result;
        }
        UserRoom instance = new UserRoom();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                case 1:
                    instance.type = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    instance.room = ProtoHelper.readString(reader);
                    break;
                case 3:
                    instance.user = ProtoHelper.readString(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81407);
        // A supported instance-level result is returned without touching the reader. Otherwise
        // readKeyValue consumes the message.
        return result.isSupported ? (UserRoom) result.result : readKeyValue(reader);
    }
}
