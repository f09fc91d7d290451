/*
 * Decodes a protobuf ImageValue: a nested image at field 1 and a float scaling rate at field 2.
 * decode runs the PatchProxy check and otherwise calls decodeStatic, which _TextPiece_ProtoDecoder
 * uses for field 25 of a text piece. Field 1 is handed to _ImageModel_ProtoDecoder.decodeStatic on
 * the same reader, and the loop ends when nextTag returns -1.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.ImageValue;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPieceImage_ProtoDecoder implements ProtoDecoder<ImageValue> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final ImageValue decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89884);
        if (patchProxyResult.isSupported) {
            return (ImageValue) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static ImageValue decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89883);
        if (patchProxyResult.isSupported) {
            return (ImageValue) patchProxyResult.result;
        }
        ImageValue imageValue = new ImageValue();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // The nested image decoder reads its whole sub-message before returning,
                        // so the loop continues cleanly at the next field.
                        imageValue.image = _ImageModel_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 2:
                        // Read with readFloat, so the rate keeps single precision, unlike the
                        // width and height in _PublicAreaCommon_ProtoDecoder, which are read as
                        // 64-bit integers and narrowed.
                        imageValue.scalingRate = ProtoHelper.readFloat(reader2);
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return imageValue;
            }
        }
    }
}
