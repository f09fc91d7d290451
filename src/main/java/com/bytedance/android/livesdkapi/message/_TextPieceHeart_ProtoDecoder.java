/*
 * Decodes a protobuf HeartValue whose only known field is a color string at field 1. decode
 * applies the PatchProxy check and otherwise calls decodeStatic, which _TextPiece_ProtoDecoder
 * uses for field 23 of a text piece. The loop runs until nextTag returns -1, and endMessage then
 * closes the bracket opened by beginMessage.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.HeartValue;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPieceHeart_ProtoDecoder implements ProtoDecoder<HeartValue> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final HeartValue decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89882);
        if (patchProxyResult.isSupported) {
            return (HeartValue) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static HeartValue decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89881);
        if (patchProxyResult.isSupported) {
            return (HeartValue) patchProxyResult.result;
        }
        HeartValue heartValue = new HeartValue();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // If field 1 appears more than once, the last string read is the one kept.
                        heartValue.color = ProtoHelper.readString(reader2);
                        break;
                    default:
                        // Every other field number is skipped, so a message holding only unknown
                        // fields yields a HeartValue whose color is left as constructed.
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return heartValue;
            }
        }
    }
}
