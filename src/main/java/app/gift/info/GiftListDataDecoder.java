/*
 * Decodes the whole gift list response. This decoder has no static entry point, so all parsing
 * sits in decode. Field 1 goes to GiftsInfoDecoder, and fields 2, 3 and 4 are repeated messages
 * appended to their lists. Every other field is skipped.
 */
package app.gift.info;

import com.bytedance.android.livesdk.gift.model._DoodleTemplate_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftPage_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftListDataDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance-level Robust patch check for decode itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66253);
        if (result.isSupported) {
            return (GiftListData) result.result;
        }
        // A second, static-form patch check runs before the inline parsing, so a patch registered
        // under either form replaces the result.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66254);
        if (staticResult.isSupported) {
            return (GiftListData) staticResult.result;
        }
        // All three lists exist before reading, so a payload without fields 2, 3 or 4 still
        // returns empty lists rather than null. giftsInfo, by contrast, stays null unless field 1
        // appears.
        GiftListData giftListData = new GiftListData();
        giftListData.doodleTemplates = new ArrayList();
        giftListData.pages = new ArrayList();
        giftListData.gifts = new ArrayList();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(token);
                return giftListData;
            } else if (tag == 1) {
                // A repeated field 1 replaces the earlier GiftsInfo instead of merging with it.
                giftListData.giftsInfo = GiftsInfoDecoder.decodeStatic(protoReader2);
            } else if (tag == 2) {
                // Each occurrence of field 2 adds one decoded gift in wire order; three field-2
                // entries give a gifts list of size 3.
                giftListData.gifts.add(_Gift_ProtoDecoder.decodeStatic(protoReader2));
            } else if (tag == 3) {
                giftListData.pages.add(_GiftPage_ProtoDecoder.decodeStatic(protoReader2));
            } else if (tag != 4) {
                ProtoHelper.skipField(protoReader2);
            } else {
                giftListData.doodleTemplates.add(_DoodleTemplate_ProtoDecoder.decodeStatic(protoReader2));
            }
        }
    }
}
