/*
 * Decodes a GrowthTaskMessage.ContributionInfo from protobuf. Field 1 holds a user record, and
 * field 2 holds a map of int64 keys to int64 deltas whose entries arrive as repeated sub-messages.
 * readDeltaInfo is the static entry with its own PatchProxy check. decode adds an instance-level
 * check before delegating.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;

public final class UserDeltaDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GrowthTaskMessage.ContributionInfo readDeltaInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81034);
        if (result.isSupported) {
            return (GrowthTaskMessage.ContributionInfo) result.result;
        }
        GrowthTaskMessage.ContributionInfo instance = new GrowthTaskMessage.ContributionInfo();
        // Allocated up front so deltaInfo is an empty map, never null, when no field-2 entry is
        // present.
        instance.deltaInfo = new HashMap<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            }
            switch (tag) {
                case 1:
                    instance.user = _User_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Map entry: field 1 holds the key, field 2 the value.
                    long token1 = reader.beginMessage();
                    // Boxed and started as null, so an entry that omits either field can be told
                    // apart from one that carries zero.
                    Long key = null;
                    Long value = null;
                    while (true) {
                        int tag1 = reader.nextTag();
                        if (tag1 == -1) {
                            break;
                        }
                        switch (tag1) {
                            case 1:
                                key = ProtoHelper.readInt64(reader);
                                break;
                            case 2:
                                value = ProtoHelper.readInt64(reader);
                                break;
                        }
                    }
                    reader.endMessage(token1);
                    // Both parts are mandatory. An entry lacking its key or its value aborts the
                    // whole decode with IllegalStateException, after endMessage has already closed
                    // the entry.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                    if (value == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                    // Duplicate keys overwrite: entries (7, 3) then (7, 5) leave 7 mapped to 5.
                    instance.deltaInfo.put(key, value);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81035);
        // A supported instance-level result skips readDeltaInfo entirely, so the reader is left
        // untouched.
        return result.isSupported ? (GrowthTaskMessage.ContributionInfo) result.result : readDeltaInfo(reader);
    }
}
