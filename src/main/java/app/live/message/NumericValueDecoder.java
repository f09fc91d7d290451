/*
 * Reads a KtvMessage.PausePlaySongContent from a protobuf stream. Tags 1 to 4 map to songId,
 * actionType, fromUserId and singerId, and other tags are skipped. readFrom holds the loop and
 * decode forwards to it; each consults PatchProxy first and returns its result when one is
 * supported.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class NumericValueDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static decoder, so it can be called directly for nested fields. The scope opened by
     * beginMessage is closed with its token only once nextTag returns -1. Example: tags 2 then 1
     * set actionType from an int32 and songId from an int64, while fromUserId and singerId keep
     * their initial values.
     */
    public static KtvMessage.PausePlaySongContent readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81062);
        if (proxyResult.isSupported) {
            return (KtvMessage.PausePlaySongContent) proxyResult.result;
        }
        KtvMessage.PausePlaySongContent content = new KtvMessage.PausePlaySongContent();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                if (nextTag != 1) {
                    if (nextTag != 2) {
                        if (nextTag != 3) {
                            if (nextTag != 4) {
                                // skipField consumes fields outside tags 1 to 4, so unknown fields
                                // do not stop the decode.
                                ProtoHelper.skipField(reader);
                            } else {
                                content.singerId = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            content.fromUserId = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        content.actionType = ProtoHelper.readInt32(reader);
                    }
                } else {
                    content.songId = ProtoHelper.readInt64(reader);
                }
            } else {
                reader.endMessage(token);
                return content;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81063);
        return proxyResult.isSupported ? (KtvMessage.PausePlaySongContent) proxyResult.result : readFrom(reader);
    }
}
