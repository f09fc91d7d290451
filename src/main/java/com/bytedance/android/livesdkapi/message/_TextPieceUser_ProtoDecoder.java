/*
 * Decodes a protobuf TextPieceUser: a nested user at field 1 and a withColon flag at field 2.
 * decode applies the PatchProxy check and otherwise calls decodeStatic, which
 * _TextPiece_ProtoDecoder uses for field 21 of a text piece. _User_ProtoDecoder.decodeStatic reads
 * the nested user from the same reader, and the loop ends when nextTag returns -1.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.TextPieceUser;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPieceUser_ProtoDecoder implements ProtoDecoder<TextPieceUser> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final TextPieceUser decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89887);
        if (patchProxyResult.isSupported) {
            return (TextPieceUser) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static TextPieceUser decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89888);
        if (patchProxyResult.isSupported) {
            return (TextPieceUser) patchProxyResult.result;
        }
        TextPieceUser textPieceUser = new TextPieceUser();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        // If field 1 occurs twice, the second decoded user replaces the first
                        // instead of being merged with it.
                        textPieceUser.user = _User_ProtoDecoder.decodeStatic(reader2);
                        break;
                    case 2:
                        // When field 2 is absent, withColon keeps the value the new TextPieceUser
                        // was constructed with.
                        textPieceUser.withColon = ProtoHelper.readBool(reader2);
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                reader2.endMessage(beginMessage);
                return textPieceUser;
            }
        }
    }
}
