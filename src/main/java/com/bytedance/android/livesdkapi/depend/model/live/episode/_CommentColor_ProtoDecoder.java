/*
 * Decodes a CommentColor from a protobuf message: tag 1 fills mColorName, tag 2 fills mColor, both
 * as strings, and every other tag is skipped. decode and decodeStatic share one path, and the loop
 * ends when nextTag returns -1, after which endMessage closes the message with its token.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.episode.model.CommentColor;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _CommentColor_ProtoDecoder implements ProtoDecoder<CommentColor> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final CommentColor decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 89536);
        if (proxy.isSupported) {
            return (CommentColor) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static CommentColor decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // A supported patch proxy result short-circuits the decoding below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 89537);
        if (proxy.isSupported) {
            return (CommentColor) proxy.result;
        }
        CommentColor commentColor = new CommentColor();
        long token = protoReader2.beginMessage();
        while (true) {
            int nextTag = protoReader2.nextTag();
            if (nextTag != -1) {
                // The nested checks act as a switch: a tag that is neither 1 nor 2 is skipped, 2
                // reads the color value and 1 reads the name.
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        ProtoHelper.skipField(protoReader2);
                    } else {
                        commentColor.mColor = ProtoHelper.readString(protoReader2);
                    }
                } else {
                    // A repeated tag 1 replaces the earlier name, and a field that never arrives
                    // keeps whatever value CommentColor's constructor sets.
                    commentColor.mColorName = ProtoHelper.readString(protoReader2);
                }
            } else {
                protoReader2.endMessage(token);
                return commentColor;
            }
        }
    }
}
