/*
 * Decodes a protobuf ItemDetail. Tags 1 to 7 are scalar fields, and tag 18 carries entries of a
 * map from an int32 key to a PriceInfo. Each tag-18 entry is opened as a nested message, its key
 * and value are collected, and the pair is put into platformPriceList. The method throws if an
 * entry lacks its key or its value. decode delegates to decodeStatic after the PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _ItemDetail_ProtoDecoder implements ProtoDecoder<ItemDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ItemDetail decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89590);
        if (proxy.isSupported) {
            return (ItemDetail) proxy.result;
        }
        ItemDetail itemDetail = new ItemDetail();
        // The map exists before any entry is read, so an item with no tag-18 fields still has an
        // empty map rather than null.
        itemDetail.platformPriceList = new HashMap<>();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return itemDetail;
            } else if (nextTag != 18) {
                switch (nextTag) {
                    case 1:
                        itemDetail.orderType = ProtoHelper.readInt32(protoReader);
                        break;
                    case 2:
                        itemDetail.itemType = ProtoHelper.readInt32(protoReader);
                        break;
                    case 3:
                        itemDetail.itemId = ProtoHelper.readString(protoReader);
                        break;
                    case 4:
                        itemDetail.skuId = ProtoHelper.readString(protoReader);
                        break;
                    case 5:
                        itemDetail.itemTitle = ProtoHelper.readString(protoReader);
                        break;
                    case 6:
                        itemDetail.itemIconUri = ProtoHelper.readString(protoReader);
                        break;
                    case 7:
                        itemDetail.description = ProtoHelper.readString(protoReader);
                        break;
                    // Tags outside 1 to 7 and 18 are skipped so the outer loop stays aligned with
                    // the next field.
                    default:
                        ProtoHelper.skipField(protoReader);
                        break;
                }
            } else {
                // Map entry: key at tag 1, value at tag 2
                long beginMessage2 = protoReader.beginMessage();
                // Key and value start as null so the checks after the loop can tell whether each
                // part was present in this entry.
                Integer num = null;
                PriceInfo priceInfo = null;
                while (true) {
                    int nextTag2 = protoReader.nextTag();
                    if (nextTag2 == -1) {
                        break;
                    } else if (nextTag2 != 1) {
                        if (nextTag2 != 2) {
                            continue;
                        } else {
                            priceInfo = _PriceInfo_ProtoDecoder.decodeStatic(protoReader);
                        }
                    } else {
                        // readInt32 is autoboxed into the Integer key.
                        num = ProtoHelper.readInt32(protoReader);
                    }
                }
                // The entry message is closed with its own token before validation, separate from
                // the outer message's token.
                protoReader.endMessage(beginMessage2);
                // For example, an entry with key 3 and a PriceInfo is stored as put(3, info). An
                // entry with only a value throws "Map key must not be null!", and one with only a
                // key throws the value message.
                if (num == null) {
                    throw new IllegalStateException("Map key must not be null!");
                } else if (priceInfo != null) {
                    // Map.put replaces any earlier entry with the same key, so for duplicate keys
                    // the last entry on the wire wins.
                    itemDetail.platformPriceList.put(num, priceInfo);
                } else {
                    throw new IllegalStateException("Map value must not be null!");
                }
            }
        }
    }

    @Override
    public final ItemDetail decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89591);
        if (proxy.isSupported) {
            return (ItemDetail) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
