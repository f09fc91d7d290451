/*
 * Decodes an AnchorGiftWall response: the anchor name and id, the lit and unlit gift items, a
 * default gift, a right-side image and an entrance URL. Each gift item, including the default, is
 * decoded by the exhibition-item decoder, which in turn calls the gift-struct and user decoders.
 * Lit and unlit items are separate repeated fields, each appended in wire order. A PatchProxy
 * result replaces decoding when supported.
 */
package com.bytedance.android.live.base.model.gift;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.exhibition.model.AnchorGiftWall;
import app.gift.exhibition.model.GiftLightInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _GiftExhibitionHomeResponse_ProtoDecoder implements ProtoDecoder<AnchorGiftWall> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AnchorGiftWall decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                null, _GiftExhibitionHomeResponse_ProtoDecoder.changeQuickRedirect, true, 3067);
        if (proxy.isSupported) {
            return (AnchorGiftWall) proxy.result;
        }
        final AnchorGiftWall anchorGiftWall = new AnchorGiftWall();
        // Both lists are created up front, so an anchor with no lit or no unlit gifts still gets
        // an empty list rather than null.
        anchorGiftWall.lightedItems = new ArrayList<GiftLightInfo>();
        anchorGiftWall.unlightedItems = new ArrayList<GiftLightInfo>();
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // Numbers outside 1 to 7 reach the default branch and are skipped.
            switch (tag) {
                default: {
                    ProtoHelper.skipField(reader);
                    break;
                }
                case 1: {
                    anchorGiftWall.anchorName = ProtoHelper.readString(reader);
                    break;
                }
                case 2: {
                    // Each field 2 adds one lit item; two occurrences of field 2 and one of field
                    // 3 give two lit items and one unlit item.
                    anchorGiftWall.lightedItems.add(_ExhibitionGiftItem_ProtoDecoder.decodeStatic(reader));
                    break;
                }
                case 3: {
                    anchorGiftWall.unlightedItems.add(_ExhibitionGiftItem_ProtoDecoder.decodeStatic(reader));
                    break;
                }
                case 4: {
                    // defaultGift is a single item, so a repeated field 4 keeps only the last one.
                    anchorGiftWall.defaultGift = _ExhibitionGiftItem_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 5: {
                    anchorGiftWall.rightImg = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 6: {
                    // The URL is stored as the raw string read; it is not checked or parsed here.
                    anchorGiftWall.exhibitionEntranceUrl = ProtoHelper.readString(reader);
                    break;
                }
                case 7: {
                    // anchorId is a 64-bit value read from field 7, separate from the name in
                    // field 1.
                    anchorGiftWall.anchorId = ProtoHelper.readInt64(reader);
                    break;
                }
            }
        }
        // The token from beginMessage closes this response's bounds after every nested item has
        // been read.
        reader.endMessage(token);
        return anchorGiftWall;
    }

    @Override
    public final AnchorGiftWall decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this,
                _GiftExhibitionHomeResponse_ProtoDecoder.changeQuickRedirect, false, 3066);
        if (proxy.isSupported) {
            return (AnchorGiftWall) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
