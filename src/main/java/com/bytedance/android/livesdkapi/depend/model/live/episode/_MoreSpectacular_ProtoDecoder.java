/*
 * Decodes a protobuf MoreSpectacular. Title, description, total and extensionType are read as
 * plain fields. episodes is a repeated list of AlbumItem messages and colors is a repeated list of
 * strings. Nested AlbumItems go through their own decoder, while moreSeason is built by a
 * MoreSeason constructor that reads straight from the reader. Unknown tags are skipped. decode
 * delegates to decodeStatic after the PatchProxy check.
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
import java.util.ArrayList;

@Keep
public final class _MoreSpectacular_ProtoDecoder implements ProtoDecoder<MoreSpectacular> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MoreSpectacular decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89596);
        if (proxy.isSupported) {
            return (MoreSpectacular) proxy.result;
        }
        MoreSpectacular moreSpectacular = new MoreSpectacular();
        // Both repeated fields start empty so callers never see null lists, even when the message
        // has no tag 3 or tag 4.
        moreSpectacular.colors = new ArrayList<>();
        moreSpectacular.episodes = new ArrayList<>();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            int nextTag = protoReader.nextTag();
            if (nextTag == -1) {
                protoReader.endMessage(beginMessage);
                return moreSpectacular;
            } else if (nextTag == 1) {
                moreSpectacular.title = ProtoHelper.readString(protoReader);
            } else if (nextTag == 2) {
                moreSpectacular.desc = ProtoHelper.readString(protoReader);
            } else if (nextTag == 3) {
                // Each tag 3 decodes a full nested AlbumItem and adds it, so episodes keeps wire
                // order.
                moreSpectacular.episodes.add(_AlbumItem_ProtoDecoder.decodeStatic(protoReader));
            } else if (nextTag == 4) {
                moreSpectacular.colors.add(ProtoHelper.readString(protoReader));
            } else if (nextTag == 5) {
                // The MoreSeason constructor must consume its whole sub-message from the reader; a
                // repeated tag 5 replaces the earlier object.
                moreSpectacular.moreSeason = new MoreSeason(protoReader);
            } else if (nextTag == 6) {
                // total is read from the wire as its own value and is not computed from the size
                // of episodes.
                moreSpectacular.total = ProtoHelper.readInt64(protoReader);
            } else if (nextTag != 7) {
                // Any tag other than 1 to 7 is skipped so the loop stays on field boundaries.
                ProtoHelper.skipField(protoReader);
            } else {
                moreSpectacular.extensionType = ProtoHelper.readInt64(protoReader);
            }
        }
    }

    @Override
    public final MoreSpectacular decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89597);
        if (proxy.isSupported) {
            return (MoreSpectacular) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
