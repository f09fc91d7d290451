/*
 * Decodes a GiftLightInfo: field 1 is a nested gift, fields 2 and 3 are 64-bit counts, field 4 is
 * a lit flag, and field 5 is a nested naming user. The nested parts are passed to the gift-struct
 * and exhibition-user decoders on the same reader. Unknown fields are skipped, and a PatchProxy
 * result replaces decoding when supported.
 */
package com.bytedance.android.live.base.model.gift;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.exhibition.model.GiftLightInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ExhibitionGiftItem_ProtoDecoder implements ProtoDecoder<GiftLightInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GiftLightInfo decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                null, _ExhibitionGiftItem_ProtoDecoder.changeQuickRedirect, true, 3060);
        if (proxy.isSupported) {
            return (GiftLightInfo) proxy.result;
        }
        final GiftLightInfo giftLightInfo = new GiftLightInfo();
        final long token = reader.beginMessage();
        // The loop exits only when nextTag returns -1.
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // Every branch uses continue instead of break; both lead straight back to the next
            // tag.
            switch (tag) {
                default: {
                    ProtoHelper.skipField(reader);
                    continue;
                }
                case 1: {
                    // The gift submessage is read in full by its own decoder before the next tag
                    // is read here.
                    giftLightInfo.gift = _ExhibitionGiftStruct_ProtoDecoder.decodeStatic(reader);
                    continue;
                }
                case 2: {
                    // The threshold and received count are stored separately as longs; nothing
                    // here compares them or sets isLighted.
                    giftLightInfo.lightedThreshold = ProtoHelper.readInt64(reader);
                    continue;
                }
                case 3: {
                    giftLightInfo.receivedCount = ProtoHelper.readInt64(reader);
                    continue;
                }
                case 4: {
                    giftLightInfo.isLighted = ProtoHelper.readBool(reader);
                    continue;
                }
                case 5: {
                    // A second field 5 would replace the first naming user, as with every singular
                    // field here.
                    giftLightInfo.namingUser = _ExhibitionUser_ProtoDecoder.decodeStatic(reader);
                    continue;
                }
            }
        }
        // endMessage takes the token from beginMessage and closes this item's bounds.
        reader.endMessage(token);
        return giftLightInfo;
    }

    @Override
    public final GiftLightInfo decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, _ExhibitionGiftItem_ProtoDecoder.changeQuickRedirect,
                false, 3061);
        if (proxy.isSupported) {
            return (GiftLightInfo) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
