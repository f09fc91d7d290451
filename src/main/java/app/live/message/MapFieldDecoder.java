/*
 * Decodes a NestedItemList.MapData from a ProtoReader2: two 64-bit scalars and a map of 64-bit
 * keys to 64-bit values. Each tag-3 occurrence is one map entry, parsed inline as its own
 * sub-message with a nested begin/end pair. readMap is public and static for parent decoders.
 * decode is the ProtoDecoder entry. Both check PatchProxy first.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;

public final class MapFieldDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NestedItemList.MapData readMap(ProtoReader2 reader)
            throws IOException
    {
        // An isSupported proxy result is returned directly, without building the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80863);
        if (result.isSupported) {
            return (NestedItemList.MapData) result.result;
        }
        NestedItemList.MapData message = new NestedItemList.MapData();
        // The map exists before any entry is read, so a message with no tag 3 yields an empty map,
        // not null.
        message.map = new HashMap<>();

        long longPos = reader.beginMessage();
        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.first = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    message.second = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // map entry: key in field 1, value in field 2
                    long longPos2 = reader.beginMessage();
                    // Boxed Long with null as the starting value tells a missing field apart from
                    // an explicit zero. An entry that sends key 0 still counts as having a key.
                    Long key = null;
                    Long value = null;
                    while (true) {
                        int flag2 = reader.nextTag();
                        if (flag2 == -1) {
                            break;
                        }
                        switch (flag2) {
                            case 1:
                                // If the entry repeats its key or value tag, the later read
                                // overwrites the earlier one.
                                key = ProtoHelper.readInt64(reader);
                                break;
                            case 2:
                                value = ProtoHelper.readInt64(reader);
                                break;
                            default:
                                break;
                        }
                    }
                    // The entry scope is closed before validation, so the exceptions below are
                    // thrown after the entry's bytes have been consumed. The outer message is
                    // still open at that point.
                    reader.endMessage(longPos2);
                    // An entry missing its key or its value aborts the whole decode with
                    // IllegalStateException, and the partly filled MapData is not returned. The
                    // key is checked first, so an entry lacking both reports the key.
                    if (key == null) {
                        throw new IllegalStateException("Map key must not be null!");
                    } else if (value == null) {
                        throw new IllegalStateException("Map value must not be null!");
                    } else {
                        // HashMap.put replaces earlier values. Entries (7, 9) then (7, 3) leave
                        // map = {7=3}.
                        message.map.put(key, value);
                    }
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80862);
        if (result.isSupported) {
            return (NestedItemList.MapData) result.result;
        }
        return readMap(reader);
    }
}
