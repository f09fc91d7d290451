/*
 * Decodes a protobuf RichText: a key, a default pattern, a default TextFormat and an ordered list
 * of TextPiece entries. decode runs the PatchProxy check and otherwise calls decodeStatic.
 * decodeStatic reuses _TextFormat_ProtoDecoder for field 3 and _TextPiece_ProtoDecoder for each
 * occurrence of field 4. Tags are read until nextTag returns -1, and endMessage then closes the
 * bracket opened by beginMessage.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.RichText;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _Text_ProtoDecoder implements ProtoDecoder<RichText> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final RichText decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89891);
        if (patchProxyResult.isSupported) {
            return (RichText) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static RichText decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89892);
        if (patchProxyResult.isSupported) {
            return (RichText) patchProxyResult.result;
        }
        RichText richText = new RichText();
        // The piece list is created before reading, so text with no field 4 gives an empty list,
        // not null.
        richText.pieces = new ArrayList<>();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        richText.key = ProtoHelper.readString(reader2);
                        break;
                    case 2:
                        richText.defaultPattern = ProtoHelper.readString(reader2);
                        break;
                    case 3:
                        // A second field 3 replaces the first format instead of being merged into
                        // it.
                        richText.defaultFormat = _TextFormat_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 4:
                        // Field 4 is repeated: each occurrence appends, so the pieces keep wire
                        // order; field-4 entries A, B, A give a list of three in that order.
                        richText.pieces.add(_TextPiece_ProtoDecoder.decodeStatic(reader2));
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return richText;
            }
        }
    }
}
