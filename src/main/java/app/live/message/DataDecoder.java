/*
 * Decodes one NestedItemList.Item from protobuf. Tags 1 to 6 each fill one field: tag 3 is
 * repeated and decoded by ItemListDecoder, tag 4 by MapFieldDecoder and tag 6 by ExtraDecoder, and
 * any other tag is skipped. decode wraps decodeData for ProtoDecoder callers, and both defer to
 * PatchProxy when it reports support.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class DataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80865);
        return result.isSupported ? (NestedItemList.Item) result.result : decodeData(reader);
    }

    public static NestedItemList.Item decodeData(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80864);
        if (result.isSupported) {
            return (NestedItemList.Item) result.result;
        }
        NestedItemList.Item item = new NestedItemList.Item();
        // The list is created before reading, so an item with no tag 3 entries comes back with an
        // empty list, not null.
        item.items = new ArrayList<>();
        long length = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(length);
                return item;
            }
            switch (tag) {
                case 1:
                    item.key = ProtoHelper.readInt32(reader);
                    break;
                case 2:
                    item.kind = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // Tag 3 is repeated: each occurrence appends, so three tag 3 fields give three
                    // list entries in wire order.
                    item.items.add(ItemListDecoder.decodeList(reader));
                    break;
                case 4:
                    // Unlike the list, a second tag 4 replaces the map with whatever the latest
                    // read returns.
                    item.map = MapFieldDecoder.readMap(reader);
                    break;
                case 5:
                    item.name = ProtoHelper.readInt32(reader);
                    break;
                case 6:
                    item.extra = ExtraDecoder.decodeData(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
