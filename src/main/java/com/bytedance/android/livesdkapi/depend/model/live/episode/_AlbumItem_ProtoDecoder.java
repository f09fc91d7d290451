/*
 * Decodes an AlbumItem from a protobuf message read through ProtoReader2. decode defers to the
 * static decodeStatic, which opens the message and reads tags until the reader returns -1. Tags 1
 * to 4 fill the matching field and any other tag is skipped; the message is then closed with the
 * token from beginMessage. Tags 1 and 2 hand their nested messages to the episode and room
 * decoders on the same reader.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _AlbumItem_ProtoDecoder implements ProtoDecoder<AlbumItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final AlbumItem decode(ProtoReader2 protoReader2) throws IOException {
        // A supported patch proxy result is returned instead of decoding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 89534);
        if (proxy.isSupported) {
            return (AlbumItem) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static AlbumItem decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 89535);
        if (proxy.isSupported) {
            return (AlbumItem) proxy.result;
        }
        AlbumItem album = new AlbumItem();
        // The token must be handed back to endMessage once the fields are read; an IOException
        // thrown partway skips that call and no AlbumItem is returned.
        long token = protoReader2.beginMessage();
        while (true) {
            int nextTag = protoReader2.nextTag();
            if (nextTag != -1) {
                // A field seen twice overwrites the earlier value; e.g. two tag 3 entries leave
                // the second int in type.
                switch (nextTag) {
                    case 1:
                        album.episode = _Episode_ProtoDecoder.decodeStatic(protoReader2);
                        break;
                    case 2:
                        album.room = _Room_ProtoDecoder.decodeStatic(protoReader2);
                        break;
                    case 3:
                        album.type = ProtoHelper.readInt32(protoReader2);
                        break;
                    case 4:
                        album.isPlaying = ProtoHelper.readBool(protoReader2);
                        break;
                    default:
                        // Unknown tags are skipped rather than rejected, so messages with extra
                        // fields still decode.
                        ProtoHelper.skipField(protoReader2);
                        break;
                }
            } else {
                protoReader2.endMessage(token);
                return album;
            }
        }
    }
}
