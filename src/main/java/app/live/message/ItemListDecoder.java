/*
 * Decodes a protobuf message holding a repeated item field into a NestedItemList.ItemList, reading
 * each field-1 entry with ItemDecoder.decodeItem and appending it in wire order. The static
 * decodeList does the work; the instance decode delegates to it for use through the ProtoDecoder
 * interface.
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
import app.live.chatroom.proto.ItemDecoder;

public final class ItemListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static NestedItemList.ItemList decodeList(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80868);
        if (proxyResult.isSupported) {
            return (NestedItemList.ItemList) proxyResult.result;
        }
        NestedItemList.ItemList itemList = new NestedItemList.ItemList();
        // Created up front so a message with no field 1 yields an empty list rather than null.
        itemList.items = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case 1:
                    itemList.items.add(ItemDecoder.decodeItem(reader));
                    break;
                // Reaching -1 ends the loop; the token from beginMessage must be handed back to
                // endMessage here.
                case -1:
                    reader.endMessage(token);
                    return itemList;
                default:
                    // Other field numbers are skipped.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80869);
        if (proxyResult.isSupported) {
            return (NestedItemList.ItemList) proxyResult.result;
        }
        return decodeList(reader);
    }
}
