/*
 * Decodes a protobuf EpisodeWatchInfo message into a new object. Tags 1, 2 and 3 are read as
 * strings into desc, count and countWithBackup, and other tags are skipped. The Episode decoder
 * calls decodeStatic for two separate fields, so one wire shape feeds both. decode delegates to
 * decodeStatic after the same PatchProxy check.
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
public final class _EpisodeWatchInfo_ProtoDecoder implements ProtoDecoder<EpisodeWatchInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EpisodeWatchInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89585);
        if (proxy.isSupported) {
            return (EpisodeWatchInfo) proxy.result;
        }
        EpisodeWatchInfo episodeWatchInfo = new EpisodeWatchInfo();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            // A -1 tag marks the end of the message. endMessage must receive the token from the
            // matching beginMessage before the filled object is returned.
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return episodeWatchInfo;
            } else if (nextTag == 1) {
                episodeWatchInfo.desc = ProtoHelper.readString(protoReader);
            } else if (nextTag == 2) {
                episodeWatchInfo.count = ProtoHelper.readString(protoReader);
            } else if (nextTag != 3) {
                ProtoHelper.skipField(protoReader);
            } else {
                // count and countWithBackup are separate string fields; this decoder does not
                // derive one from the other.
                episodeWatchInfo.countWithBackup = ProtoHelper.readString(protoReader);
            }
        }
    }

    @Override
    public final EpisodeWatchInfo decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89584);
        if (proxy.isSupported) {
            return (EpisodeWatchInfo) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
