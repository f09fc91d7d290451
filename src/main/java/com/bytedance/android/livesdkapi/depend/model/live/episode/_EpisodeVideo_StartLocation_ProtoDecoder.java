/*
 * Decodes one protobuf-encoded EpisodeVideo.StartPosition from a ProtoReader2 into a new object.
 * Tag 1 goes to location, tag 2 goes to time, and any other tag is skipped. decode is the instance
 * entry point for ProtoDecoder callers and just delegates to decodeStatic, which other decoders
 * can call directly. Both methods first call PatchProxy.proxy and return its result when it
 * reports isSupported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _EpisodeVideo_StartLocation_ProtoDecoder implements ProtoDecoder<EpisodeVideo.StartPosition> {
    /**
     * Static redirect object passed to the PatchProxy.proxy calls in both methods. The methods
     * themselves only check the returned isSupported flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EpisodeVideo.StartPosition decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89582);
        if (proxy.isSupported) {
            return (EpisodeVideo.StartPosition) proxy.result;
        }
        EpisodeVideo.StartPosition startPosition = new EpisodeVideo.StartPosition();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // nextTag returns -1 once this message has no more fields; the token from beginMessage
            // is handed back to endMessage to close the message before returning.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return startPosition;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    ProtoHelper.skipField(protoReader);
                } else {
                    startPosition.time = ProtoHelper.readInt64(protoReader);
                }
            } else {
                // The chain tests tag 1 first even though it is written second, so a message with
                // tags 1 and 2 sets location and time independently. A repeated tag overwrites the
                // earlier value.
                startPosition.location = ProtoHelper.readInt64(protoReader);
            }
        }
    }

    @Override
    public final EpisodeVideo.StartPosition decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89583);
        if (proxy.isSupported) {
            return (EpisodeVideo.StartPosition) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
