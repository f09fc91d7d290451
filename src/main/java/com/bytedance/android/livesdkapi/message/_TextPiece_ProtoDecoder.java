/*
 * Decodes a protobuf TextPiece: an integer type, an optional format, and value fields for a plain
 * string, a user, a gift, a heart, a pattern reference or an image. decode runs the PatchProxy
 * check and otherwise calls decodeStatic, which _Text_ProtoDecoder calls once for each repeated
 * piece. Each nested field goes to its own decoder's decodeStatic on the shared reader. The loop
 * ends when nextTag returns -1.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.TextPiece;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPiece_ProtoDecoder implements ProtoDecoder<TextPiece> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final TextPiece decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89890);
        if (patchProxyResult.isSupported) {
            return (TextPiece) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static TextPiece decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89889);
        if (patchProxyResult.isSupported) {
            return (TextPiece) patchProxyResult.result;
        }
        TextPiece textPiece = new TextPiece();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // type is stored as read; the decoder does not check it against which
                        // value field is present, so a piece can carry several value fields or
                        // none at all.
                        textPiece.type = ProtoHelper.readInt32(reader2);
                        break;
                    case 2:
                        // Uses the same TextFormat decoder as the default format in
                        // _Text_ProtoDecoder; a second field 2 replaces the first.
                        textPiece.format = _TextFormat_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 11:
                        // The value fields use numbers 11 and 21 to 25; numbers 3 to 10 and 12 to
                        // 20 have no case and fall to the default branch.
                        textPiece.stringValue = ProtoHelper.readString(reader2);
                        break;
                    case 21:
                        textPiece.userValue = _TextPieceUser_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 22:
                        textPiece.giftValue = _TextPieceGift_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 23:
                        textPiece.heartValue = _TextPieceHeart_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 24:
                        textPiece.patternRefValue = _TextPiecePatternRef_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 25:
                        textPiece.imageValue = _TextPieceImage_ProtoDecoder.decodeStatic(reader2);
                        break;
                    default:
                        // Skipping unknown numbers keeps the reader aligned, so later known fields
                        // in the same piece are still decoded.
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return textPiece;
            }
        }
    }
}
