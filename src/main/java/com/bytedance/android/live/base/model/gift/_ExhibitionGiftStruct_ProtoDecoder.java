/*
 * Decodes a Gift message: field 1 is the gift id, field 2 the name, field 3 the image, field 4 the
 * diamond count and field 6 an unlit image. Both images go through the shared image decoder on the
 * same reader. Field 5 and any other number are skipped, and a PatchProxy result replaces decoding
 * when supported.
 */
package com.bytedance.android.live.base.model.gift;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.exhibition.model.Gift;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ExhibitionGiftStruct_ProtoDecoder implements ProtoDecoder<Gift> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gift decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                (Object) null, _ExhibitionGiftStruct_ProtoDecoder.changeQuickRedirect, true, 3063);
        if (proxy.isSupported) {
            return (Gift) proxy.result;
        }
        final Gift gift = new Gift();
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The nested ifs act as a switch: each failed test falls inward until tag 6, and only
            // then to skipping.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 6) {
                                // Field 5 is not handled and is skipped here along with unknown
                                // numbers.
                                ProtoHelper.skipField(reader);
                            } else {
                                gift.unlightedImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                            }
                        } else {
                            // diamondCount is read with readInt32, unlike the 64-bit gift id.
                            gift.diamondCount = ProtoHelper.readInt32(reader);
                        }
                    } else {
                        // image and unlightedImage are read by the same decoder and differ only by
                        // field number, 3 or 6.
                        gift.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    gift.name = ProtoHelper.readString(reader);
                }
            } else {
                // giftId keeps the full 64-bit value read from field 1.
                gift.giftId = ProtoHelper.readInt64(reader);
            }
        }
        // The token from beginMessage must come back here to close this message's bounds.
        reader.endMessage(token);
        return gift;
    }

    @Override
    public final Gift decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, _ExhibitionGiftStruct_ProtoDecoder.changeQuickRedirect,
                false, 3062);
        if (proxy.isSupported) {
            return (Gift) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
