/*
 * Decodes a protobuf TextFormat carrying a color string, a bold flag, an integer weight and font
 * size, and two boolean color flags. decode runs the PatchProxy check and otherwise calls
 * decodeStatic. _TextPiece_ProtoDecoder calls decodeStatic directly for a piece's format, and
 * _Text_ProtoDecoder calls it for the default format. Tags are read until the reader returns -1,
 * and endMessage then closes the bracket.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.TextFormat;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextFormat_ProtoDecoder implements ProtoDecoder<TextFormat> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final TextFormat decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89877);
        if (patchProxyResult.isSupported) {
            return (TextFormat) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static TextFormat decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89878);
        if (patchProxyResult.isSupported) {
            return (TextFormat) patchProxyResult.result;
        }
        TextFormat textFormat = new TextFormat();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    // Field numbers 2 and 5 have no case here, so they fall to the default branch
                    // and are skipped like any unknown field.
                    case 1:
                        textFormat.color = ProtoHelper.readString(reader2);
                        break;
                    case 3:
                        // readBool serves fields 3, 7 and 8; when one of these tags is absent,
                        // that field keeps whatever value the new TextFormat was constructed with.
                        textFormat.bold = ProtoHelper.readBool(reader2);
                        break;
                    case 4:
                        textFormat.weight = ProtoHelper.readInt32(reader2);
                        break;
                    case 6:
                        textFormat.fontSize = ProtoHelper.readInt32(reader2);
                        break;
                    case 7:
                        textFormat.useHighlightColor = ProtoHelper.readBool(reader2);
                        break;
                    case 8:
                        textFormat.useRemoteColor = ProtoHelper.readBool(reader2);
                        break;
                    default:
                        // Skipping keeps the reader aligned on the next tag, so one unrecognized
                        // field does not prevent the remaining fields from being read.
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return textFormat;
            }
        }
    }
}
