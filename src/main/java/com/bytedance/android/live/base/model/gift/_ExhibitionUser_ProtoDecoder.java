/*
 * Decodes a GiftUser message: field 1 is the numeric user id, field 2 the id as a string, field 3
 * the nickname and field 4 an avatar image. The avatar is handed to the shared image decoder, and
 * any other field is skipped. Both entry points return a PatchProxy result instead when it is
 * supported.
 */
package com.bytedance.android.live.base.model.gift;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.exhibition.model.GiftUser;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ExhibitionUser_ProtoDecoder implements ProtoDecoder<GiftUser> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GiftUser decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                (Object) null, _ExhibitionUser_ProtoDecoder.changeQuickRedirect, true, 3065);
        if (proxy.isSupported) {
            return (GiftUser) proxy.result;
        }
        final GiftUser giftUser = new GiftUser();
        // beginMessage returns a token that endMessage needs once the loop has finished.
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The nested ifs map tags 1 to 4 in order; any other number falls through to skipping.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            ProtoHelper.skipField(reader);
                        } else {
                            // The avatar submessage is consumed by the image decoder, which leaves
                            // the reader at the next tag.
                            giftUser.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        giftUser.nickname = ProtoHelper.readString(reader);
                    }
                } else {
                    // The id also arrives as a string in field 2; the two are stored independently
                    // and never cross-checked.
                    giftUser.userIdStr = ProtoHelper.readString(reader);
                }
            } else {
                // userId holds the full 64-bit value, and a repeated field 1 overwrites the
                // earlier one.
                giftUser.userId = ProtoHelper.readInt64(reader);
            }
        }
        reader.endMessage(token);
        return giftUser;
    }

    @Override
    public final GiftUser decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, _ExhibitionUser_ProtoDecoder.changeQuickRedirect,
                false, 3064);
        if (proxy.isSupported) {
            return (GiftUser) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
