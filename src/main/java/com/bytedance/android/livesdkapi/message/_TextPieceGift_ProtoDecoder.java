/*
 * Decodes a protobuf GiftValue made of a 64-bit gift id and a nested name reference. decode
 * applies the PatchProxy check and otherwise delegates to decodeStatic, which
 * _TextPiece_ProtoDecoder calls for field 22 of a text piece. The loop reads tags until nextTag
 * returns -1. It assigns field 1 directly and hands field 2 to
 * _PatternRef_ProtoDecoder.decodeStatic on the same reader.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.GiftValue;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPieceGift_ProtoDecoder implements ProtoDecoder<GiftValue> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final GiftValue decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89880);
        if (patchProxyResult.isSupported) {
            return (GiftValue) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static GiftValue decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89879);
        if (patchProxyResult.isSupported) {
            return (GiftValue) patchProxyResult.result;
        }
        GiftValue giftValue = new GiftValue();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        giftValue.giftId = ProtoHelper.readInt64(reader2);
                        break;
                    case 2:
                        // The nested decode consumes its whole sub-message before returning, so
                        // this loop's next nextTag starts at the field that follows it; a second
                        // field 2 replaces the first reference.
                        giftValue.nameRef = _PatternRef_ProtoDecoder.decodeStatic(reader2);
                        break;
                    default:
                        // Field numbers other than 1 and 2 are skipped, so the absent fields keep
                        // their constructed values.
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return giftValue;
            }
        }
    }
}
