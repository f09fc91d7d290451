/*
 * Decodes a protobuf message into an ImageWrapper, which holds a nested image plus a width and a
 * height. decode applies the PatchProxy check and otherwise calls decodeStatic. decodeStatic loops
 * over tags until nextTag returns -1, hands field 1 to _ImageModel_ProtoDecoder.decodeStatic on
 * the same reader, and skips any field number other than 1 to 3.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.ImageWrapper;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PublicAreaCommon_ProtoDecoder implements ProtoDecoder<ImageWrapper> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final ImageWrapper decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89875);
        if (patchProxyResult.isSupported) {
            return (ImageWrapper) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static ImageWrapper decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89876);
        if (patchProxyResult.isSupported) {
            return (ImageWrapper) patchProxyResult.result;
        }
        ImageWrapper imageWrapper = new ImageWrapper();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // The nested decoder reads the whole sub-message from the shared reader
                        // before returning, so the next nextTag call here starts at the following
                        // field.
                        imageWrapper.image = _ImageModel_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 2:
                        // Width is read as a 64-bit integer and narrowed to int, which keeps only
                        // the low 32 bits: a wire value of 4294967297 becomes 1, and 2147483648
                        // becomes -2147483648.
                        imageWrapper.width = (int) ProtoHelper.readInt64(reader2);
                        break;
                    case 3:
                        // Height is narrowed the same way as width, so the same values map to the
                        // same results.
                        imageWrapper.height = (int) ProtoHelper.readInt64(reader2);
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return imageWrapper;
            }
        }
    }
}
