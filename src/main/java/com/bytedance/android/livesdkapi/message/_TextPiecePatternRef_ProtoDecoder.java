/*
 * Decodes a protobuf PatternRef made of a key string and a default pattern string. decode applies
 * the PatchProxy check and otherwise calls decodeStatic, which _TextPiece_ProtoDecoder uses for
 * field 24 of a text piece. Tags are read until nextTag returns -1, and field numbers other than 1
 * and 2 are skipped.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.chat.PatternRef;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _TextPiecePatternRef_ProtoDecoder implements ProtoDecoder<PatternRef> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final PatternRef decode(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, this, changeQuickRedirect, false, 89885);
        if (patchProxyResult.isSupported) {
            return (PatternRef) patchProxyResult.result;
        }
        return decodeStatic(reader2);
    }

    public static PatternRef decodeStatic(ProtoReader2 reader2) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader2}, null, changeQuickRedirect, true, 89886);
        if (patchProxyResult.isSupported) {
            return (PatternRef) patchProxyResult.result;
        }
        PatternRef patternRef = new PatternRef();
        long beginMessage = reader2.beginMessage();
        while (true) {
            int tag = reader2.nextTag();
            if (tag != -1) {
                switch (tag) {
                    case 1:
                        patternRef.key = ProtoHelper.readString(reader2);
                        break;
                    case 2:
                        // The two strings are independent: a message may carry either one, and the
                        // absent one keeps its constructed value; a repeated tag keeps the last
                        // string read.
                        patternRef.defaultPattern = ProtoHelper.readString(reader2);
                        break;
                    default:
                        ProtoHelper.skipField(reader2);
                        break;
                }
            } else {
                // endMessage receives the value beginMessage returned, closing this message before
                // control goes back to the caller's own tag loop.
                reader2.endMessage(beginMessage);
                return patternRef;
            }
        }
    }
}
